/*
 * Separates a flash-screen list from a template list, each with a count-description string
 * resource, an optional image resource and a label chosen per call from a Context. The
 * FlashScreens label depends on the ActivatedType, while Templates always uses one string. Both
 * return an empty label when the context is null.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.content.Context;

import com.nordavik.flashlight.R;

import unnamed.ErrorLog;

public enum FlashScreensType {
    /**
     * Passes no image resource, so getImageRes returns null for this constant.
     */
    FlashScreens(R.string.activated_item_flash_screen_desc_num, null) {
        @Override
        public String getLabel(Context context, ActivatedType activatedType) {
            if (context == null) return "";
            int resId;
            // Interval maps to the strobes string, Flashlight and ScreenLight share the
            // flash-screens string and Sound maps to the sound-flashes string; any other type
            // calls ErrorLog.fail and returns null rather than an empty label. A null
            // activatedType with a non-null context throws NullPointerException at this switch.
            switch (activatedType) {
                case Interval:
                    resId = R.string.activated_item_edit_strobes;
                    break;
                case Flashlight:
                case ScreenLight:
                    resId = R.string.activated_item_edit_flash_screens;
                    break;
                case Sound:
                    resId = R.string.activated_item_edit_sound_flashes;
                    break;
                default:
                    ErrorLog.fail();
                    return null;
            }
            String label = context.getString(resId);
            return label != null ? label : "";
        }
    },

    Templates(R.string.activated_item_template_desc_num, R.drawable.ic_flash_screen_template) {
        @Override
        public String getLabel(Context context, ActivatedType activatedType) {
            // Ignores activatedType, so every activation type gets the same templates label.
            String label = context != null ? context.getString(R.string.activated_item_edit_templates) : null;
            return label != null ? label : "";
        }
    };

    private static final EnumEntries<FlashScreensType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int descNumRes;
    private final Integer imageRes;

    FlashScreensType(int descNumRes, Integer imageRes) {
        this.descNumRes = descNumRes;
        this.imageRes = imageRes;
    }

    /** Pre-allocated list of enum entries. */
    public static EnumEntries<FlashScreensType> getEntries() { return ENTRIES; }

    public abstract String getLabel(Context context, ActivatedType activatedType);

    public final int getDescNumRes() { return descNumRes; }

    public final Integer getImageRes() { return imageRes; }
}
