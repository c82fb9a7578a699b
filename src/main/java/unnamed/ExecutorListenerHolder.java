/*
 * Holds a lock object, a listener list and a running flag. The constructor throws on a null
 * executor through getClass, and keeps neither the executor nor the invoker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ExecutorListenerHolder {

    public boolean running;

    public final Object lock;

    public final ArrayList listeners;

    public ExecutorListenerHolder(Executor executor, SwitchInvoker invoker) {
        executor.getClass();

        this.lock = new Object();
        this.listeners = new ArrayList();
    }

}
