/*
 * A continuation that can also try to acquire or release with a value and a cancellation callback,
 * and can be cancelled by a token.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.internal.Symbol;

public interface Waiter2 extends Continuation {
   Symbol tryAcquire(Object value, Function3 onCancellation);

   void release(Object value, Function3 onCancellation);

   void cancel(Object token);
}
