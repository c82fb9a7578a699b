package com.nordavik.flashlight.service.model;

import unnamed.BaseRecord;
import unnamed.TrackedList;

/**
 * Each type carries a fixed key string returned by getKey. getEntries lists the constants in
 * declaration order.
 */
public enum ClipboardItemType {
    FlashScreenCells("clipboardFlashScreenCells"),
    FlashLayer("clipboardFlashLayer"),
    FlashScreen("clipboardFlashScreen"),
    Strobe("clipboardStrobe"),
    SoundItem("clipboardSoundItem"),
    ShapeRepeat("clipboardShapeRepeat"),
    RotationRepeat("clipboardRotationRepeat");

    private static final TrackedList $ENTRIES = BaseRecord.enumEntries(values());
    private final String key;

    public static TrackedList getEntries() {
        return $ENTRIES;
    }

    private ClipboardItemType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
