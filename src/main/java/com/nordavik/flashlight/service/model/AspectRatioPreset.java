/*
 * Names the fixed aspect ratios offered as presets, each wrapping one AspectRatio built at class
 * initialization. Every pair lists the larger side first, so each passes the AspectRatio check.
 * The same instance is returned on each call.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AspectRatioPreset {
    Ar1x1(new AspectRatio(1, 1)),
    Ar2x1(new AspectRatio(2, 1)),
    Ar3x2(new AspectRatio(3, 2)),
    Ar4x3(new AspectRatio(4, 3)),
    Ar5x3(new AspectRatio(5, 3)),
    Ar5x4(new AspectRatio(5, 4)),
    Ar16x9(new AspectRatio(16, 9)),
    Ar16x10(new AspectRatio(16, 10)),
    ;

    /**
     * One shared instance per constant; its fields are final, so sharing it does not expose
     * mutable state.
     */
    private final AspectRatio aspectRatioDim;

    private AspectRatioPreset(AspectRatio aspectRatioDim) {
        this.aspectRatioDim = aspectRatioDim;
    }

    public final AspectRatio getAspectRatioDim() {
        return aspectRatioDim;
    }

    /**
     * Holds the eight presets in declaration order, 1:1 first.
     */
    private static final EnumEntries<AspectRatioPreset> entries = EnumEntriesKt.enumEntries(AspectRatioPreset.values());

    public static EnumEntries<AspectRatioPreset> getEntries() {
        return entries;
    }
}
