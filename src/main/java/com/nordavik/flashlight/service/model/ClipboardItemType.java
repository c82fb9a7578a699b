/*
 * Kinds of clipboard item, each tied to a string key; getEntries exposes all constants as a list
 * built once from values().
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClipboardItemType {
    FlashScreenCells("clipboardFlashScreenCells"),
    FlashLayer("clipboardFlashLayer"),
    FlashScreen("clipboardFlashScreen"),
    Strobe("clipboardStrobe"),
    SoundItem("clipboardSoundItem"),
    ShapeRepeat("clipboardShapeRepeat"),
    RotationRepeat("clipboardRotationRepeat");

    private static final EnumEntries<ClipboardItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The key returned by getKey; for every constant it is the constant's name with the prefix
     * "clipboard", e.g. "clipboardStrobe".
     */
    private final String key;

    public static EnumEntries<ClipboardItemType> getEntries() {
        return $ENTRIES;
    }

    private ClipboardItemType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
