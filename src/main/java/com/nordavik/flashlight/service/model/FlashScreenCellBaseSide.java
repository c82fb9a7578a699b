/*
 * Lists a center position plus four sides for a cell shape's base, each with a label string
 * resource and an icon drawable. It holds the four FlashScreenCellBaseEdge constants plus Center,
 * using the same resources.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenCellBaseSide {
    Center(R.string.flash_screen_shape_base_side_center, R.drawable.ic_flash_screen_cell_base_side_center),
    Left(R.string.flash_screen_shape_base_side_left, R.drawable.ic_flash_screen_cell_base_side_left),
    Right(R.string.flash_screen_shape_base_side_right, R.drawable.ic_flash_screen_cell_base_side_right),
    Top(R.string.flash_screen_shape_base_side_top, R.drawable.ic_flash_screen_cell_base_side_top),
    Bottom(R.string.flash_screen_shape_base_side_bottom, R.drawable.ic_flash_screen_cell_base_side_bottom);

    /**
     * getEntries returns Center first, then Left, Right, Top and Bottom.
     */
    private static final EnumEntries<FlashScreenCellBaseSide> entries = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject(null);
    private final int descRes;
    private final int drawableRes;

    FlashScreenCellBaseSide(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<FlashScreenCellBaseSide> getEntries() {
        return entries;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public static final class CompanionObject {
        private CompanionObject() {
        }

        /**
         * Center is the default, unlike FlashScreenCellBaseEdge, whose default is Bottom.
         */
        public final FlashScreenCellBaseSide getDefault() {
            return FlashScreenCellBaseSide.Center;
        }

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
