/*
 * Service client that always requires sign-in and sends the given extras bundle with each service
 * request. settingsId is read from the client settings' f, so a non-Integer value there makes the
 * constructor throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class SignInServiceClient extends p91 {
    public final boolean signInRequired;
    public final is1 clientSettings;
    public final Bundle extras;
    public final Integer settingsId;

    public SignInServiceClient(Context context, Looper looper, is1 clientSettings, Bundle extras, u91 callbacks, v91 failureListener) {
        super(context, looper, 44, clientSettings, callbacks, failureListener);
        this.signInRequired = true;
        this.clientSettings = clientSettings;
        this.extras = extras;
        this.settingsId = (Integer) clientSettings.f;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        is1 clientSettings = this.clientSettings;
        // The real client package name is added only when the settings name a package other than
        // this context's. The same extras bundle is changed in place, and a repeated call just
        // overwrites that key.
        boolean samePackage = getContext().getPackageName().equals((String) clientSettings.d);
        Bundle bundle = this.extras;
        if (!samePackage) {
            bundle.putString("com.google.android.gms.signin.internal.realClientPackageName", (String) clientSettings.d);
        }
        return bundle;
    }

    @Override
    public final boolean requiresSignIn() {
        return this.signInRequired;
    }
}
