/*
 * Broadcast receiver with two behaviours chosen by kind, which each constructor fixes. Kind 0,
 * built from a MultiStateHolder, reacts only to intents whose data names the package
 * com.google.android.gms. Kind 1, built from an auth-token callback and the context it was
 * registered on, unregisters itself and repeats that callback's token request through
 * AccountManager.
 */
package unnamed;

import unnamed.library.MultiStateHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageChangeReceiver extends BroadcastReceiver {
  /**
   * Set by the callback constructor only, so it stays null for kind 0.
   */
  public Context registeredContext;
  public final Object target;
  public final byte kind;

  public PackageChangeReceiver(MultiStateHolder multiStateHolder) {
    this.kind = 0;
    this.target = multiStateHolder;
  }

  public PackageChangeReceiver(AuthTokenCallback callback, Context context) {
    this.kind = 1;
    this.registeredContext = context;
    this.target = callback;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Any kind other than 0 takes the default branch, which in practice means kind 1.
    switch (this.kind) {
      case 0: {
        Uri data = intent.getData();
        // An intent without a data URI yields null, which never equals the package name, so the
        // receiver just returns.
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
          Object state = ((MultiStateHolder) this.target).state;
          throw null;
        }
        return;
      }
      default: {
        // Unregistering first means this receiver handles one broadcast from that registration
        // before the request is repeated.
        this.registeredContext.unregisterReceiver(this);
        AuthTokenCallback callback = (AuthTokenCallback) this.target;
        AuthTokenRequest request = callback.request;
        // The repeated request passes notifyAuthFailure true, and the null handler makes
        // AccountManager run the new callback on the main thread.
        request.accountManager.getAuthToken(request.account, request.authTokenType, request.options, true, new AuthTokenCallback(callback.listener, request, (byte) 1), null);
        return;
      }
    }
  }
}
