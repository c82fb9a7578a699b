/*
 * Delegate wrapping a ProtoMessage: it returns the inherited message and implements clone through
 * copy.
 */
package unnamed;

public final class ResultHolder extends DelegateBase implements Delegate {
  @Override
  public final ProtoMessage getMessage() {
    return message;
  }

  @Override
  public final Object clone() {
    return copy();
  }

  public ResultHolder(ProtoMessage message) {
    super(message);
  }
}
