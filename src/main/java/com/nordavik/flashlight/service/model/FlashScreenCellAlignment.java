/*
 * Lists nine cell placements, namely center, the four sides and the four corners, each pairing a
 * string resource for its label with a drawable for its icon. The side and corner constants reuse
 * exactly the resources of FlashScreenCellBaseSide and FlashScreenCellBaseCorner, so matching
 * values show the same label and icon across all three enums.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenCellAlignment {
    Center(R.string.flash_screen_shape_base_side_center, R.drawable.ic_flash_screen_cell_base_side_center),
    Left(R.string.flash_screen_shape_base_side_left, R.drawable.ic_flash_screen_cell_base_side_left),
    Right(R.string.flash_screen_shape_base_side_right, R.drawable.ic_flash_screen_cell_base_side_right),
    Top(R.string.flash_screen_shape_base_side_top, R.drawable.ic_flash_screen_cell_base_side_top),
    Bottom(R.string.flash_screen_shape_base_side_bottom, R.drawable.ic_flash_screen_cell_base_side_bottom),
    TopLeft(R.string.flash_screen_shape_base_corner_top_left, R.drawable.ic_flash_screen_cell_base_corner_top_left),
    TopRight(R.string.flash_screen_shape_base_corner_top_right, R.drawable.ic_flash_screen_cell_base_corner_top_right),
    BottomLeft(R.string.flash_screen_shape_base_corner_bottom_left, R.drawable.ic_flash_screen_cell_base_corner_bottom_left),
    BottomRight(R.string.flash_screen_shape_base_corner_bottom_right, R.drawable.ic_flash_screen_cell_base_corner_bottom_right);

    /**
     * Entries follow declaration order, so getEntries lists Center first, then the four sides, and
     * the four corners last.
     */
    private static final EnumEntries<FlashScreenCellAlignment> entries = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject(null);
    private final int descRes;
    private final int drawableRes;

    FlashScreenCellAlignment(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<FlashScreenCellAlignment> getEntries() {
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
         * Center is the default, the same as FlashScreenCellBaseSide's default.
         */
        public final FlashScreenCellAlignment getDefault() {
            return FlashScreenCellAlignment.Center;
        }

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
