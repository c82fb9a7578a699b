package unnamed;

/**
 * Context element identified by the key that getKey returns.
 */
public interface HasKey extends CoroutineContext {
    ContextKey getKey();
}
