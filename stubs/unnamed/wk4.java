package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the Firebase Analytics measurement client: it runs each queued task at once and
 * keeps the consent settings the last consent task set.
 */
public final class wk4 {
    /** Consent settings by name ("ad_storage", "analytics_storage", ...), "granted" or "denied". */
    public final Bundle consent = new Bundle();

    public final void c(Runnable task) {
        task.run();
    }
}
