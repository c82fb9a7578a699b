package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Holds a coroutine scope: tag 1 is a main-thread scope with a supervisor job.
 */
public final class ScopeHolder {
    public final Object scope;

    public ScopeHolder(byte tag) {
        this.scope = CoroutineScopeKt.MainScope();
    }
}
