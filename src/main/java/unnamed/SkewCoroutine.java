package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Tag 1: while the slide skew page's view lives, it shows the slide's skew again after each change
 * of the slide (a template picked, a skew cleared or typed on another page).
 */
public final class SkewCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, FlowCollector<Object> {
    public final EditSkewFragment fragment;
    public final byte tag;

    public SkewCoroutine(EditSkewFragment fragment, Continuation continuation, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return fragment.getModel().changes.collect(this, continuation);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        fragment.updateForScreen(fragment.getModel().screen);
        return Unit.INSTANCE;
    }
}
