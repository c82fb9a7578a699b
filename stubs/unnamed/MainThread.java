/*
 * Posts work to the main looper and throws IllegalStateException when called off the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK's main-thread utilities. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
