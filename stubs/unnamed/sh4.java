package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the Firebase Analytics task that hands consent settings to the measurement client.
 */
public final class sh4 implements Runnable {
    private final wk4 client;
    private final Bundle bundle;

    public sh4(wk4 client, Bundle bundle, byte kind) {
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        client.consent.putAll(bundle);
    }
}
