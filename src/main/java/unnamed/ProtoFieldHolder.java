/*
 * Delegate wrapping one MessageLite. getMessage returns the inherited message, and clone defers to
 * cloneDelegate.
 */
package unnamed;

public final class ProtoFieldHolder extends DelegateBase implements Delegate {

  @Override
  public MessageLite getMessage() {
    return message;
  }

  @Override
  public Object clone() {
    return cloneDelegate();
  }

  public ProtoFieldHolder(MessageLite message) {
    super(message);
  }
}
