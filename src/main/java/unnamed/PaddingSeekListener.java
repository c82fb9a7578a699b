/*
 * Links a SeekBar to one padding type of an AbstractPaddingFragment. A user move maps the progress
 * index to a value in the fragment's tick list for that padding's axis and applies it to the
 * fragment. Touch start and stop set and then clear three flags: the shared lock state's tracking
 * flag, the fragment's padding lock state, and the lock state for the padding's lock axis.
 */
package unnamed;

import android.widget.SeekBar;

import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

import java.util.List;

public final class PaddingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FlashScreenCellInfo.PaddingType paddingType;
    public final AbstractPaddingFragment cellOwner;
    public final SeekBarState2 lockState;

    public PaddingSeekListener(FlashScreenCellInfo.PaddingType paddingType, AbstractPaddingFragment cellOwner, SeekBarState2 lockState) {
        this.paddingType = paddingType;
        this.cellOwner = cellOwner;
        this.lockState = lockState;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Progress set from code is ignored, so programmatic updates do not feed back into the
        // padding.
        if (fromUser) {
            FlashScreenCellInfo.PaddingType paddingType = this.paddingType;
            int ordinal = paddingType.getAxisType().ordinal();
            AbstractPaddingFragment cellOwner = this.cellOwner;
            // Tick lists are indexed by axis ordinal; a null list makes the move do nothing.
            List list = cellOwner.axisTickLists[ordinal];
            if (list != null) {
                // Progress i is used directly as a list index, so the SeekBar range must fit the
                // list size, or get throws IndexOutOfBoundsException.
                float floatValue = ((Number) list.get(i)).floatValue();
                AbstractPaddingFragment.applyPaddingValue(cellOwner, paddingType, cellOwner.getAxisValue(paddingType.getAxisType(), floatValue));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.lockState.isTracking = true;
        AbstractPaddingFragment cellOwner = this.cellOwner;
        cellOwner.paddingLockState.lastProgress = true;
        // Lock states are indexed by the lock-axis ordinal, which is taken separately from the
        // axis ordinal used for tick lists.
        cellOwner.axisLockStates[this.paddingType.getAxisLockType().ordinal()].lastProgress = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.lockState.isTracking = false;
        AbstractPaddingFragment cellOwner = this.cellOwner;
        // Clears the same two fragment flags that onStartTrackingTouch set.
        cellOwner.paddingLockState.lastProgress = false;
        cellOwner.axisLockStates[this.paddingType.getAxisLockType().ordinal()].lastProgress = false;
    }
}
