/*
 * Lists the two path fill rules a user can pick. Each one is tied to a string resource for display
 * and to the Android Path.FillType it applies. NonZero maps to WINDING and is the default that the
 * companion returns.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.graphics.Path;

import com.nordavik.flashlight.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashScreenPathFillRule {
    NonZero(R.string.flash_screen_path_fill_rule_nonzero, Path.FillType.WINDING),
    EvenOdd(R.string.flash_screen_path_fill_rule_evenodd, Path.FillType.EVEN_ODD);

    /**
     * Built once from values(), in declaration order: NonZero, then EvenOdd.
     */
    private static final EnumEntries<FlashScreenPathFillRule> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CompanionObject Companion = new CompanionObject(null);
    /**
     * Enum constants are initialised before other static fields, so NonZero already exists here.
     */
    private static final FlashScreenPathFillRule default_ = FlashScreenPathFillRule.NonZero;
    private final int displayRes;
    private final Path.FillType fillType;

    FlashScreenPathFillRule(int displayRes, Path.FillType fillType) {
        this.displayRes = displayRes;
        this.fillType = fillType;
    }

    public final int getDisplayRes() {
        return displayRes;
    }

    public final Path.FillType getFillType() {
        return fillType;
    }

    public static EnumEntries<FlashScreenPathFillRule> getEntries() {
        return $ENTRIES;
    }

    public static final class CompanionObject {
        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        private CompanionObject() {}

        /**
         * Always returns NonZero.
         */
        public final FlashScreenPathFillRule getDefault() {
            return FlashScreenPathFillRule.default_;
        }
    }
}
