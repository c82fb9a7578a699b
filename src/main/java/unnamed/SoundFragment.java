/*
 * Runs the sound-activated light mode inside the full-screen page. onCreate builds the
 * FlashStateHolder and SoundMeterController that almost every later callback dereferences,
 * throwing through Preconditions2 if they are missing. onCreateView verifies three required views,
 * binds the meter and scroll content, and adds the characteristics child fragment once. Choosing
 * an action goes through onVolumeChanged, which stores it on the controller and requests
 * RECORD_AUDIO. onSoundActionReady then registers the controller with FlashService and carries the
 * action out. onStart, refreshState and onStopReceiver start and stop the controller's listening
 * around the lifecycle.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;


import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundItemsMode;

import java.util.List;
import java.util.Set;

/**
 * The full-screen sound page: the volume meter over the flash view; a tap on the meter shows or
 * hides the controls, a long press stops the sound-activated light.
 */
public final class SoundFragment extends FullScreenFragment implements MarkerInterface, SoundSettingsView, SoundMeterCallbacks {
    /**
     * Created in onCreate; onCreateView later gives it the spinner it caches.
     */
    public FlashStateHolder soundItemInfo;
    public SoundMeterController soundShared;
    /**
     * Assigned in onCreateView from the bound panel; read only through getSoundVolumeMeter.
     */
    public SoundVolumeMeter soundMeter;
    public final ActivatedType activatedType = ActivatedType.Sound;
    /**
     * Every FeatureType constant, in declaration order, served by getTabViews.
     */
    public final List lightCharacteristics = java.util.Arrays.asList(FeatureType.values());
    public final Set soundItemModes = SoundMeterController.SUPPORTED_MODES;

    @Override
    public final SoundVolumeMeter getSoundVolumeMeter() {
        SoundVolumeMeter meter = this.soundMeter;
        if (meter != null) {
            return meter;
        }
        // If throwUninitialized ever returns, throw null raises a NullPointerException, so this
        // method never returns null; the same pattern guards the other fields below.
        Preconditions2.throwUninitialized("soundMeter");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView and the lifecycle callbacks, which all throw if these
        // holders are null.
        this.soundItemInfo = new FlashStateHolder(this);
        this.soundShared = new SoundMeterController(this);
    }

    @Override
    public final SoundMeterController getMeterController() {
        return this.soundShared;
    }

    /** Turns the sound-activated light off (a long press on the meter). */
    public final void stopMeter() {
        FlashService service = this.flashService;
        if (service != null) {
            // Does nothing while no service is bound.
            activatedType.postActivatedOn(service, false);
        }
    }

    @Override
    public final void onFullScreenChanged(boolean visible) {
        FlashService service = this.flashService;
        // Progress updates run only when a service exists, the page is visible, the fragment is
        // resumed and the flash is on; any failing condition cancels them.
        if (service == null || !visible || !isReady() || !isFlashOn()) {
            cancelProgressUpdates(false);
        } else {
            scheduleProgressUpdates();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is later cast to FrameLayout, so the layout's top element must be one.
        View view = inflater.inflate(com.nordavik.flashlight.R.layout.sound_fs_fragment, null, false);
        // id of the view being looked up, reported if it is missing
        int id = com.nordavik.flashlight.R.id.flashView;
        // Each lookup first updates id, so the error below names the first missing view, e.g.
        // lockFullscreen when flashView was found.
        FlashView flashView = (FlashView) ViewLookup.findChildView(view, com.nordavik.flashlight.R.id.flashView);
        if (flashView != null) {
            id = com.nordavik.flashlight.R.id.lockFullscreen;
            ImageView lockView = (ImageView) ViewLookup.findChildView(view, com.nordavik.flashlight.R.id.lockFullscreen);
            if (lockView != null) {
                id = com.nordavik.flashlight.R.id.powerWrapper;
                // powerWrapper is only checked for presence; the reference is not kept.
                if ((ConstraintLayout) ViewLookup.findChildView(view, com.nordavik.flashlight.R.id.powerWrapper) != null) {
                    FrameLayout root = (FrameLayout) view;
                    this.flashView = flashView;
                    this.lockFullscreenButton = lockView;
                    bindViews(root);
                    MultiRoleHolder panel = MultiRoleHolder.bindSoundItem(root);
                    // The panel's second slot is the meter and its third the scroll view; the
                    // casts depend on that order.
                    this.soundMeter = (SoundVolumeMeter) panel.second;
                    this.contentView = (ScrollView) panel.third;
                    MultiStateHolder items = MultiStateHolder.bindSoundView(root.findViewById(com.nordavik.flashlight.R.id.sound_item_info));
                    FlashStateHolder info = this.soundItemInfo;
                    if (info == null) {
                        Preconditions2.throwUninitialized("soundItemInfo");
                        throw null;
                    }
                    // The result is discarded; requireContext throws if the fragment is not
                    // attached to a context.
                    requireContext();
                    info.cache = (Spinner) items.secondary;
                    // A tap calls onHostTap; the long-press handler is selected by tag 9.
                    getSoundVolumeMeter().setOnClickListener(v -> onHostTap());
                    getSoundVolumeMeter().setOnLongClickListener(new MenuLongClickHandler(this, (byte) 9));
                    FragmentManager fragments = getChildFragmentManager();
                    FlashType flashType = getFlashType();
                    ActivatedType activatedType = this.activatedType;
                    // After recreation the child fragment manager restores the earlier child, so
                    // the tag check stops a second copy from being added.
                    if (fragments.findFragmentByTag("LightLightCharacteristics") == null) {
                        FragmentTransaction transaction = fragments.beginTransaction();
                        androidx.fragment.app.Fragment fragment = new SoundActivatedFragment2();
                        Bundle args = new Bundle();
                        // Both enums travel as ordinals, so the receiving fragment must decode
                        // them against the same constant order.
                        args.putInt("flashType", flashType.ordinal());
                        args.putInt("activatedType", activatedType.ordinal());
                        fragment.setArguments(args);
                        transaction.add(com.nordavik.flashlight.R.id.light_characteristics_Container, fragment,
                                "LightLightCharacteristics");
                        transaction.commit();
                    }
                    return root;
                }
            }
        }
        // Reached when any required view is missing; the return only runs if throwNullPointer
        // returns.
        ErrorLog.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Clears any pending hide, drops every queued handler message, turns inactivity hiding off and
     * refreshes the system UI. The host must be a FullScreenActivity or the cast fails.
     */
    public final void onSoundHostHide() {
        FullScreenHost host = getFullScreenHost();
        if (host != null) {
            FullScreenActivity activity = (FullScreenActivity) host;
            activity.hideScheduled = false;
            activity.handler.removeCallbacksAndMessages(null);
            activity.inactivityHideEnabled = false;
            activity.updateSystemUi();
        }
    }

    /**
     * Returns false and changes nothing without record permission. Otherwise it stops the volume
     * tracker, registers the controller with any bound service and returns true, even when no
     * service is bound.
     */
    public final boolean stopSoundListening() {
        SoundMeterController shared = this.soundShared;
        if (shared == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        if (!shared.hasRecordPermission()) {
            return false;
        }
        SoundMeterController shared1 = this.soundShared;
        if (shared1 == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        shared1.volumeTracker.stop();
        FlashService service = this.flashService;
        if (service != null) {
            SoundMeterController shared3 = this.soundShared;
            if (shared3 == null) {
                Preconditions2.throwUninitialized("soundShared");
                throw null;
            }
            service.setSoundMonitor(shared3, true);
            if (this.isFullScreenSetUp) {
                // The result is ignored; the call matters for its activateMode(TogglePower) side
                // effect.
                isScreenOnAllowed();
            }
        }
        return true;
    }

    @Override
    public final void applyItemsMode(SoundItemsMode mode) {
        // Null check that throws before anything is applied.
        mode.getClass();
        FlashService service = this.flashService;
        if (service != null) {
            service.setSoundItemsMode(mode);
        }
        // The menu is refreshed even when no service is bound.
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public final boolean isReady() {
        return isResumed() && this.flashService != null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without record permission, the controller is asked to activate ListenToSound instead.
        if (!stopSoundListening()) {
            SoundMeterController shared = this.soundShared;
            if (shared == null) {
                Preconditions2.throwUninitialized("soundShared");
                throw null;
            }
            shared.activateMode(SoundAction.ListenToSound);
        }
    }

    @Override
    public final void onStopReceiver() {
        // Unregisters the controller from a bound service, then stops the tracker whether or not a
        // service exists.
        super.onStopReceiver();
        FlashService service = this.flashService;
        if (service != null) {
            SoundMeterController shared = this.soundShared;
            if (shared == null) {
                Preconditions2.throwUninitialized("soundShared");
                throw null;
            }
            service.setSoundMonitor(shared, false);
        }
        SoundMeterController shared = this.soundShared;
        if (shared == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        shared.volumeTracker.stop();
    }

    @Override
    public final void onVolumeChanged(int action) {
        List<SoundAction> entries = SoundAction.ENTRIES;
        SoundAction action1;
        // Out-of-range indices fall back to ListenToSound, e.g. -1 or entries.size().
        if (action < 0 || action >= entries.size()) {
            action1 = SoundAction.ListenToSound;
        } else {
            action1 = (SoundAction) entries.get(action);
        }
        SoundMeterController shared = this.soundShared;
        if (shared == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        action1.getClass();
        shared.mode = action1;
        // The request is launched on every change, even if permission was already granted.
        shared.permissionLauncher.launch("android.permission.RECORD_AUDIO");
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        FlashStateHolder dp = this.soundItemInfo;
        if (dp == null) {
            Preconditions2.throwUninitialized("soundItemInfo");
            throw null;
        }
        // Runs after the view hierarchy's saved state is restored, so the spinner is set up on
        // restored views.
        dp.setupSpinner();
    }

    @Override
    public final void onSoundActionReady(SoundAction mode) {
        mode.getClass();
        FlashService service = this.flashService;
        if (service != null) {
            SoundMeterController shared = this.soundShared;
            if (shared == null) {
                Preconditions2.throwUninitialized("soundShared");
                throw null;
            }
            // Registers the controller as monitor, clears the screen state for this type, then
            // unregisters this fragment as a monitor, in that order.
            service.setSoundMonitor(shared, true);
            service.setScreenState(this.activatedType, false, null, null);
            service.setSoundMonitor(this, false);
        }
        switch (mode.ordinal()) {
            case 0:
                // In a set-up full screen, a false isScreenOnAllowed returns before the LED toggle
                // and before enabling inactivity hide.
                if (this.isFullScreenSetUp) {
                    if (!isScreenOnAllowed()) {
                        return;
                    }
                    toggleLed();
                }
                FullScreenHost host = getFullScreenHost();
                if (host != null) {
                    ((FullScreenActivity) host).inactivityHideEnabled = true;
                    break;
                }
                break;
            case 1:
                // Turns the screen state on with this fragment passed to the service.
                FlashService service1 = this.flashService;
                if (service1 != null) {
                    ActivatedType activatedType = getActivatedType();
                    service1.setScreenState(activatedType, true, this, null);
                }
                FullScreenHost host1 = getFullScreenHost();
                if (host1 != null) {
                    ((FullScreenActivity) host1).inactivityHideEnabled = true;
                    break;
                }
                break;
            case 2:
                // Only when allowed is the LED toggled and inactivity hiding enabled.
                if (isScreenOnAllowed()) {
                    toggleLed();
                    FullScreenHost host2 = getFullScreenHost();
                    if (host2 != null) {
                        ((FullScreenActivity) host2).inactivityHideEnabled = true;
                        break;
                    }
                }
                break;
            default:
                ErrorLog.unreachable();
                break;
        }
    }

    @Override
    public final void updateMeter() {
        SoundMeterController shared = this.soundShared;
        if (shared == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        shared.updateMeter();
    }

    @Override
    public final void onStateChanged(FlashService service) {
        service.getClass();
        super.onStateChanged(service);
        // Four collectors with tags 5, 3, 7 and 1 run in the view lifecycle owner's scope.
        // getViewLifecycleOwner throws when no view exists, so this must be called while the view
        // is alive.
        CoroutineLauncher.launch(LifecycleScope.scope(getViewLifecycleOwner()), null, new SoundStateCollector(this, service, null, (byte) 5), 3);
        CoroutineLauncher.launch(LifecycleScope.scope(getViewLifecycleOwner()), null, new SoundStateCollector(this, service, null, (byte) 3), 3);
        CoroutineLauncher.launch(LifecycleScope.scope(getViewLifecycleOwner()), null, new SoundStateCollector(this, service, null, (byte) 7), 3);
        CoroutineLauncher.launch(LifecycleScope.scope(getViewLifecycleOwner()), null, new SoundStateCollector(this, service, null, (byte) 1), 3);
    }

    @Override
    public final void refreshState(Bundle savedInstanceState, FlashService service, boolean isRecreated) {
        super.refreshState(savedInstanceState, service, isRecreated);
        // Runs after the base refresh so the listening state matches the refreshed service.
        stopSoundListening();
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        return getSoundActivated();
    }

    @Override
    public final void updateUiState() {
        super.updateUiState();
        FlashStateHolder dp = this.soundItemInfo;
        if (dp != null) {
            // Keeps the spinner selection in step with the base class's refreshed UI state.
            dp.updateSelection();
        } else {
            Preconditions2.throwUninitialized("soundItemInfo");
            throw null;
        }
    }

    public final boolean shouldShowBottomContent() {
        SoundMeterController shared = this.soundShared;
        if (shared == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        SoundAction mode = SoundAction.ToggleScreen;
        // The answer comes from activateMode(ToggleScreen), which may itself act on the
        // controller.
        if (!shared.activateMode(mode)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isScreenOnAllowed() {
        SoundMeterController shared = this.soundShared;
        if (shared == null) {
            Preconditions2.throwUninitialized("soundShared");
            throw null;
        }
        SoundAction mode = SoundAction.TogglePower;
        // Asking this question calls activateMode(TogglePower), so it is not free of side effects.
        if (!shared.activateMode(mode)) {
            return false;
        }
        return true;
    }

    @Override
    public final ActivatedType getActivatedType() {
        return this.activatedType;
    }

    @Override
    public final Set getScheduledUpdates() {
        return this.soundItemModes;
    }

    @Override
    public final List getTabViews() {
        return this.lightCharacteristics;
    }

    @Override
    public final boolean isFineTuneAvailable() {
        SoundMeterController shared = this.soundShared;
        if (shared != null) {
            // Fine tuning is offered only while record permission is held.
            return shared.hasRecordPermission();
        }
        Preconditions2.throwUninitialized("soundShared");
        throw null;
    }
}
