package unnamed;

import kotlin.Unit;

public final class ChannelCloseHandler extends FunctionReferenceBase implements Function3 {
  public ChannelCloseHandler(
    int arity,
    Object receiver,
    Class owner,
    String name,
    String signature,
    int flags
  ) {
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public Object invoke(Object cause, Object element, Object context) {
    Throwable throwable = (Throwable) cause;
    CoroutineContext coroutineContext = (CoroutineContext) context;
    ElementCallback callback = ((Channel) this.receiver).b;
    callback.getClass();
    CallbackUtils.h(callback, element, coroutineContext);
    return Unit.INSTANCE;
  }
}
