/*
 * Passes the binder, string and byte unchanged to the AidlProxy constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends AidlProxy implements AidlInterface {
    public BinderSession(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
