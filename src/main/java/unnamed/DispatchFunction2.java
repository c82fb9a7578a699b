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
                str.getClass();
                hasKey.getClass();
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
                CoroutineContext coroutineContextMinusKey = coroutineContext.minusKey(hasKey2.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (coroutineContextMinusKey == empty) {
                    return (CoroutineContext) hasKey2;
                }
                ContinuationInterceptor.Key continuationKey = ContinuationInterceptor.Key;
                ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) coroutineContextMinusKey.get(continuationKey);
                if (continuationInterceptor == null) {
                    return new CombinedContext(hasKey2, coroutineContextMinusKey);
                }
                CoroutineContext minusKey = coroutineContextMinusKey.minusKey(continuationKey);
                return minusKey == empty ? new CombinedContext(continuationInterceptor, (CoroutineContext) hasKey2) : new CombinedContext(continuationInterceptor, new CombinedContext(hasKey2, minusKey));
            case 6:
                boolean z = ((Boolean) obj).booleanValue() || (((CoroutineContext.Element) obj2) instanceof ads_mobile_sdk.my3);
                return Boolean.valueOf(z);
            case 7:
                CoroutineContext acc = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                if (element instanceof ads_mobile_sdk.my3) {
                    return acc.plus(new ads_mobile_sdk.my3());
                }
                return acc.plus((CoroutineContext) element);
            case 8:
                return FlashTransform.clearAxis((FlashTransform) obj, (AxisType) obj2);
            case 9:
                return FlashTransform.applyAxis((FlashTransform) obj, (AxisType) obj2);
            case 10:
                return FlashTransform.toggleAxis((FlashTransform) obj, (AxisType) obj2);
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
                if (sortSeq != null && sortSeq2 != null) {
                    return Long.signum(sortSeq.longValue() - sortSeq2.longValue());
                }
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
            case 14:
                Integer numValueOf = null;
                CoroutineContext.Element acc2 = (CoroutineContext.Element) obj2;
                if (acc2 instanceof ThreadContextUpdater) {
                    if (obj instanceof Integer) {
                        numValueOf = (Integer) obj;
                    }
                    int iIntValue = numValueOf != null ? numValueOf.intValue() : 1;
                    return iIntValue == 0 ? acc2 : Integer.valueOf(iIntValue + 1);
                }
                return obj;
            case 15:
                ThreadContextUpdater updater = (ThreadContextUpdater) obj;
                CoroutineContext.Element hasKey3 = (CoroutineContext.Element) obj2;
                return updater != null ? updater : hasKey3 instanceof ThreadContextUpdater ? (ThreadContextUpdater) hasKey3 : null;
            default:
                ThreadContextState state = (ThreadContextState) obj;
                CoroutineContext.Element hasKey4 = (CoroutineContext.Element) obj2;
                if (hasKey4 instanceof ThreadContextUpdater) {
                    ThreadContextUpdater updater2 = (ThreadContextUpdater) hasKey4;
                    Object objUpdateThreadContext = updater2.updateThreadContext(state.context);
                    Object[] objArr = state.values;
                    int i3 = state.index;
                    objArr[i3] = objUpdateThreadContext;
                    ThreadContextUpdater[] updaters = state.elements;
                    state.index = i3 + 1;
                    updaters[i3] = updater2;
                }
                return state;
        }
    }
}
