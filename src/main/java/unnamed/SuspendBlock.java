/*
 * A ChannelFlow that produces its values by running a stored suspend block against the producer
 * scope. Fusing through create keeps the same block but takes the new context, capacity and
 * overflow strategy. Operators that reconfigure the flow therefore get a fresh instance, and this
 * one stays unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class SuspendBlock extends ChannelFlow {
    public final Function2 block;

    /**
     * i is the channel capacity, which is passed straight to ChannelFlow together with the context
     * and the overflow strategy.
     */
    public SuspendBlock(Function2 suspendFunction, CoroutineContext coroutineContext, int i, BufferOverflow overflowStrategy) {
        super(coroutineContext, i, overflowStrategy);
        this.block = suspendFunction;
    }

    @Override
    public final Object collectTo(ProducerScope channelScope, Continuation flowCollectorWrapper) {
        Object invoke = this.block.invoke(channelScope, flowCollectorWrapper);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result becomes
        // Unit.INSTANCE.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow overflowStrategy) {
        return new SuspendBlock(this.block, coroutineContext, i, overflowStrategy);
    }

    @Override
    public final String toString() {
        // Shows the block first, followed by ChannelFlow's own description of its context and
        // buffering.
        return "block[" + this.block + "] -> " + super.toString();
    }
}
