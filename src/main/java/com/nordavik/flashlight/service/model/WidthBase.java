/*
 * Lists the bases against which a screen stroke width can be measured, each with a description
 * string, an icon and an AxisType. Width maps to the horizontal axis and Height to the vertical
 * one. The companion names Width as the default.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum WidthBase {
    Width(R.string.flash_screen_stroke_width_base_width, R.drawable.ic_stroke_width_base_width) {
        @Override
        public AxisType getAxisType() {
            return AxisType.Horizontal;
        }
    },
    Height(R.string.flash_screen_stroke_width_base_height, R.drawable.ic_stroke_width_base_height) {
        @Override
        public AxisType getAxisType() {
            return AxisType.Vertical;
        }
    },
    WidthAndHeight(R.string.flash_screen_stroke_width_base_width_and_height, R.drawable.ic_stroke_width_base_width_and_height) {
        private AxisType axisType;

        @Override
        public AxisType getAxisType() {
            return this.axisType;
        }
    };

    /**
     * Built once from values(), so the entries keep declaration order: Width, Height,
     * WidthAndHeight.
     */
    private static final EnumEntries<WidthBase> entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final int descRes;
    /**
     * Drawable resource for the constant's icon, exposed through getDrawableRes.
     */
    private final int drawableRes;

    WidthBase(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    /**
     * Delegates unchanged; the marker only makes the signature distinct.
     */
    WidthBase(int descRes, int drawableRes, DefaultConstructorMarker marker) {
        this(descRes, drawableRes);
    }

    /**
     * Each constant overrides this with its own body.
     */
    public abstract AxisType getAxisType();

    public final int getDescRes() {
        return this.descRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final WidthBase getDefault() {
            // Returns Width on every call.
            return WidthBase.Width;
        }
    }

    public static EnumEntries<WidthBase> getEntries() {
        return entries;
    }
}
