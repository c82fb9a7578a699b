/*
 * Lists the content-rotation choices shown to the user, each with a label string, an icon and the
 * CellTransform rotate type it applies. None carries a null rotate type, so callers of
 * getRotateType must handle null.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;


public enum ContentRotateType {
    None(null, R.string.none, R.drawable.ic_none),
    CounterRotateShape(CellTransform.RotateType.Shape, R.string.flash_screen_rotation_repeat_content_counter_rotate_shape, R.drawable.ic_rotate_shape_ccw),
    CounterRotateCell(CellTransform.RotateType.Cell, R.string.flash_screen_rotation_repeat_content_counter_rotate_cell, R.drawable.ic_rotate_cell_ccw);

    private final CellTransform.RotateType rotateType;
    private final int displayRes;
    private final int drawableRes;

    /**
     * Built once from values() so getEntries returns the same list in declaration order on every
     * call.
     */
    private static final EnumEntries<ContentRotateType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    ContentRotateType(CellTransform.RotateType rotateType, int displayRes, int drawableRes) {
        this.rotateType = rotateType;
        this.displayRes = displayRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<ContentRotateType> getEntries() {
        return $ENTRIES;
    }

    public final int getDisplayRes() {
        return this.displayRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    /**
     * Returns null for None; the other two return Shape and Cell respectively.
     */
    public final CellTransform.RotateType getRotateType() {
        return this.rotateType;
    }
}
