package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Callbacks of a rotation repeat list (RotationRepeatAdapter), picked by tag: 0 runs when a row's
 * popup menu closes and lets the next row open one; 1 gives the angle spinner its values, the
 * angles chosen last (MutableFloatState).
 */
public final class RotationRepeatListener implements Function0 {
    public final RotationRepeatAdapter adapter;
    public final byte tag;

    public RotationRepeatListener(RotationRepeatAdapter adapter, byte tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        if (tag == 0) {
            adapter.attachedSubscription = null;
            return UnitValue.INSTANCE;
        }
        return ((MutableFloatState) adapter.secondaryLazy.getValue()).getValues();
    }
}
