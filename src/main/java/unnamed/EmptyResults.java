/*
 * Three names for a single check: ContextCompat's permission test for RECORD_AUDIO, true only when
 * it is granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether sound activation can listen: the app may record audio.
 */
public final class EmptyResults {
    private EmptyResults() {
    }

    public static boolean isSoundAvailable(Context context) {
        return isWhistleActive(context);
    }

    public static boolean hasPermission(Context context) {
        return isWhistleActive(context);
    }

    /**
     * Checked on every call, so a permission granted or revoked at runtime shows at once.
     */
    public static boolean isWhistleActive(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
