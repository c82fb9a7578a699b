/*
 * Reads or writes one FlashScreenCellInfo property picked by tag: apply stores a value and matches
 * tests a cell against one, for the color, the stroke color, or the stroke width units. It also
 * builds a ColorPickerDialog seeded with a color.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth;

public final class TagDispatcher implements CellPropertyAccessor {
    /**
     * Sixteen shared instances, one for each tag from 0 to 15.
     */
    public static final TagDispatcher TAG_0 = new TagDispatcher((byte) 0);
    public static final TagDispatcher TAG_1 = new TagDispatcher((byte) 1);
    public static final TagDispatcher TAG_2 = new TagDispatcher((byte) 2);
    public static final TagDispatcher TAG_3 = new TagDispatcher((byte) 3);
    public static final TagDispatcher TAG_4 = new TagDispatcher((byte) 4);
    public static final TagDispatcher TAG_5 = new TagDispatcher((byte) 5);
    public static final TagDispatcher TAG_6 = new TagDispatcher((byte) 6);
    public static final TagDispatcher TAG_7 = new TagDispatcher((byte) 7);
    public static final TagDispatcher TAG_8 = new TagDispatcher((byte) 8);
    public static final TagDispatcher TAG_9 = new TagDispatcher((byte) 9);
    public static final TagDispatcher TAG_10 = new TagDispatcher((byte) 10);
    public static final TagDispatcher TAG_11 = new TagDispatcher((byte) 11);
    public static final TagDispatcher TAG_12 = new TagDispatcher((byte) 12);
    public static final TagDispatcher TAG_13 = new TagDispatcher((byte) 13);
    public static final TagDispatcher TAG_14 = new TagDispatcher((byte) 14);
    public static final TagDispatcher TAG_15 = new TagDispatcher((byte) 15);
    /**
     * 26 selects getColor and setColor, 27 the stroke color, and any other value the stroke width
     * units.
     */
    public final byte tag;

    public TagDispatcher(byte b) {
        this.tag = b;
    }

    @Override
    public final void apply(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        switch (this.tag) {
            case 26:
                Integer num = (Integer) obj;
                // A null color falls back to ColorView.colorBlack; a null stroke color below falls
                // back to colorWhite.
                int intValue = num != null ? num.intValue() : ColorView.colorBlack;
                flashScreenCellInfo.setColor(intValue);
                return;
            case 27:
                Integer num2 = (Integer) obj;
                int intValue2 = num2 != null ? num2.intValue() : ColorView.colorWhite;
                flashScreenCellInfo.updateStrokeColor(intValue2);
                return;
            default:
                // The Float goes through unchanged, null included; a non-Float value throws
                // ClassCastException.
                flashScreenCellInfo.updateStrokeWidthUnits((Float) obj);
                return;
        }
    }

    @Override
    public final boolean matches(FlashScreenCellInfo flashScreenCellInfo, Object obj) {
        FlashScreenCellStrokeWidth flashScreenCellStrokeWidth;
        switch (this.tag) {
            case 26:
                Integer num = (Integer) obj;
                int color = flashScreenCellInfo.getColor();
                // A null value never matches; otherwise the cell's getColor must equal it.
                return (num != null && color == num.intValue()) || false;
            case 27:
                Integer num2 = (Integer) obj;
                // Compares the effective stroke color, and null again never matches.
                int effectiveStrokeColor = flashScreenCellInfo.getEffectiveStrokeColor();
                return (num2 != null && effectiveStrokeColor == num2.intValue()) || false;
            default:
                Float f = (Float) obj;
                FlashScreenCellStrokeInfo strokeInfo = flashScreenCellInfo.getStrokeInfo();
                // Missing stroke info or a missing stroke width yields null units, which go to
                // Preconditions2.k together with the requested value.
                return Preconditions2.k(strokeInfo != null ? (flashScreenCellStrokeWidth = strokeInfo.getStrokeWidth()) == null ? null : flashScreenCellStrokeWidth.getUnits() : null, f);
        }
    }

    /**
     * The bundle comes from StringFormat.m with 0, R.string.color and the keys "dialogId" and
     * "title"; the starting color is added under "color" before the bundle goes to the new
     * dialog's a1.
     */
    public static ColorPickerDialog newColorPickerDialog(int i) {
        Bundle bundle = StringFormat.m(0, R.string.color, "dialogId", "title");
        bundle.putInt("color", i);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.a1(bundle);
        return dialog;
    }
}
