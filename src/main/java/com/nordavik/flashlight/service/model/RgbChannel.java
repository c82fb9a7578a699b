/*
 * Red, green and blue channels of an Android packed color int. Each constant can read its own
 * channel or return a new color with only that channel replaced.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.graphics.Color;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RgbChannel {
    R {
        @Override
        public int get(int color) {
            return Color.red(color);
        }

        @Override
        public int set(int color, int value) {
            // Rebuilds the color through Color.rgb from the new value and the other two channels,
            // which forces alpha to 0xFF. For example, R.set(0x80102030, 0xFF) gives 0xFFFF2030.
            // The value is expected to be in the range 0 to 255.
            return Color.rgb(
                    value,
                    G.get(color),
                    B.get(color)
            );
        }
    },
    G {
        @Override
        public int get(int color) {
            return Color.green(color);
        }

        @Override
        public int set(int color, int value) {
            // Same rebuild as R, with green replaced.
            return Color.rgb(
                    R.get(color),
                    value,
                    B.get(color)
            );
        }
    },
    B {
        @Override
        public int get(int color) {
            return Color.blue(color);
        }

        @Override
        public int set(int color, int value) {
            // Same rebuild as R, with blue replaced.
            return Color.rgb(
                    R.get(color),
                    G.get(color),
                    value
            );
        }
    };

    public final static Companion Companion = new Companion(null);
    private final static EnumEntries<RgbChannel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RgbChannel> getEntries() {
        return ENTRIES;
    }

    public abstract int get(int color);

    public abstract int set(int color, int value);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Formats a channel value as a plain decimal string, so 255 gives "255".
         */
        public final String valueToString(int value) {
            return String.valueOf(value);
        }
    }
}
