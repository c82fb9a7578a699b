/*
 * Lists the four corners a cell shape can be based on, each pairing a label string resource with
 * an icon drawable; these are the same resources FlashScreenCellAlignment uses for its corner
 * constants.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenCellBaseCorner {
    TopLeft(R.string.flash_screen_shape_base_corner_top_left, R.drawable.ic_flash_screen_cell_base_corner_top_left),
    TopRight(R.string.flash_screen_shape_base_corner_top_right, R.drawable.ic_flash_screen_cell_base_corner_top_right),
    BottomLeft(R.string.flash_screen_shape_base_corner_bottom_left, R.drawable.ic_flash_screen_cell_base_corner_bottom_left),
    BottomRight(R.string.flash_screen_shape_base_corner_bottom_right, R.drawable.ic_flash_screen_cell_base_corner_bottom_right);

    /**
     * getEntries returns the constants in declaration order: TopLeft, TopRight, BottomLeft,
     * BottomRight.
     */
    private static final EnumEntries<FlashScreenCellBaseCorner> entries = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject(null);
    private final int descRes;
    private final int drawableRes;

    FlashScreenCellBaseCorner(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<FlashScreenCellBaseCorner> getEntries() {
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
         * TopLeft, the first declared constant, is the default.
         */
        public final FlashScreenCellBaseCorner getDefault() {
            return FlashScreenCellBaseCorner.TopLeft;
        }

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
