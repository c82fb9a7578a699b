package unnamed;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.SoundActivated;

import java.util.Set;

/**
 * Joins the host fragment's sound volume meter to the flash service's sound-activated settings and
 * asks for microphone permission.
 */
public final class SoundMeterController implements FlashCommandSink {
    public MeterMode mode;
    public final PowerButtonFragment host;
    public final VolumeTracker volumeTracker = new VolumeTracker();
    public final ActivatedRepository preferences;
    public final PermissionLauncher permissionLauncher;
    public static final Set SUPPORTED_MODES = SetsKt.setOf(FeatureType.SoundMeter);

    public SoundMeterController(PowerButtonFragment powerButtonFragment) {
        this.host = powerButtonFragment;
        this.mode = MeterMode.ListenToSound;
        App app = App.instance;
        this.preferences = (ActivatedRepository) ((InstanceProvider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
        RequestPermission contract = new RequestPermission((byte) 2);
        // registerForActivityResult has to run while the fragment is being created, so the
        // launcher is registered here rather than on demand.
        this.permissionLauncher = (PermissionLauncher) powerButtonFragment.registerForActivityResult(new ItemTouchCallback(this, (byte) 28), contract);
    }

    @Override
    public final String getTitle() {
        return "sound meter";
    }

    /**
     * Stores the mode first, so it is kept while permission is still pending. Returns true only
     * when recording is already allowed. Otherwise it shows the rationale or launches the request.
     */
    public final boolean activateMode(MeterMode mode) {
        this.mode = mode;
        if (hasRecordPermission()) {
            this.volumeTracker.start();
            return true;
        } else if (MenuUtils.shouldExplainPermission(this.host.getActivity())) {
            this.volumeTracker.activate(this.host, mode.ordinal());
            return false;
        } else {
            this.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
            return false;
        }
    }

    public final boolean hasRecordPermission() {
        return NullState.isGranted(this.host.getContext());
    }

    /**
     * Returns silently when no service is bound yet. mSoundActivated must be set, or this throws.
     */
    public final void applyThresholds() {
        PowerButtonFragment powerButtonFragment = this.host;
        FlashService service = ((FlashServiceFragment) (SoundMeterCallbacks) powerButtonFragment).service;
        if (service == null) {
            return;
        }
        SoundVolumeMeter soundVolumeMeter = ((SoundMeterCallbacks) powerButtonFragment).getSoundVolumeMeter();
        SoundActivated soundActivated = service.mSoundActivated;
        if (soundActivated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
            throw null;
        }
        soundVolumeMeter.setThresholdPercent(FlashService.scaleSoundLevel(soundActivated.getThreshold()));
        SoundVolumeMeter soundVolumeMeter2 = ((SoundMeterCallbacks) powerButtonFragment).getSoundVolumeMeter();
        SoundActivated soundActivated2 = service.mSoundActivated;
        if (soundActivated2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
            throw null;
        }
        soundVolumeMeter2.setSensitivityPercent(FlashService.scaleSoundLevel(soundActivated2.getSensitivity()));
    }

    /**
     * Pushes the current level, hold length and remaining hold into the meter and redraws it.
     * Returns silently when no service is bound.
     */
    public final void updateMeter() {
        PowerButtonFragment powerButtonFragment = this.host;
        FlashService service = ((FlashServiceFragment) (SoundMeterCallbacks) powerButtonFragment).service;
        if (service == null) {
            return;
        }
        SoundVolumeMeter soundVolumeMeter = ((SoundMeterCallbacks) powerButtonFragment).getSoundVolumeMeter();
        Double scaleSoundLevel = FlashService.scaleSoundLevel(service.soundLevel);
        boolean soundRunning = service.mSoundRunning;
        long flashPosition = 0L;
        Long flashDuration;
        // The meter shows no hold length unless sound mode is running or its state is active.
        if (!soundRunning && !((ColorEffectList) service.getActivatedState(ActivatedType.Sound).state).isActive()) {
            flashDuration = 0L;
        } else {
            SoundActivated soundActivated = service.mSoundActivated;
            if (soundActivated == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
                throw null;
            }
            flashDuration = soundActivated.getFlashHold();
        }
        HoldTimer holdTimer = service.mSoundHoldTimer;
        SoundActivated soundActivated = service.mSoundActivated;
        if (soundActivated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
            throw null;
        }
        Long flashHold = soundActivated.getFlashHold();
        // Remaining hold time while the hold timer is running.
        if (flashHold != null && flashHold.longValue() != 0L && holdTimer.startTime != 0L && holdTimer.running) {
            // flashHold is compared directly with a System.nanoTime difference, so both are taken
            // in the same unit. A hold of 500000000 with 200000000 elapsed leaves 300000000; past
            // the hold, the position stays 0.
            long elapsed = System.nanoTime() - holdTimer.startTime;
            if (elapsed < flashHold) {
                flashPosition = flashHold - elapsed;
            }
        }
        soundVolumeMeter.level = scaleSoundLevel;
        soundVolumeMeter.flashDuration = flashDuration;
        soundVolumeMeter.flashPosition = flashPosition;
        soundVolumeMeter.invalidate();
    }

    @Override
    public final void onFlashScreenSelected(boolean allowSwitch, Integer autoStartStay, FlashScreen flashScreen, ScreenSettings origin) {
    }

    @Override
    public final void dismiss() {
    }
}
