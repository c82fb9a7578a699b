/*
 * Lists fixed categories, each with a string resource for its name and a flag that says whether it
 * is a sample category. Shortcut and Slideshow are the only entries that pass false; every other
 * entry uses the one-argument constructor, so its flag is true. Display names are resolved through
 * a Context at call time.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.nordavik.flashlight.R;


public enum StockCategory {
    Shortcut(R.string.action_shortcuts, false),
    Slideshow(R.string.action_slideshows, false),
    General(R.string.pref_category_general_title),
    Lights(R.string.presets_sample_light_category_lights),
    ObstructionLight(R.string.presets_sample_light_obstruction_light),
    SoundActivated(R.string.sound_activated),
    ScreenLight(R.string.screen_light),
    Misc(R.string.presets_sample_light_category_miscellaneous),
    Collections(R.string.presets_sample_light_category_collections),
    Holiday(R.string.presets_sample_light_category_holiday),
    Lighthouse(R.string.presets_sample_light_lighthouse);

    /**
     * Built once from values(), so it keeps declaration order, from Shortcut through Lighthouse.
     */
    private static final EnumEntries<StockCategory> ENTRIES = EnumEntriesKt.enumEntries(values());

    @StringRes
    private final int nameRes;

    private final boolean isSampleCategory;

    /**
     * Only Shortcut and Slideshow call this constructor directly, both with false.
     */
    StockCategory(@StringRes int nameRes, boolean isSampleCategory) {
        this.nameRes = nameRes;
        this.isSampleCategory = isSampleCategory;
    }

    // Categories are sample categories unless stated otherwise.
    StockCategory(@StringRes int nameRes) {
        this(nameRes, true);
    }

    public static EnumEntries<StockCategory> getEntries() {
        return ENTRIES;
    }

    @NonNull
    public String getDisplayName(@NonNull Context context) {
        // Resolves the name through the given Context each time, so the text follows that
        // Context's resources instead of being stored.
        return context.getString(nameRes);
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isSampleCategory() {
        return isSampleCategory;
    }
}
