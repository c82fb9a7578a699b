package com.nordavik.flashlight.service.model;

import com.nordavik.flashlight.R;

import unnamed.BaseRecord;
import unnamed.TrackedList;

/**
 * Each option pairs a label string resource with an icon drawable.
 */
public enum AlternateOrientationType {
    MirrorDrawing(R.string.alternate_orientation_type_mirror_drawing, R.drawable.ic_mirror_drawing),
    AlternateFlashScreen(R.string.alternate_orientation_type_flash_screen, R.drawable.ic_flash_screen),
    ;

    private final int displayRes;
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
     * Built once, from values() in declaration order.
     */
    private static final TrackedList entries = BaseRecord.entriesOf(AlternateOrientationType.values());

    public static TrackedList getEntries() {
        return entries;
    }
}
