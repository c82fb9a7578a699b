package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.nordavik.flashlight.R;

/**
 * The microphone rationale of a sound page: a snackbar that says why the microphone is needed;
 * its action asks for the permission again for the pending action. Dismissed once the
 * permission is granted or the page stops listening.
 */
public final class VolumeTracker {
    public Snackbar snackbar;

    public final void activate(PowerButtonFragment host, int action) {
        View anchor = host.getView();
        if (anchor == null || snackbar != null) {
            return;
        }
        snackbar = Snackbar.make(anchor, R.string.sound_microphone_rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.sound_microphone_allow, v -> {
                    snackbar = null;
                    ((SoundMeterCallbacks) host).onVolumeChanged(action);
                });
        snackbar.show();
    }

    public final void stop() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }
}
