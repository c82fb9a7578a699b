/*
 * Names the two screen axes. Each constant carries a description string resource and a portrait
 * flag, and overrides getOther to return the opposite axis. AspectRatio.getSize maps Horizontal to
 * width and Vertical to height.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;


public enum AxisType {
    Horizontal(R.string.flash_screen_axis_horizontal, false) {
        @Override
        public AxisType getOther() {
            return AxisType.Vertical;
        }
    },
    /**
     * Only Vertical sets portrait to true.
     */
    Vertical(R.string.flash_screen_axis_vertical, true) {
        @Override
        public AxisType getOther() {
            return AxisType.Horizontal;
        }
    },
    ;

    private final int descRes;
    private final boolean portrait;

    private AxisType(int descRes, boolean portrait) {
        this.descRes = descRes;
        this.portrait = portrait;
    }

    /**
     * Each constant returns the other constant, so calling it twice gives back the starting axis.
     */
    abstract public AxisType getOther();

    public final int getDescRes() {
        return descRes;
    }

    public final boolean getPortrait() {
        return portrait;
    }

    /**
     * Built once, with Horizontal before Vertical.
     */
    private static final EnumEntries<AxisType> entries = EnumEntriesKt.enumEntries(AxisType.values());

    public static EnumEntries<AxisType> getEntries() {
        return entries;
    }
}
