/*
 * Connects a remote binder and its interface descriptor to the RemoteService type, leaving all
 * construction to AidlProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends AidlProxy implements RemoteService {
    public ServiceBinderProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
