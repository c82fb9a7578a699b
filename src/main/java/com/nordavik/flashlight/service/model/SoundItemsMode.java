/*
 * Lists the three ways a set of sound items can be stepped through, each with a description string
 * and an icon drawable. Linear is the default, available both as the DEFAULT_MODE field and
 * through the Companion getter.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nordavik.flashlight.R;


public enum SoundItemsMode {
    Linear(R.string.sound_items_mode_linear, R.drawable.ic_mode_linear),
    Shuffle(R.string.sound_items_mode_shuffle, R.drawable.ic_mode_shuffle),
    Volume(R.string.sound_items_mode_volume, R.drawable.ic_mode_volume);

    /**
     * Built once from values(), so it lists Linear, Shuffle and then Volume, in declaration order.
     */
    private static final EnumEntries<SoundItemsMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    /**
     * Linear is the default mode; the Companion getter returns this same field.
     */
    public static final SoundItemsMode DEFAULT_MODE = Linear;

    @StringRes
    private final int descRes;

    @DrawableRes
    private final int drawableRes;

    SoundItemsMode(@StringRes int descRes, @DrawableRes int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<SoundItemsMode> getEntries() {
        return ENTRIES;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns the same constant as the static DEFAULT_MODE field.
         */
        public SoundItemsMode getDEFAULT_MODE() {
            return SoundItemsMode.DEFAULT_MODE;
        }
    }
}
