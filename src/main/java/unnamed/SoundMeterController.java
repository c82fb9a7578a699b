/*
 * Drives the sound meter shown by a PowerButtonFragment host. It gates sound actions on the
 * RECORD_AUDIO permission and copies the service's sound settings and live level into the host's
 * SoundVolumeMeter. activateMode stores the requested action first, then succeeds at once, hands
 * off to the VolumeTracker, or launches the permission request, whose grant callback passes the
 * stored action to the host. applyThresholds and updateMeter read the host's flashService and do
 * nothing while it is null. The host must implement SoundMeterCallbacks, since every path that
 * reaches the meter or reports a ready action casts it.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.SoundActivated;

import java.util.Set;

public final class SoundMeterController implements FlashScreenCallback {
    /**
     * The action last asked for; the permission callback reads it, so it must be set before the
     * request is launched.
     */
    public SoundAction mode;
    public final PowerButtonFragment host;
    public final VolumeTracker volumeTracker = new VolumeTracker();
    public final ActivityResultLauncher<String> permissionLauncher;
    public static final Set SUPPORTED_MODES = SetsKt.setOf(FeatureType.SoundMeter);

    public SoundMeterController(PowerButtonFragment powerButtonFragment) {
        this.host = powerButtonFragment;
        this.mode = SoundAction.ListenToSound;
        // registerForActivityResult has to run while the fragment is being created, so the
        // launcher is registered here rather than on demand. A grant carries out the pending mode.
        this.permissionLauncher = powerButtonFragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            // A denial does nothing; a grant stops the tracker and reports the stored mode, just
            // as an already-held permission does in activateMode.
            if (granted) {
                volumeTracker.stop();
                ((SoundMeterCallbacks) host).onSoundActionReady(mode);
            }
        });
    }

    @Override
    public final String getTitle() {
        return "sound meter";
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. When the system says a rationale
     * should be shown, the tracker is activated with the mode's ordinal; otherwise the permission
     * dialog is launched, and that path continues in the grant callback. Both of these cases
     * return false.
     */
    public final boolean activateMode(SoundAction mode) {
        this.mode = mode;
        if (hasRecordPermission()) {
            this.volumeTracker.stop();
            return true;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.host.requireActivity(), Manifest.permission.RECORD_AUDIO)) {
            this.volumeTracker.activate(this.host, mode.ordinal());
            return false;
        } else {
            this.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
            return false;
        }
    }

    public final boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(this.host.requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Converts the stored threshold and sensitivity with toSoundLevel and sets them as percents on
     * the meter; it throws if the service's sound item is uninitialised.
     */
    public final void applyThresholds() {
        PowerButtonFragment powerButtonFragment = this.host;
        FlashService service = powerButtonFragment.flashService;
        if (service == null) {
            return;
        }
        SoundVolumeMeter soundVolumeMeter = ((SoundMeterCallbacks) powerButtonFragment).getSoundVolumeMeter();
        SoundActivated soundActivated = service.soundActivatedItem;
        if (soundActivated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
            throw null;
        }
        soundVolumeMeter.setThresholdPercent(FlashService.toSoundLevel(soundActivated.getThreshold()));
        SoundVolumeMeter soundVolumeMeter2 = ((SoundMeterCallbacks) powerButtonFragment).getSoundVolumeMeter();
        SoundActivated soundActivated2 = service.soundActivatedItem;
        if (soundActivated2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
            throw null;
        }
        soundVolumeMeter2.setSensitivityPercent(FlashService.toSoundLevel(soundActivated2.getSensitivity()));
    }

    public final void updateMeter() {
        PowerButtonFragment powerButtonFragment = this.host;
        FlashService service = powerButtonFragment.flashService;
        if (service == null) {
            return;
        }
        SoundVolumeMeter soundVolumeMeter = ((SoundMeterCallbacks) powerButtonFragment).getSoundVolumeMeter();
        Double scaleSoundLevel = FlashService.toSoundLevel(service.lastSoundLevel);
        boolean soundRunning = service.soundActivated;
        long flashPosition = 0L;
        Long flashDuration;
        // The meter shows no flash duration while sound triggering is neither running nor enabled;
        // otherwise it shows the configured flash hold, which may be null.
        if (!soundRunning && !((Boolean) service.getActivatedState(ActivatedType.Sound).enabled.getValue())) {
            flashDuration = 0L;
        } else {
            SoundActivated soundActivated = service.soundActivatedItem;
            if (soundActivated == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
                throw null;
            }
            flashDuration = soundActivated.getFlashHold();
        }
        SoundState holdTimer = service.holdState;
        // This check runs even when the duration above is 0, so an uninitialised sound item throws
        // here.
        SoundActivated soundActivated = service.soundActivatedItem;
        if (soundActivated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSoundActivated");
            throw null;
        }
        Long flashHold = soundActivated.getFlashHold();
        // Remaining hold time while the hold timer is running.
        if (flashHold != null && flashHold.longValue() != 0L && holdTimer.startNanos != 0L && holdTimer.holding) {
            // Elapsed nanoseconds are compared directly with flashHold, so both are in the same
            // unit. For example, a hold of 500,000,000 with 200,000,000 elapsed gives a position
            // of 300,000,000; once elapsed reaches the hold, the position stays 0.
            long elapsed = System.nanoTime() - holdTimer.startNanos;
            if (elapsed < flashHold) {
                flashPosition = flashHold - elapsed;
            }
        }
        soundVolumeMeter.level = scaleSoundLevel;
        soundVolumeMeter.flashDuration = flashDuration;
        soundVolumeMeter.flashPosition = flashPosition;
        // Redraws the meter with the three new values.
        soundVolumeMeter.invalidate();
    }

    @Override
    public final void onFlashScreenSelected(boolean allowSwitch, Integer autoStartStay, FlashScreen flashScreen, ScreenSettings origin) {
    }

    @Override
    public final void dismiss() {
    }
}
