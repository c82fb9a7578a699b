/*
 * Thin AidlProxy subclass that passes its binder, interface name and byte argument unchanged to
 * the base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends AidlProxy {
    public BinderProxy(IBinder iBinder, String interfaceName, byte b) {
        super(iBinder, interfaceName, b);
    }
}
