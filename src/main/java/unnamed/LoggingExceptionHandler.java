/*
 * Forwards every error to MenuUtils.handleException with its context and reports it handled by
 * returning true.
 */
package unnamed;

public class LoggingExceptionHandler extends CoroutineBase {
  public LoggingExceptionHandler(CoroutineEnv context, boolean active) {
    super(context, active);
  }

  @Override
  public final boolean handleError(Throwable exception) {
    MenuUtils.handleException(context, exception);
    return true;
  }
}
