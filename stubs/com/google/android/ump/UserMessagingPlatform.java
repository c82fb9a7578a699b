package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform, the consent SDK (com.google.android.ump), which
 * can't be had here. There is no consent form: privacy options are never required, and asking for
 * the privacy options form reports that it is not required.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation =
            () -> ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
    }
}
