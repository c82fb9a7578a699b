/*
 * Takes the next queued value for one activated type and applies the given item with it, as a
 * coroutine body. invoke builds a fresh copy of the block through create and runs invokeSuspend
 * straight away, and invokeSuspend never suspends. The service returns a holder that pairs a queue
 * of pending values with a flow that publishes how many are left. Each run consumes at most one
 * queued value.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItem;

public final class ActivatedTypeToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlashService viewModel;
    public final ActivatedType activatedType;
    public final FlashScreensItem item;

    public ActivatedTypeToggle(FlashService viewModel2, ActivatedType activatedType2, FlashScreensItem item2, Continuation continuation) {
        super(2, continuation);
        viewModel = viewModel2;
        activatedType = activatedType2;
        item = item2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivatedTypeToggle(viewModel, activatedType, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created for each call, so the three captured fields are reused and the
        // receiver instance is left untouched.
        ActivatedTypeToggle activatedTypeToggle = (ActivatedTypeToggle) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        activatedTypeToggle.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FlashUtils flashUtils = FlashService.flashUtils;
        FlashService flashService = this.viewModel;
        ActivatedType activatedType2 = this.activatedType;
        PairHolder holder = flashService.getActivatedState(activatedType2);
        // The pending queue and the count flow come from the same holder, so the count published
        // below always matches this queue.
        ArrayStore list = (ArrayStore) holder.pending;
        Flow mutableStateFlow = (Flow) holder.pendingCount;
        Integer num = null;
        if (!list.isEmpty()) {
            num = (Integer) list.removeFirst();
        }
        // An empty queue leaves num null, so nothing is published and nothing is applied. For
        // example, a queue of [5, 7] becomes [7], the flow receives 1, and the item is applied
        // with 5.
        if (num != null) {
            int intValue = num.intValue();
            // The remaining count is published before the item is applied, so observers already
            // see the shorter queue when the item takes effect.
            mutableStateFlow.updateState(null, new Integer(list.size));
            flashService.applyItem(this.item, intValue, true);
        }
        return Unit.INSTANCE;
    }
}
