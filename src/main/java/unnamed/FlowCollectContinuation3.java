/*
 * Suspension frame for CollectOperation.run: the spilled fields hold its locals while it is
 * suspended, and invokeSuspend stores the resumed value, sets the top bit of resultLabel and calls
 * run again with this frame.
 */
package unnamed;

public final class FlowCollectContinuation3 extends ContinuationImpl {
  public Object result;
  public int resultLabel;
  public StateHolder spilledState;
  public String spilledText;
  public String[] spilledParts;
  public int spilledIndex;
  public int spilledCount;
  public byte spilledFlag;
  public final CollectOperation owner;

  public FlowCollectContinuation3(CollectOperation owner, ContinuationImpl uCont) {
    super(uCont);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.resultLabel |= Integer.MIN_VALUE;
    return owner.run(null, 0, this);
  }
}
