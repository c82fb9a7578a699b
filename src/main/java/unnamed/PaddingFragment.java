/*
 * Supplies the unit-based padding hooks that AbstractPaddingFragment calls. Reads of padding
 * values come from the flash screen. Conversions between sizes and percents go through the view
 * model's flash screen attributes. Swap, clear, override checks and cell selection are delegated
 * to the ColorEditView. Typed text is parsed per padding field and, when valid, applied through
 * AbstractPaddingFragment.applyPaddingValue. Slider ticks for an axis are derived from the grid's
 * column or row count. onDestroyView releases the cached tick lists.
 */
package unnamed;

import android.text.Editable;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashLayerAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents;

import java.util.Arrays;
import java.util.List;

public final class PaddingFragment extends AbstractPaddingFragment {
    public static final int ZERO_INDEX = 0;

    @Override // unnamed.AbstractPaddingFragment
    public final Float getPaddingValue(FlashScreenCellKey key, FlashScreenCellInfo.PaddingType paddingType) {
        return getFlashScreen().getPaddingUnit(key, paddingType);
    }

    @Override // unnamed.AbstractPaddingFragment
    public final FlashScreenCellPaddingPercents getPaddingPercents(FlashScreenCellKey key) {
        return getFlashScreen().getPaddingUnits(key);
    }

    @Override // unnamed.AbstractPaddingFragment
    public final float convertPercent(AxisType axisType, float percent) {
        return getFlashViewModel().flashScreen.getAttr().getSizePercent(axisType, percent);
    }

    @Override // unnamed.AbstractPaddingFragment
    public final float getAxisValue(AxisType axisType, Float size) {
        Float axisSize = getFlashViewModel().flashScreen.getAttr().getSize(axisType, size);
        // A null size from the attributes is reported as 0.0f rather than propagated.
        return axisSize != null ? axisSize.floatValue() : 0.0f;
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void swapPadding() {
        getEditView().swapSelectedPaddingUnits();
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void clearPadding() {
        getEditView().clearSelectedPaddingUnits();
    }

    @Override // unnamed.AbstractPaddingFragment
    public final boolean canSwapPadding() {
        return getEditView().getCanSwapPaddingUnits();
    }

    @Override // unnamed.AbstractPaddingFragment
    public final boolean canClearPadding() {
        return getEditView().getCanClearPaddingUnits();
    }

    @Override // unnamed.AbstractPaddingFragment
    public final boolean hasOverrides() {
        return getEditView().getHasPaddingUnitOverride();
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void selectCells() {
        ColorEditView editView = getEditView();
        FlashScreenCellPaddingPercents percents = getFlashScreen().getEffectivePaddingUnits(getSelectedKey());
        // Cells are matched against the effective padding of the currently selected key, not only
        // its explicit overrides.
        editView.selectCellsMatching(new PaddingCellMatcher(percents, editView, (byte) 0));
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void selectOverrides() {
        getEditView().selectCellsWithPaddingUnits();
    }

    @Override // unnamed.AbstractPaddingFragment
    public final List<Float> getTicksForAxis(AxisType axisType) {
        FlashLayerAttr attr = getFlashScreen().getAttr();
        int flashCount;
        int i = 0;
        switch (axisType) {
            case Horizontal:
                flashCount = attr.getColumns();
                break;
            case Vertical:
                flashCount = attr.getRows();
                break;
            // Any axis other than Horizontal or Vertical is logged and yields null instead of a
            // list.
            default:
                ErrorLog.logUnexpected();
                return null;
        }
        // 51 evenly spaced ticks from 0 up to half of one cell
        float flashInterval = 0.5f / flashCount / 50.0f;
        Float[] ticks = new Float[51];
        while (i < 51) {
            float position = i;
            Float tick = Float.valueOf(position * flashInterval);
            i++;
            // The index is advanced before the store, so slot i - 1 receives the tick computed
            // from the old i; this fills slots 0 through 50.
            ticks[i - 1] = tick;
        }
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove ticks.
        return Arrays.asList(ticks);
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void setPaddingValue(FlashScreenCellInfo.PaddingType paddingType, Float paddingUnit) {
        getEditView().setPadding(paddingType, paddingUnit);
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void onPaddingTextChanged(FlashScreenCellInfo.PaddingType paddingType, Editable s) {
        // The padding type's ordinal indexes getEditTextInfos(), so that array's order must follow
        // PaddingType's declaration order. Input that parses to null is ignored.
        Number number = EditTextValidator.parseFloatInput(getEditTextInfos()[paddingType.ordinal()], s);
        if (number != null) {
            AbstractPaddingFragment.applyPaddingValue(this, paddingType, number.floatValue());
        }
    }

    @Override // unnamed.AbstractPaddingFragment
    public final HintFormatter getHintFormatter() {
        return new HintFormatters((byte) 23);
    }

    @Override // unnamed.AbstractPaddingFragment
    public final void onDestroyView() {
        super.onDestroyView();
        int i = 0;
        // Each slot is nulled in place through a separate counter; the array itself is kept.
        for (List list : this.axisTickLists) {
            this.axisTickLists[i] = null;
            i++;
        }
    }
}
