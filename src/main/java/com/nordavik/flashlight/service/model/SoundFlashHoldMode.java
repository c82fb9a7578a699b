/*
 * Lists the two hold modes for sound-triggered flashing. Each mode carries a string resource for
 * its description and a drawable resource for its icon.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nordavik.flashlight.R;


public enum SoundFlashHoldMode {
    Restart(R.string.sound_flash_hold_mode_restart, R.drawable.ic_sound_flash_hold_mode_restart),
    Toggle(R.string.sound_flash_hold_mode_toggle, R.drawable.ic_sound_flash_hold_mode_toggle);

    /**
     * Built once from values(), so it lists Restart and then Toggle, in declaration order.
     */
    private static final EnumEntries<SoundFlashHoldMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @StringRes
    private final int descRes;

    @DrawableRes
    private final int drawableRes;

    SoundFlashHoldMode(@StringRes int descRes, @DrawableRes int drawableRes) {
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public static EnumEntries<SoundFlashHoldMode> getEntries() {
        return ENTRIES;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
