/*
 * Full-screen interval light screen. onCreate creates two presenters, the light top info presenter
 * and the flashes-per-second presenter, and onCreateView binds the inflated views to them. It adds
 * a characteristics child fragment once and forwards menu actions, dialog results and state
 * changes to the matching presenter. The bound flash service is the shared state: toggleLed,
 * isReady and the scheduled-update set are all computed from it, and the flashes presenter's
 * service is set on refreshState and cleared on invalidateMenu.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.fragment.app.Fragment;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.GotIt;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class IntervalFragment2 extends FullScreenFragment
        implements LifecycleCallbacks, DialogResultListener, StateCallback, OnDialogValueListener, StrobeFragment {


    @Override
    public Set getScheduledUpdates() {
        // The set is empty unless a service is bound, its light is long or multi strobe, and
        // the light is on. Only then is light progress scheduled.
        Set updateActions = new HashSet<>();
        // Light progress is scheduled only for long or multi-strobe light while the flash is on.
        // For example, a bound service whose light is off yields an empty set.
        FlashService flashService = this.flashService;
        if (flashService != null) {
            if (flashService.getLight().isLongOrMultiStrobe() && isFlashOn()) {
                updateActions.add(ScheduledUpdate.LightProgress);
            }
        }
        return updateActions;
    }

    public PowerButtonFragment getPowerButtonFragment() {
        return fragment;
    }

    public final ActivatedType activatedType = ActivatedType.Interval;
    /**
     * Arrays.asList gives a fixed-size list of every ScheduledUpdate value, which is returned
     * unchanged as the tab views.
     */
    public final List lightProgressItems = Arrays.asList(ScheduledUpdate.values());
    /**
     * Points at this fragment itself, so getPowerButtonFragment returns this instance.
     */
    public final IntervalFragment2 fragment = this;
    public LightTopInfo lightTopInfoPresenter;
    public FlashesPerSecondPresenter intervalShared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are created in onCreate, so onCreateView, onStart and the menu and dialog
        // callbacks rely on onCreate having run first.
        lightTopInfoPresenter = new LightTopInfo(this, this);
        intervalShared = new FlashesPerSecondPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from the layout file alone.
        View rootView = inflater.inflate(R.layout.interval_fs_fragment, null, false);
        // missingId always holds the next view to look up, so the error names the first one not
        // found. For example, if flashView exists but lightTopInfo does not, it reports
        // lightTopInfo.
        int missingId = R.id.flashView;
        FlashView flashView = (FlashView) ViewLookup.findChildViewById(rootView, R.id.flashView);
        if (flashView != null) {
            missingId = R.id.lightTopInfo;
            LinearLayout lightTopInfo = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.lightTopInfo);
            if (lightTopInfo != null) {
                missingId = R.id.lockFullscreen;
                ImageView lockFullscreen = (ImageView) ViewLookup.findChildViewById(rootView, R.id.lockFullscreen);
                if (lockFullscreen != null) {
                    missingId = R.id.powerWrapper;
                    if (ViewLookup.findChildViewById(rootView, R.id.powerWrapper) != null) {
                        missingId = R.id.topWrapper;
                        ScrollView topWrapper = (ScrollView) ViewLookup.findChildViewById(rootView, R.id.topWrapper);
                        if (topWrapper != null) {
                            FrameLayout root = (FrameLayout) rootView;
                            this.flashView = flashView;
                            this.lockFullscreenButton = lockFullscreen;
                            // The views are stored and bound only after every required lookup
                            // succeeded, so a missing view leaves none of them assigned.
                            bindViews(root);
                            this.contentView = topWrapper;
                            lightTopInfoPresenter.bind(lightTopInfo, savedInstanceState);
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            FlashType flashType = getFlashType();
                            ActivatedType activatedType = this.activatedType;
                            // Add the characteristics child fragment only once
                            if (childFragmentManager.findFragmentByTag("LightLightCharacteristics") == null) {
                                // Skipping the add when the tag already exists avoids a second
                                // copy when the child fragment manager restores the old one after
                                // recreation.
                                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                                Fragment characteristics = new LightCharacteristicsFragment();
                                Bundle args = new Bundle();
                                // Enums travel as ordinals, so the receiving fragment must map
                                // them back with the same enum order.
                                args.putInt("flashType", flashType.ordinal());
                                args.putInt("activatedType", activatedType.ordinal());
                                characteristics.setArguments(args);
                                transaction.add(R.id.light_characteristics_Container, characteristics,
                                        "LightLightCharacteristics");
                                transaction.commit();
                            }
                            return root;
                        }
                    }
                }
            }
        }
        // On any missing view the error is reported and null is returned instead of a view.
        ErrorLog.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void updateUiState() {
        super.updateUiState();
        // The top info presenter refreshes after the base state update, so it sees the updated
        // state.
        lightTopInfoPresenter.refresh();
    }

    @Override
    public void refresh() {
        updateUiState();
        // refresh redoes the full UI update and then re-evaluates the strobe warning.
        intervalShared.updateStrobeWarning();
    }

    @Override
    public boolean isReady() {
        FlashService flashService = this.flashService;
        // Applies the same condition as getScheduledUpdates: a bound service, the flash on, and
        // long or multi-strobe light.
        return flashService != null && isFlashOn() && flashService.getLight().isLongOrMultiStrobe();
    }

    @Override
    public void onStart() {
        super.onStart();
        intervalShared.updateStrobeWarning();
    }


    @Override
    public void refreshState(Bundle savedInstanceState, FlashService flashService, boolean started) {
        // The presenter receives the service before the base class runs, so anything super
        // triggers already finds it set.
        intervalShared.service = flashService;
        super.refreshState(savedInstanceState, flashService, started);
    }

    @Override
    public void invalidateMenu() {
        super.invalidateMenu();
        // The presenter's service reference is dropped after the base class invalidates the menu.
        intervalShared.service = null;
    }

    @Override
    public void updateMenuState(Menu menuModel) {
        super.updateMenuState(menuModel);
        intervalShared.addFlashesMenuItem(menuModel);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        // Base menu handling gets first chance; only unhandled items are checked for the
        // flashes-per-second action.
        if (super.handleMenuItem(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_flashes_per_second) {
            intervalShared.showFlashesPerSecondDialog();
            return true;
        }
        return false;
    }

    @Override
    public ActivatedItem getActivatedItem() {
        return getLight();
    }

    @Override
    public ActivatedType getActivatedType() {
        return activatedType;
    }

    @Override
    public List getTabViews() {
        return lightProgressItems;
    }

    @Override
    public void toggleLed() {
        FlashService flashService = this.flashService;
        if (flashService == null) return;
        boolean flashOn = isFlashOn();
        boolean enable = !flashOn;

        // The warning is shown only when switching on a strobe light that has an on-duration; in
        // every other case false is passed.
        showGotItWarning(!flashOn
                && flashService.isStrobe()
                && flashService.hasOnDuration());
        // When switching off, the snackbar is dismissed only if it is showing and carries the
        // SystemUI flashlight notification warning.
        if (flashOn) {
            SnackbarHelper gotItHelper = this.snackbarHelper;
            if (gotItHelper != null && gotItHelper.snackbar != null
                    && gotItHelper.gotIt == GotIt.SystemUIFlashlightNotificationWarn) {
                dismissSnackbar();
            }
        }
        // The requested state is the inverse of the current one, posted through the interval
        // activated type.
        activatedType.postActivatedOn(flashService, enable);
    }

    @Override
    public void stopUpdates() {
        cancelProgressUpdates(false);
    }

    @Override
    public void updateFrequencyText() {
    }

    @Override
    public void updateCycleView() {
    }

    @Override
    public void updatePowerButton(boolean animateFlash) {
        super.updatePowerButton(animateFlash);
        if (animateFlash) {
            intervalShared.updateStrobeWarning();
        }
    }

    @Override
    public void onStateChanged(FlashService flashService) {
        super.onStateChanged(flashService);
        // Two collectors are launched in the view lifecycle scope, with tags 3 and 1, so they end
        // when the view is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                new IntervalStateCollector(this, flashService, null, (byte) 3), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null,
                new IntervalStateCollector(this, flashService, null, (byte) 1), 3);
    }

    @Override
    public void onProgress(int id) {

    }

    public void onDialogResult(int which, Integer newValue, Integer extra) {
        // Only results for the light cycles dialog go to the top info presenter; all others are
        // ignored.
        if (which == R.id.lightCyclesDialogId) {
            lightTopInfoPresenter.onDialogValues(which, newValue, extra);
        }
    }

    @Override
    public void onDialogValue(int which, double newValue) {
        intervalShared.onDialogValue(which, newValue);
    }

    @Override
    public void onResult(int which, Boolean result, Long date) {

    }

    @Override
    public void onError(int which, Boolean result, Long date) {
        FlashService flashService = this.flashService;
        // Only when which is 100 and a service is bound does this post the interval activation as
        // on.
        if (which == 100 && flashService != null) {
            activatedType.postActivatedOn(flashService, true);
        }
    }

}
