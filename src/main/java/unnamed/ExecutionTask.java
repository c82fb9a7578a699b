/*
 * Future that runs a wrapped Runnable. If the task throws, run tries to store the throwable as the
 * future's failure and then rethrows it to the caller.
 */
package unnamed;

import java.util.Objects;

public final class ExecutionTask extends AbstractCancellableFuture implements Runnable {
      public final Runnable task;
         public ExecutionTask(final Runnable runnable) {
            // A null runnable is rejected here, before it could be run.
            this.task = Objects.requireNonNull(runnable);
         }

         @Override
         public final String pendingToString() {
            return "task=[" + this.task + "]";
         }

         @Override
         public final void run() {
            try {
               this.task.run();
            } catch (Throwable throwable) {
               Failure2 t = new Failure2(throwable);
               // The failure is stored only when no result is set yet; waiters are released only
               // in that case.
               if (FutureHelper.atomicHelper.compareAndSet(this, (Object)null, t)) {
                  AbstractFutureBase.releaseWaiters(this);
               }

               // Rethrowing lets the thread running this task see the failure as well.
               throw throwable;
            }
         }
      }
