/*
 * Suspend state for a call resumed through ResumeTarget.resume; it holds the incoming result, a
 * label and three saved arguments.
 */
package unnamed;

public final class ResultWrapperContinuation extends ContinuationStep
{
  public ResultWrapperContinuation(ResumeTarget target, ContinuationCallback continuation)
  {
    super(continuation);

    owner = target;
  }

  public final ResumeTarget owner;

  public Object result;
  public int label;
  @Override
  public final Object invokeSuspend(Object object)
  {
    result = object;
    // Sets the sign bit of label and keeps its lower bits, then hands this state to the owner's
    // resume with a null first argument.
    label |= Integer.MIN_VALUE;
    return owner.resume(null, this);
  }

  public Object arg0;
  public Object arg1;
  public Object arg2;
}
