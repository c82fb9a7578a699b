package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Told when the ads privacy options form closes; a form error is only logged. */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            AppLog.log("Privacy options form: " + formError.getMessage());
        }
    }
}
