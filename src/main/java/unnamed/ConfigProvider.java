/*
 * Declares one method, getConfig, through which implementers supply a CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ConfigProvider {
   CoroutineContext getConfig();
}
