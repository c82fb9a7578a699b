package unnamed;

public abstract class ThreadScopeHolder {
    public static final ThreadLocal threadScope = new ThreadLocal();

    public static ThreadScope currentScope() {
        ThreadLocal local = threadScope;
        ThreadScope scope = (ThreadScope) local.get();
        if (scope == null) {
            scope = new ThreadWrapper(Thread.currentThread());
            local.set(scope);
        }
        return scope;
    }
}
