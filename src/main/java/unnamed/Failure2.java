/*
 * Holds the throwable that a failure carries.
 */
package unnamed;

public final class Failure2
{
  public final Throwable exception;

  public Failure2(Throwable exception)
  {
    // getClass throws NullPointerException on a null argument, so no instance can hold null.
    exception.getClass();
    this.exception = exception;
  }

  static
  {
    new Failure2(new FutureException("Failure occurred while trying to finish a future."));
  }
}
