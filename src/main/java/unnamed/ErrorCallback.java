/*
 * Callback taking either a persisted installation entry or an exception.
 */
package unnamed;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface ErrorCallback {
   boolean onEvent(PersistedInstallationEntry event);

   boolean onException(Exception exception);
}
