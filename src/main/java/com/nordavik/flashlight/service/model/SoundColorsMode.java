/*
 * Defines the three sound-driven colour modes, each carrying a string resource for its description
 * and a drawable resource for its icon; both are fixed at construction and read through getDescRes
 * and getDrawableRes.
 */
package com.nordavik.flashlight.service.model;

import com.nordavik.flashlight.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SoundColorsMode {
    /**
     * Declaration order sets each mode's ordinal and its position in getEntries.
     */
    Linear(R.string.sound_colors_mode_linear,R.drawable.ic_sound_colors_mode_linear) ,
    Shuffle(R.string.sound_colors_mode_shuffle,R.drawable.ic_sound_colors_mode_shuffle) ,
    Volume(R.string.sound_colors_mode_volume,R.drawable.ic_sound_colors_mode_volume) ;

    private final int descRes;
    private final int drawableRes;

    /**
     * Stores both resource ids as given; nothing here resolves them to text or images.
     */
    SoundColorsMode(int descRes, int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    private static final EnumEntries<SoundColorsMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<SoundColorsMode> getEntries() {
        return $ENTRIES;
    }

    public final int getDescRes() {
        return descRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }
}
