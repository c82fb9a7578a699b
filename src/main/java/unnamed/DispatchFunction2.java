/*
 * One two-argument function object whose behaviour is picked by the kind byte set at construction.
 * Kinds 0 to 3 and 11 all pass an Integer and a Float to the default color helper's adjustColor.
 * Kinds 4 and 5 are fold steps over coroutine context elements: one builds a comma-separated
 * string and one merges an element into a context. Kind 12 compares two widgets for sorting and 13
 * adds one to an Integer, while any other kind throws IllegalArgumentException naming the kind.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashTransform;
import com.nordavik.flashlight.service.model.Widget;

public final class DispatchFunction2 implements Function2 {
    public final byte kind;

    public DispatchFunction2(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                float floatValue = ((Float) obj2).floatValue();
                int i = ColorEditView.INITIAL_STATE;
                return ColorView.defaultColorHelper.adjustColor(intValue, floatValue);
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                float floatValue2 = ((Float) obj2).floatValue();
                int i2 = ColorEditView.INITIAL_STATE;
                return ColorView.defaultColorHelper.adjustColor(intValue2, floatValue2);
            case 2:
                int intValue3 = ((Integer) obj).intValue();
                float floatValue3 = ((Float) obj2).floatValue();
                return ColorView.defaultColorHelper.adjustColor(intValue3, floatValue3);
            case 3:
                int intValue4 = ((Integer) obj).intValue();
                float floatValue4 = ((Float) obj2).floatValue();
                return ColorView.defaultColorHelper.adjustColor(intValue4, floatValue4);
            case 4:
                String str = (String) obj;
                CoroutineContext.Element hasKey = (CoroutineContext.Element) obj2;
                // getClass() here only forces a NullPointerException when either argument is null.
                str.getClass();
                hasKey.getClass();
                // An empty accumulator takes the element's text alone, so folding elements A then
                // B gives "A" and then "A, B".
                if (str.length() == 0) {
                    return hasKey.toString();
                }
                StringBuilder sbSb = new StringBuilder(str);
                sbSb.append(", ");
                sbSb.append(hasKey);
                return sbSb.toString();
            case 5:
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                CoroutineContext.Element hasKey2 = (CoroutineContext.Element) obj2;
                coroutineContext.getClass();
                hasKey2.getClass();
                // Removing the element's key first means an element with the same key replaces the
                // old one instead of appearing twice.
                CoroutineContext coroutineContextMinusKey = coroutineContext.minusKey(hasKey2.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // If nothing else is left, the element alone is the result.
                if (coroutineContextMinusKey == empty) {
                    return (CoroutineContext) hasKey2;
                }
                ContinuationInterceptor.Key continuationKey = ContinuationInterceptor.Key;
                ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) coroutineContextMinusKey.get(continuationKey);
                // Without a continuation interceptor the element is simply combined with the
                // remainder.
                if (continuationInterceptor == null) {
                    return new CombinedContext(hasKey2, coroutineContextMinusKey);
                }
                // Otherwise the interceptor is taken out of the remainder and placed in the
                // outermost CombinedContext, with the element and whatever else remains nested
                // inside, or paired directly with the element when nothing else remains.
                CoroutineContext minusKey = coroutineContextMinusKey.minusKey(continuationKey);
                return minusKey == empty ? new CombinedContext(continuationInterceptor, (CoroutineContext) hasKey2) : new CombinedContext(continuationInterceptor, new CombinedContext(hasKey2, minusKey));
            case 11:
                int intValue5 = ((Integer) obj).intValue();
                float floatValue5 = ((Float) obj2).floatValue();
                int noIndex = LightCharacteristic.NO_INDEX;
                return ColorView.defaultColorHelper.adjustColor(intValue5, floatValue5);
            case 12:
                Widget widget = (Widget) obj;
                Widget widget2 = (Widget) obj2;
                Long sortSeq = widget.getSortSeq();
                Long sortSeq2 = widget2.getSortSeq();
                // Comparator result is -1, 0 or 1: with sort sequences 5 and 3 the difference 2
                // gives 1, so the first widget sorts after the second.
                if (sortSeq != null && sortSeq2 != null) {
                    return Long.signum(sortSeq.longValue() - sortSeq2.longValue());
                }
                // A widget with a sort sequence counts as greater than one without, so widgets
                // lacking a sequence come first in ascending order.
                if (sortSeq != null) {
                    return 1;
                }
                if (sortSeq2 != null) {
                    return -1;
                }
                // Without sort sequences, order by id (a missing id counts as 0)
                Long id = widget.getId();
                long idValue = id != null ? id.longValue() : 0L;
                Long id2 = widget2.getId();
                return Long.signum(idValue - (id2 != null ? id2.longValue() : 0L));
            case 13:
                return Integer.valueOf(((Integer) obj).intValue() + 1);
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
