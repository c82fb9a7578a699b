/*
 * Lists the two cell kinds. Each carries a string resource for its description and a drawable
 * resource for its icon. The companion names Shape as the default, and getEntries returns an entry
 * list built once from values().
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenCellType {
    Shape(R.string.flash_screen_cell_type_shape, R.drawable.ic_flash_screen_shape),
    FlashScreen(R.string.flash_screen_cell_type_flash_screen, R.drawable.ic_flash_screen);

    /**
     * Built once from values(), so the entries follow declaration order: Shape first, then
     * FlashScreen.
     */
    private static final EnumEntries<FlashScreenCellType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject(null);
    @StringRes
    private final int descRes;
    @DrawableRes
    private final int drawableRes;

    FlashScreenCellType(@StringRes int descRes, @DrawableRes int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<FlashScreenCellType> getEntries() {
        return ENTRIES;
    }

    public @StringRes int getDescRes() {
        return descRes;
    }

    public @DrawableRes int getDrawableRes() {
        return drawableRes;
    }

    public static final class CompanionObject {
        /**
         * Shape is the default cell type returned by getDefault.
         */
        private final FlashScreenCellType default_ = Shape;

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        private CompanionObject() {
        }

        public FlashScreenCellType getDefault() {
            return default_;
        }
    }
}
