/*
 * Ways of mirroring a shape drawn on a Canvas. Each constant carries a label string and an icon
 * drawable. flip scales the canvas around the centre of the rectangle, mirroring only on even row
 * indexes, so shapes in consecutive rows alternate between mirrored and normal.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.nordavik.flashlight.R;


public enum ShapeFlipType {
    YAxis(R.string.shape_flip_on_y_axis,  R.drawable.ic_shape_flip_on_y_axis) {
        @Override
        public void flip(Canvas canvas, RectF rect, int rowIndex) {
            // Row 0 gives -1 and mirrors horizontally. Row 1 gives 1 and leaves the shape
            // unchanged.
            float flipX = flipIfEven(rowIndex);
            // Scaling around the rectangle's centre keeps the mirrored shape inside its rectangle.
            // The scale changes the canvas transform in place for every later draw until the
            // transform is restored.
            canvas.scale(flipX, 1, rect.left + rect.width()/2, rect.top + rect.height()/2);
        }
    },
    XAxis(R.string.shape_flip_on_x_axis,  R.drawable.ic_shape_flip_on_x_axis) {
        @Override
        public void flip(Canvas canvas, RectF rect, int rowIndex) {
            float flipY = flipIfEven(rowIndex);
            canvas.scale(1, flipY, rect.left + rect.width()/2, rect.top + rect.height()/2);
        }
    },
    BothAxes(R.string.shape_flip_on_both_axes, R.drawable.ic_shape_flip_on_both_axes) {
        @Override
        public void flip(Canvas canvas, RectF rect, int rowIndex) {
            float flipX = flipIfEven(rowIndex);
            float flipY = flipIfEven(rowIndex);
            // On even rows both factors are -1, which equals a half-turn rotation about the
            // centre.
            canvas.scale(flipX, flipY, rect.left + rect.width()/2, rect.top + rect.height()/2);
        }
    };

    ShapeFlipType(int displayRes, int imageRes) {
        this.displayRes = displayRes;
        this.imageRes = imageRes;
    }

    private final int displayRes;
    public final int getDisplayRes() {
        return this.displayRes;
    }

    public final int getImageRes() {
        return imageRes;
    }

    private final int imageRes;

    public abstract void flip(Canvas canvas, RectF rect, int rowIndex);

    /**
     * Java's % keeps the sign of the dividend, so -1 % 2 is -1 and negative odd rows give 1, while
     * -2 gives -1.
     */
    public final float flipIfEven(int rowIndex) {
        float result;
        if (rowIndex % 2 == 0) result = -1;
        else result = 1;
        return result;
    }

    private final static EnumEntries<ShapeFlipType> ENTRIES = EnumEntriesKt.enumEntries(ShapeFlipType.values());

    public static EnumEntries<ShapeFlipType> getEntries() {
        return ENTRIES;
    }
}
