package com.nordavik.flashlight.service.model;

import com.nordavik.flashlight.R;

import unnamed.b05;
import unnamed.xj0;
import unnamed.ya0;

/**
 * The four corners a cell's base can sit on. The resources are shared with the corner constants of
 * FlashScreenCellAlignment.
 */
public enum FlashScreenCellBaseCorner {
    TopLeft(R.string.flash_screen_shape_base_corner_top_left, R.drawable.ic_flash_screen_cell_base_corner_top_left),
    TopRight(R.string.flash_screen_shape_base_corner_top_right, R.drawable.ic_flash_screen_cell_base_corner_top_right),
    BottomLeft(R.string.flash_screen_shape_base_corner_bottom_left, R.drawable.ic_flash_screen_cell_base_corner_bottom_left),
    BottomRight(R.string.flash_screen_shape_base_corner_bottom_right, R.drawable.ic_flash_screen_cell_base_corner_bottom_right);

    private static final xj0<FlashScreenCellBaseCorner> entries = b05.f(values());
    public static final Companion Companion = new Companion(null);
    private final int descRes;
    private final int drawableRes;

    FlashScreenCellBaseCorner(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static xj0 getEntries() {
        return entries;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * TopLeft is the default corner.
         */
        public final FlashScreenCellBaseCorner getDefault() {
            return FlashScreenCellBaseCorner.TopLeft;
        }

        public Companion(ya0 marker) {
            this();
        }
    }
}
