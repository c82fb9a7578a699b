/*
 * Forwards each Android service-connection callback to a ServiceTaskQueue as a task, first logging
 * the event under the ServiceConnMgrImpl tag when INFO logging is enabled. A connection passes the
 * binder on in a BinderTask; a dead binding, a null binding and a disconnection each become a
 * BindingEventTask told apart by a byte code.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class ServiceConnectionListener implements ServiceConnection {

    public final ServiceTaskQueue dispatcher;

    public ServiceConnectionListener(ServiceTaskQueue dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        // The check skips building the log string when INFO is off.
        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
            Log.i("ServiceConnMgrImpl", "onBindingDied: " + name);
        }

        // Code 2 is used for a dead binding, 0 for a null binding and 1 for a disconnection.
        dispatcher.submit(new BindingEventTask(this, (byte) 2));
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
            Log.i("ServiceConnMgrImpl", "onNullBinding: " + name);
        }

        dispatcher.submit(new BindingEventTask(this, (byte) 0));
    }


    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
            Log.i("ServiceConnMgrImpl", "onServiceConnected: " + name);
        }

        dispatcher.submit(new BinderTask(this, binder, (byte) 25));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
            Log.i("ServiceConnMgrImpl", "onServiceDisconnected: " + name);
        }

        dispatcher.submit(new BindingEventTask(this, (byte) 1));
    }
}
