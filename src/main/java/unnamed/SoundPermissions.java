package unnamed;

import android.Manifest;

import java.util.Collections;
import java.util.Set;

/** The runtime permissions the sound-activated mode needs. */
public final class SoundPermissions {
    public static final Set<String> PERMISSIONS = Collections.singleton(Manifest.permission.RECORD_AUDIO);

    private SoundPermissions() {
    }
}
