/*
 * Holds the state of a suspended call to owner.e. invokeSuspend stores the result, sets the sign
 * bit of label, and calls owner.e again with this continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends h30 {
  public final ActivityVisibilityHandler owner;
  public String tag;
  public qu2 state;
  public Object result;
  public int label;

  public ResumeContinuation2(ActivityVisibilityHandler owner, e30 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.e(null, null, this);
  }
}
