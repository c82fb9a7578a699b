/*
 * Two slideshow orderings, each with a description string and a drawable. The companion reports
 * Linear as the default.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SlideshowMode {
    Linear(R.string.slide_show_mode_linear,  R.drawable.ic_mode_linear),
    Shuffle(R.string.slide_show_mode_shuffle,  R.drawable.ic_mode_shuffle);

    SlideshowMode(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    private final int descRes;
    public final int getDrawableRes() { return this.drawableRes; }

    private final int drawableRes;

    public final static CompanionObject Companion = new CompanionObject(null);
    private final static EnumEntries<SlideshowMode> ENTRIES = EnumEntriesKt.enumEntries(SlideshowMode.values());

    public static EnumEntries<SlideshowMode> getEntries() {
        return ENTRIES;
    }

    public static final class CompanionObject {
        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        private CompanionObject() {
        }

        public final SlideshowMode getDEFAULT_MODE() {
            return DEFAULT_MODE;
        }

        /**
         * Initialised when CompanionObject is first loaded. Linear already exists by then because
         * the enum's constants are created before it.
         */
        private final static SlideshowMode DEFAULT_MODE = Linear;
    }


}
