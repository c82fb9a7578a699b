package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How a view box fits into a cell. Each constant carries a description string and an icon
 * resource.
 */
public enum FlashScreenViewBoxFit {
    /** Center the cell and scale to width */
    WidthCenter(R.string.flash_screen_view_box_fit_width_center, R.drawable.ic_fit_width_center),

    /** Top-align and scale the cell to width */
    WidthTop(R.string.flash_screen_view_box_fit_width_top, R.drawable.ic_fit_width_top),

    /** Bottom-align and scale the cell to width */
    WidthBottom(R.string.flash_screen_view_box_fit_width_bottom, R.drawable.ic_fit_width_bottom),

    /** Center the cell and scale to height */
    HeightCenter(R.string.flash_screen_view_box_fit_height_center, R.drawable.ic_fit_height_center),

    /** Left-align and scale the cell to height */
    HeightLeft(R.string.flash_screen_view_box_fit_height_left, R.drawable.ic_fit_height_left),

    /** Right-align and scale the cell to height */
    HeightRight(R.string.flash_screen_view_box_fit_height_right, R.drawable.ic_fit_height_right),

    /** Scale to both width and height */
    WidthAndHeight(R.string.flash_screen_view_box_fit_width_and_height, R.drawable.ic_fit_width_and_height);

    /**
     * Built from values(), so entries follow declaration order, and reordering the constants
     * changes their positions.
     */
    private static final EnumEntries<FlashScreenViewBoxFit> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int descRes;
    private final int drawableRes;

    /**
     * Both arguments are resource ids from R; callers resolve them against a Context.
     */
    FlashScreenViewBoxFit(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    /** Pre-allocated list of enum entries. */
    public static EnumEntries<FlashScreenViewBoxFit> getEntries() { return ENTRIES; }

    public int getDescRes() { return descRes; }
    public int getDrawableRes() { return drawableRes; }

    // ************************************************************
    // * Companion
    // ************************************************************

    public static final class CompanionObject {

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * WidthCenter is the default fit.
         */
        public FlashScreenViewBoxFit getDefault() { return WidthCenter; }

        private CompanionObject() { }
    }

    public static final CompanionObject Companion = new CompanionObject(null);
}
