/*
 * Lists the four edges a cell shape can be based on, each with a label string resource and an icon
 * drawable shared with the matching side constants of FlashScreenCellAlignment and
 * FlashScreenCellBaseSide.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenCellBaseEdge {
    Left(R.string.flash_screen_shape_base_side_left, R.drawable.ic_flash_screen_cell_base_side_left),
    Right(R.string.flash_screen_shape_base_side_right, R.drawable.ic_flash_screen_cell_base_side_right),
    Top(R.string.flash_screen_shape_base_side_top, R.drawable.ic_flash_screen_cell_base_side_top),
    Bottom(R.string.flash_screen_shape_base_side_bottom, R.drawable.ic_flash_screen_cell_base_side_bottom);

    /**
     * getEntries returns Left, Right, Top and Bottom in that order, with no Center entry.
     */
    private static final EnumEntries<FlashScreenCellBaseEdge> entries = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject(null);
    private final int descRes;
    private final int drawableRes;

    FlashScreenCellBaseEdge(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<FlashScreenCellBaseEdge> getEntries() {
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
         * Bottom is the default here even though it is declared last, whereas
         * FlashScreenCellBaseSide defaults to Center.
         */
        public final FlashScreenCellBaseEdge getDefault() {
            return FlashScreenCellBaseEdge.Bottom;
        }

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
