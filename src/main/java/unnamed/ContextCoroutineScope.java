/*
 * Holds a coroutine context and returns it unchanged from getConfig; toString prints it in
 * coroutine-scope form.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextCoroutineScope implements ConfigProvider {
   public final CoroutineContext context;

   public ContextCoroutineScope(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public final CoroutineContext getConfig() {
      return this.context;
   }

   @Override
   public final String toString() {
      return "CoroutineScope(coroutineContext=" + this.context + ")";
   }
}
