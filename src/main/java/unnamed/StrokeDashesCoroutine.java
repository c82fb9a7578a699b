package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Tag 1: while the dash editor's view lives, it shows each parse result of the dash text (the
 * latest one wins; ConfigCoroutine kind 5 shows it).
 */
public final class StrokeDashesCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StrokeDashesEditFragment fragment;
    public final byte tag;

    public StrokeDashesCoroutine(StrokeDashesEditFragment fragment, Continuation continuation, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return FlowKt.collectLatest(fragment.getModel().pendingValue.flow,
                new ConfigCoroutine(fragment, null, (byte) 5), continuation);
    }
}
