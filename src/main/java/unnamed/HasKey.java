/*
 * Coroutine context that reports the key it is stored under.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface HasKey extends CoroutineContext {
    CoroutineContext.Key getKey();
}
