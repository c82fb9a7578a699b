/*
 * Kotlin function reference bound to a BufferedChannel receiver. When invoked with a cause, an
 * element and a coroutine context, it passes the element and context to the channel's
 * onUndeliveredElement callback through OnUndeliveredElementKt.callUndeliveredElement, then
 * returns Unit.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

import kotlin.Unit;

public final class ChannelCloseHandler extends FunctionReferenceImpl implements Function3 {
  public ChannelCloseHandler(
    int arity,
    Object receiver,
    Class owner,
    String name,
    String signature,
    int flags
  ) {
    // The reference metadata is handed to FunctionReferenceImpl unchanged, and the bound receiver
    // stays available as this.receiver.
    super(arity, receiver, owner, name, signature, flags);
  }

  @Override
  public Object invoke(Object cause, Object element, Object context) {
    Throwable throwable = (Throwable) cause;
    CoroutineContext coroutineContext = (CoroutineContext) context;
    Function1 callback = ((BufferedChannel) this.receiver).onUndeliveredElement;
    // getClass() throws NullPointerException here if the channel has no callback, before the
    // delivery call is reached.
    callback.getClass();
    OnUndeliveredElementKt.callUndeliveredElement(callback, element, coroutineContext);
    return Unit.INSTANCE;
  }
}
