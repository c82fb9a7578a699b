/*
 * Gives each thread its own EventLoop, created on the first request as a ThreadWrapper around the
 * current thread and cached in a ThreadLocal.
 */
package unnamed;

import kotlinx.coroutines.EventLoop;

public abstract class ThreadScopeHolder {
    public static final ThreadLocal threadScope = new ThreadLocal();

    public static EventLoop currentScope() {
        ThreadLocal local = threadScope;
        EventLoop scope = (EventLoop) local.get();
        if (scope == null) {
            scope = new ThreadWrapper(Thread.currentThread());
            local.set(scope);
        }
        return scope;
    }
}
