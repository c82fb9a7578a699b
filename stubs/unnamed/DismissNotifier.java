package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Stand-in for the consent SDK's notice that the privacy options form could not be shown; the tag
 * says why (2: it is not required, otherwise it is not available).
 */
public final class DismissNotifier implements Runnable {
    private final ConsentForm.OnConsentFormDismissedListener listener;
    private final byte tag;

    public DismissNotifier(ConsentForm.OnConsentFormDismissedListener listener, byte tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final void run() {
        listener.onConsentFormDismissed(new FormError(3, tag == 2
                ? "Privacy options form is not required." : "Privacy options form is not available."));
    }
}
