/*
 * Lists the alternate orientation modes, each tied to a string resource for its label and a
 * drawable resource for its image. The entries list is built once from values() and returned on
 * every call.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;


public enum AlternateOrientationType {
    MirrorDrawing(R.string.alternate_orientation_type_mirror_drawing, R.drawable.ic_mirror_drawing),
    AlternateFlashScreen(R.string.alternate_orientation_type_flash_screen, R.drawable.ic_flash_screen),
    ;

    /**
     * String resource ID used as the mode's label.
     */
    private final int displayRes;
    /**
     * Drawable resource ID used as the mode's image.
     */
    private final int imageRes;

    private AlternateOrientationType(int displayRes, int imageRes) {
        this.displayRes = displayRes;
        this.imageRes = imageRes;
    }

    public final int getDisplayRes() {
        return displayRes;
    }

    public final int getImageRes() {
        return imageRes;
    }

    /**
     * Built once at class initialization, in declaration order.
     */
    private static final EnumEntries<AlternateOrientationType> entries = EnumEntriesKt.enumEntries(AlternateOrientationType.values());

    public static EnumEntries<AlternateOrientationType> getEntries() {
        return entries;
    }
}
