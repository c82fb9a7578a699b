/*
 * A page fragment of the flashlight mode pager that turns user actions into one of two outcomes:
 * switching the parent's selected mode, or launching a full-screen activity. The open* overrides
 * hand an activated type to the enclosing FlashTypeFragment, if there is one. The full-screen,
 * touch and screen-light paths build an intent through FlashUtils.createIntent from the page's
 * flash type, activated type, on/off state and item full-screen mode. These launches depend on the
 * inherited flashService field, and fullScreenButton must be assigned before onViewCreated runs.
 */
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
    /**
     * Must be set before onViewCreated, which throws if it is still null and otherwise attaches
     * the click and long-click listeners to it.
     */
    public View fullScreenButton;
    /** Whether the light was on when the mode pager left this page. */
    public boolean previousState;

    public final boolean currentState() {
        return isFlashOn();
    }

    /**
     * Always opens the screen-light type, whatever this page's own activated type is; full screen
     * is passed as true, and the full-screen mode is null when there is no activated item.
     */
    public final void launchScreenLight(boolean flashOn) {
        ActivatedType activatedType = ActivatedType.ScreenLight;
        Context context = requireContext();
        FlashType flashType = getFlashType();
        ActivatedItem activatedItem = getActivatedItem();
        startActivity(FlashUtils.createIntent(context, flashType, activatedType, flashOn, Boolean.TRUE, activatedItem != null ? activatedItem.getFullScreenMode() : null, false, null));
    }

    @Override
    public final void openFlashlight() {
        startActivated(ActivatedType.Flashlight);
    }

    public final void onFullScreenClick() {
        launchActivatedService();
    }

    /**
     * Only a MainActivity host gets the shadow toggle; under any other host, or when detached, the
     * long click does nothing.
     */
    public final void onPowerLongClick() {
        BaseMainActivity mainActivity;
        FragmentActivity host = getActivity();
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
    public final void onDestroy() {
        // The service is read before super.onDestroy, so saveState runs on the instance held at
        // that point even if the base teardown changes the field.
        FlashService flashService = this.flashService;
        super.onDestroy();
        if (flashService != null) {
            flashService.saveState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View button = this.fullScreenButton;
        if (button == null) {
            Preconditions2.throwUninitialized("fullScreenButton");
            throw null;
        }
        // Both listeners get this fragment plus a byte kind that selects their behaviour.
        button.setOnClickListener(new ScreenClickListener(this, (byte) 16));
        button.setOnLongClickListener(new ScreenLongClickListener(this, (byte) 6));
    }

    @Override
    public final void onFlashTouch(MotionEvent event) {
        launchActivatedService();
    }

    @Override
    public final void openSound() {
        startActivated(ActivatedType.Sound);
    }

    @Override
    public final void openInterval() {
        startActivated(ActivatedType.Interval);
    }

    /**
     * Does nothing when the parent is not a FlashTypeFragment or there is no parent, so a page
     * hosted elsewhere ignores mode switches.
     */
    public final void startActivated(ActivatedType activatedType) {
        Fragment fragment = this.getParentFragment();
        FlashTypeFragment flashTypeFragment = null;
        if (fragment instanceof FlashTypeFragment) {
            flashTypeFragment = (FlashTypeFragment) fragment;
        }
        if (flashTypeFragment != null) {
            FlashTypeFragment.selectActivatedType(flashTypeFragment, activatedType);
        }
    }

    @Override
    public void updatePowerButton(boolean isOn) {
        // After the base class updates the button, a BaseMainActivity host is notified through
        // onSettingsUpdated; other hosts are left alone.
        super.updatePowerButton(isOn);
        BaseMainActivity mainActivity;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMainActivity) {
            mainActivity = (BaseMainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.onSettingsUpdated();
        }
    }

    @Override
    public final void openScreenLight() {
        startActivated(ActivatedType.ScreenLight);
    }

    /**
     * Returns before building anything when no service is bound.
     */
    public final void launchActivatedService() {
        FlashService flashService = this.flashService;
        if (flashService == null) {
            return;
        }
        boolean flashOn = isFlashOn();
        Context context = requireContext();
        FlashType flashType = getFlashType();
        ActivatedType typeToLaunch = getActivatedType();
        Boolean flashOnValue = flashOn;
        Boolean fullScreen = Boolean.TRUE;
        ActivatedItem activatedItem = getActivatedItem();
        Intent intent = FlashUtils.createIntent(context, flashType, typeToLaunch, flashOnValue, fullScreen, activatedItem != null ? activatedItem.getFullScreenMode() : null, false, null);
        ActivatedType monitoredType = getActivatedType();
        // If the service has preset monitors for the type, the intent carries autoPopMonitor and a
        // listener is added before startActivity, so the monitor is in place when the activity
        // starts.
        if (flashService.hasPresetMonitors(monitoredType)) {
            intent.putExtra("autoPopMonitor", true);
            monitoredType.addMonitor(flashService, new AutoPopMonitorListener());
        }
        startActivity(intent);
    }

    @Override
    public final boolean wasActive() {
        // A page on its first creation never counts as previously active, even when the base class
        // says it was.
        return super.wasActive() && !isFirstCreate;
    }

    /**
     * Ignored until a service is set; then it reopens the screen light with the current on/off
     * state.
     */
    public void refreshScreenLight() {
        if (this.flashService != null) {
            launchScreenLight(isFlashOn());
        }
    }

    // A page keeps its flash view bound for its whole view life; only full screen swaps it.
    @Override
    public void onBindFlashViews() {
    }

    @Override
    public void onUnbindFlashViews() {
    }

    @Override
    public void onFlashViewsReady() {
    }
}
