/*
 * A FutureTask whose done hook sets a lock-guarded flag when the task completes, and whose timed
 * get clamps very long waits.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureTask extends FutureTask implements FutureResult {
   public final LockedFlag doneFlag = new LockedFlag((byte)2);

   public ListenableFutureTask(Callable callable) {
      super(callable);
   }

   @Override
   public final void done() {
      LockedFlag flag = this.doneFlag;
      // The flag is read and set under its lock, so only the first completion changes it, and
      // later calls leave it true.
      synchronized(flag.lock) {
         boolean alreadyDone = flag.flag;
         if (!alreadyDone) {
            flag.flag = true;
            return;
         }
      }
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      long timeoutNanos = unit.toNanos(timeout);
      Object result;
      // The limit is Integer.MAX_VALUE seconds in nanoseconds, about 68 years; a timeout of
      // Long.MAX_VALUE days converts to Long.MAX_VALUE nanoseconds and is capped at the limit
      // before waiting.
      if (timeoutNanos <= 2147483647999999999L) {
         result = super.get(timeout, unit);
      } else {
         // very long timeouts are clamped
         TimeUnit nanos = TimeUnit.NANOSECONDS;
         result = super.get(Math.min(timeoutNanos, 2147483647999999999L), nanos);
      }

      return result;
   }
}
