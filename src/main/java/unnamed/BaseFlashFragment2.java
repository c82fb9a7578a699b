package unnamed;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

public abstract class BaseFlashFragment2 extends PowerButtonFragment {
    public View fullScreenButton;

    public final void launchScreenLight(boolean flashOn) {
        ActivatedType activatedType = ActivatedType.ScreenLight;
        FlashUtils flashUtils = FlashService.o0;
        Context context = l0();
        FlashType flashType = i1();
        ActivatedItem activatedItem = l();
        e1(FlashUtils.k(context, flashType, activatedType, flashOn, Boolean.TRUE, activatedItem != null ? activatedItem.getFullScreenMode() : null, false, null));
    }

    @Override
    public void D0(Bundle bundle) {
        super.D0(bundle);
        // Inject dependencies from the application component
        App app = App.f;
        AppComponent component = SharedStatics.j();
        AppService appService = (AppService) ((LazyProvider) component.d).get();
        t0 = (SharedPreferences) ((LazyProvider) component.g).get();
        u0 = (AppHelper) ((LazyProvider) component.f).get();
        J0 = (AppManager) ((LazyProvider) component.e).get();
        b1();
    }

    @Override
    public final void I() {
        startActivated(ActivatedType.Flashlight);
    }

    @Override
    public void K0() {
        super.K0();
        m1(true);
    }

    @Override
    public void M0() {
        super.M0();
        m2();
    }

    @Override
    public final void N1() {
        launchActivatedService();
    }

    @Override
    public final void O0() {
        super.O0();
        g2(r0);
        FlashService flashService = Z;
        if (flashService != null) {
            flashService.l1();
        }
    }

    @Override
    public final void O1() {
        BaseMainActivity mainActivity;
        FragmentActivity host = j0();
        if (host instanceof MainActivity) {
            mainActivity = (MainActivity) host;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.startShadowToggle();
        }
    }

    @Override
    public final void P0() {
        super.P0();
        FlashService flashService = Z;
        if (flashService != null) {
            flashService.saveAllStates();
        }
    }

    @Override
    public final void P1() {
    }

    @Override
    public void Q0(View view, Bundle bundle) {
        super.Q0(view, bundle);
        View button = this.fullScreenButton;
        if (button == null) {
            Preconditions2.G("fullScreenButton");
            throw null;
        }
        button.setOnClickListener(new ActionClickListener2(this, (byte) 16));
        button.setOnLongClickListener(new MenuLongClickHandler(this, (byte) 6));
    }

    @Override
    public final void S() {
    }

    @Override
    public final void S1(MotionEvent event) {
        launchActivatedService();
    }

    @Override
    public final void T() {
        startActivated(ActivatedType.Sound);
    }

    @Override
    public void k1() {
        super.k1();
        BaseMainActivity mainActivity;
        FragmentActivity activity = j0();
        if (activity instanceof FlashActivity) {
            mainActivity = (FlashActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.onSettingsUpdated();
        }
    }

    @Override
    public final void l2(boolean z) {
        super.l2(z);
        int i = z ? 0 : 8;
        q1().setVisibility(i);
        View view = this.d0;
        if (view != null) {
            view.setVisibility(i);
        }
    }

    @Override
    public void p() {
        m2();
    }

    @Override
    public final void s() {
        startActivated(ActivatedType.Interval);
    }

    public final void startActivated(ActivatedType activatedType) {
        Fragment fragment = this.getParentFragment();
        FlashTypeFragment flashTypeFragment = null;
        if (fragment instanceof FlashTypeFragment) {
            flashTypeFragment = (FlashTypeFragment) fragment;
        }
        if (flashTypeFragment != null) {
            FlashTypeFragment.applyActivatedType(flashTypeFragment, activatedType);
        }
    }

    @Override
    public void updatePowerButton(boolean isOn) {
        super.updatePowerButton(isOn);
        BaseMainActivity mainActivity;
        FragmentActivity activity = j0();
        if (activity instanceof FlashActivity) {
            mainActivity = (FlashActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.onSettingsUpdated();
        }
    }

    @Override
    public final void u() {
        startActivated(ActivatedType.ScreenLight);
    }

    public final void launchActivatedService() {
        FlashService flashService = Z;
        if (flashService == null) {
            return;
        }
        boolean flashOn = isFlashOn();
        FlashUtils flashUtils = FlashService.o0;
        Context context = l0();
        FlashType flashType = i1();
        ActivatedType typeToLaunch = p1();
        Boolean flashOnValue = flashOn;
        Boolean fullScreen = Boolean.TRUE;
        ActivatedItem activatedItem = l();
        Intent intent = FlashUtils.k(context, flashType, typeToLaunch, flashOnValue, fullScreen, activatedItem != null ? activatedItem.getFullScreenMode() : null, false, null);
        ActivatedType monitoredType = p1();
        if (flashService.hasPresetMonitors(monitoredType)) {
            intent.putExtra("autoPopMonitor", true);
            monitoredType.addMonitor(flashService, new AutoPopMonitorListener());
        }
        e1(intent);
    }

    @Override
    public final boolean wasActive() {
        return super.wasActive() && z0();
    }

    @Override
    public void x() {
        f1();
    }

    public void refreshScreenLight() {
        if (Z != null) {
            launchScreenLight(isFlashOn());
        }
    }
}
