/*
 * Holds several two-argument fold steps chosen by kind, each taking an accumulator and either one
 * coroutine context element or an axis. Cases 6 and 7 test for or rebuild a context around my3
 * elements, and 8 to 10 pass a transform and an axis to FlashTransform. Case 14 counts
 * ThreadContextUpdater elements, 15 finds one, and the default applies each one to a
 * ThreadContextState.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashTransform;

/**
 * Roles of the merged DispatchFunction2 that nothing in the tree creates: library internals (6
 * and 7 an ads SDK context element check and fold, 14 to 16 kotlinx.coroutines' thread context
 * folds) and 8 to 10, axis folds of a FlashTransform whose helpers exist nowhere. Split out by
 * use; stays out of the build.
 */
final class DispatchFunction2LibraryRoles {
    public final byte kind;

    DispatchFunction2LibraryRoles(byte b) {
        this.kind = b;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 6:
                // True once any element so far was a my3, because a true accumulator
                // short-circuits the check.
                boolean z = ((Boolean) obj).booleanValue() || (((CoroutineContext.Element) obj2) instanceof ads_mobile_sdk.my3);
                return Boolean.valueOf(z);
            case 7:
                CoroutineContext acc = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // A my3 element is replaced by a new my3 instance, and every other element is
                // added as it is.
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
            case 14:
                Integer numValueOf = null;
                CoroutineContext.Element acc2 = (CoroutineContext.Element) obj2;
                if (acc2 instanceof ThreadContextUpdater) {
                    if (obj instanceof Integer) {
                        numValueOf = (Integer) obj;
                    }
                    // A non-Integer accumulator counts as 1, so the first updater turns a null
                    // start into 2. An accumulator of 0 returns the updater itself instead of a
                    // number.
                    int iIntValue = numValueOf != null ? numValueOf.intValue() : 1;
                    return iIntValue == 0 ? acc2 : Integer.valueOf(iIntValue + 1);
                }
                // Elements that are not updaters leave the accumulator unchanged.
                return obj;
            case 15:
                ThreadContextUpdater updater = (ThreadContextUpdater) obj;
                CoroutineContext.Element hasKey3 = (CoroutineContext.Element) obj2;
                // Keeps the first updater found: once the accumulator is non-null it is returned
                // unchanged.
                return updater != null ? updater : hasKey3 instanceof ThreadContextUpdater ? (ThreadContextUpdater) hasKey3 : null;
            default:
                ThreadContextState state = (ThreadContextState) obj;
                CoroutineContext.Element hasKey4 = (CoroutineContext.Element) obj2;
                if (hasKey4 instanceof ThreadContextUpdater) {
                    ThreadContextUpdater updater2 = (ThreadContextUpdater) hasKey4;
                    Object objUpdateThreadContext = updater2.updateThreadContext(state.context);
                    Object[] objArr = state.values;
                    int i3 = state.index;
                    // values and elements share index, so the value updateThreadContext returns
                    // and its updater sit in the same slot. Both arrays need room for every
                    // updater the fold meets.
                    objArr[i3] = objUpdateThreadContext;
                    ThreadContextUpdater[] updaters = state.elements;
                    state.index = i3 + 1;
                    updaters[i3] = updater2;
                }
                return state;
        }
    }
}
