/*
 * Lists the flash channels, each with an importance number and a string resource id for its label;
 * Default has importance 2, while Screen and FrontFlash share 1.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum FlashChannel {
    Default(2, com.nordavik.flashlight.R.string.notification_channel_default),
    Screen(1, com.nordavik.flashlight.R.string.screen),
    FrontFlash(1, com.nordavik.flashlight.R.string.notification_channel_front_flash);

    private final int label;
    private final int importance;
    /**
     * Entries follow declaration order, so reordering the constants changes their indexes.
     */
    private static final EnumEntries<FlashChannel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getImportance() {
        return this.importance;
    }

    public final int getLabel() {
        return this.label;
    }

    public static EnumEntries<FlashChannel> getEntries() {
        return $ENTRIES;
    }

    FlashChannel(int importance, int label) {
        this.importance = importance;
        this.label = label;
    }
}
