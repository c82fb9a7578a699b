/*
 * Concrete AidlProxy that passes its binder, string and byte straight to the superclass.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends AidlProxy {
    public BinderConnection(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
