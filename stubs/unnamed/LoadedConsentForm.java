package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

/** Stand-in for a loaded consent form of the consent SDK; the stand-in never loads one. */
public final class LoadedConsentForm {
    public final void show(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
