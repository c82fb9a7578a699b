package unnamed;

import android.os.Handler;

/**
 * {@link BooleanListener} implementation dispatching Boolean values to a
 * {@link HandlerHost}.
 */
public final class HandlerBooleanListener implements BooleanListener {
    public final HandlerHost host;

    public HandlerBooleanListener(HandlerHost a) {
        host = a;
    }

    @Override
    public final void dispatchBoolean(boolean z) {
        Handler handler = host.handler;
        // Sends what=1 with the boxed value, so it is handled on the handler's thread rather than
        // the caller's.
        handler.sendMessage(handler.obtainMessage(1, z));
    }
}
