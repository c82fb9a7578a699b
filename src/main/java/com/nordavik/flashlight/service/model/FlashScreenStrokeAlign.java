/*
 * Enumerates the three places a stroke can sit relative to a shape's boundary, each constant
 * carrying a string resource for its description and a drawable resource for its icon. Callers
 * list the choices through the pre-built entries and get the fallback choice, Center, through the
 * Companion instance.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenStrokeAlign {
    /** Stroke is centered on the shape boundary. */
    Center(R.string.flash_screen_stroke_align_center, R.drawable.ic_stroke_align_center),

    /** Stroke is drawn inside the shape boundary. */
    Inside(R.string.flash_screen_stroke_align_inside, R.drawable.ic_stroke_align_inside),

    /** Stroke is drawn outside the shape boundary. */
    Outside(R.string.flash_screen_stroke_align_outside, R.drawable.ic_stroke_align_outside);

    /**
     * Built from values(), so callers iterate in declaration order: Center, Inside, Outside.
     */
    private static final EnumEntries<FlashScreenStrokeAlign> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int descRes;
    private final int drawableRes;

    FlashScreenStrokeAlign(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    /** Pre-allocated list of enum entries. */
    public static EnumEntries<FlashScreenStrokeAlign> getEntries() { return ENTRIES; }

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
         * Reads default_ only when called, so it sees Center even though Companion is created
         * before default_ is assigned during class initialization.
         */
        public FlashScreenStrokeAlign getDefault() { return default_; }

        private CompanionObject() { }
    }

    public static final CompanionObject Companion = new CompanionObject(null);

    private static final FlashScreenStrokeAlign default_ = Center;
}
