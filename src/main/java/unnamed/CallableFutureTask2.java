/*
 * Runs a Callable on behalf of an ExecutorFutureTask and moves the outcome into that future. A
 * result completes the future. An ExecutionException fails it with its cause, a
 * CancellationException cancels it without interrupting, and any other throwable fails it as is.
 * Both paths first clear the future's task field, so the future no longer refers to this runner.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CallableFutureTask2 extends AbstractPendingTask
{
  public CallableFutureTask2(ExecutorFutureTask future2, Callable<?> callable)
  {
    this.future = future2;
    // Both fields hold the same future: setResult completes it through one and clears its task
    // through the other.
    this.pendingFuture = future2;
    this.callable = callable;
  }

  @Override
  public final void setException(Throwable throwable)
  {
    pendingFuture.task = null;
    // Unwrapping makes the future fail with the real cause rather than the ExecutionException
    // wrapper.
    if(throwable instanceof ExecutionException)
      pendingFuture.fail(((ExecutionException) throwable).getCause());
    else if(throwable instanceof CancellationException)
      pendingFuture.cancel(false);
    else
      pendingFuture.fail(throwable);
  }

  @Override
  public final void setResult(Object result)
  {
    pendingFuture.task = null;
    future.complete(result);
  }

  @Override
  public final boolean isDone()
  {
    return pendingFuture.isDone();
  }

  @Override
  public final Object runCallable() throws Exception
  {
    return callable.call();
  }

  @Override
  public final String pendingToString()
  {
    return callable.toString();
  }

  public final ExecutorFutureTask pendingFuture;
  public final ExecutorFutureTask future;
  public final Executor executor = InlineExecutor.INSTANCE;
  public final Callable<?> callable;
}
