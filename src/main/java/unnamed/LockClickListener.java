/*
 * Handles a click on the lock view of one padding axis: it flips that axis's LockState and marks
 * it settled. When the result is locked, it reads the current cell's effective paddings for the
 * axis, lets the fragment choose a value and a side, and writes that value back through the
 * fragment's padding update.
 */
package unnamed;

import android.view.View;

import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents;

import java.util.ArrayList;
import java.util.List;

/**
 * A click on one view of a padding axis lock ({unlocked, locked}): the axis lock takes the other
 * state; locking copies the focused (or else the larger) padding of that axis to its sibling.
 */
public final class LockClickListener implements View.OnClickListener {
    public final AbstractPaddingFragment fragment;
    public final FlashScreenCellInfo.PaddingAxisLockType lockType;
    public final LockOption side;

    public LockClickListener(AbstractPaddingFragment fragment, FlashScreenCellInfo.PaddingAxisLockType lockType,
                             LockOption side) {
        this.fragment = fragment;
        this.lockType = lockType;
        this.side = side;
    }

    @Override
    public void onClick(View view) {
        // The clicked view shows the current state, so resolve yields the other one: clicking
        // Unlocked locks.
        boolean locked = side.resolve() == LockOption.Locked;
        LockState state = fragment.axisLockStates[lockType.ordinal()];
        state.setLocked(locked);
        state.markInitialized();
        // Unlocking leaves the padding values as they are.
        if (!locked) {
            return;
        }
        FlashScreenCellPaddingPercents percents = fragment.getPaddingPercents(fragment.getCellController().getCellForDetail());
        if (percents == null) {
            return;
        }
        List<FlashScreenCellInfo.PaddingType> types = lockType.getPaddingTypes();
        List<Float> values = new ArrayList<>();
        // values keeps the order of types, so findFocusedCell can pair each value with its side.
        for (FlashScreenCellInfo.PaddingType type : types) {
            values.add(percents.getEffective(type));
        }
        ObjectPair pair = fragment.findFocusedCell(values, types);
        if (pair != null) {
            FlashScreenCellInfo.PaddingType type = (FlashScreenCellInfo.PaddingType) pair.second;
            AbstractPaddingFragment.updatePaddingValue(fragment, type,
                    fragment.getAxisValue(type.getAxisType(), ((Number) pair.first).floatValue()));
        }
    }
}
