/*
 * BiConsumer that casts its second argument to an Executor and submits to it a TaskRunner2 built
 * from the first argument, the stored delegate and the tag 12.
 */
package unnamed;

import unnamed.library.TaskRunner2;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class ExecutorBiConsumer implements BiConsumer {
  /**
   * Both arguments must have the cast types, or a ClassCastException is thrown before anything is
   * submitted.
   */
  @Override
  public final void accept(Object task, Object executor) {
    ((Executor) executor).execute(new TaskRunner2((TaskTarget) task, delegate, (byte) 12));
  }

  public ExecutorBiConsumer(ErrorCode2 delegate) {
    this.delegate = delegate;
  }

  public final ErrorCode2 delegate;
}
