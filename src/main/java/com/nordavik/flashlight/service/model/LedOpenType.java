package com.nordavik.flashlight.service.model;

import unnamed.EnumEntriesFactory;
import unnamed.EnumEntryList;
import unnamed.ErrorLog;

public enum LedOpenType {
    Flashlight,
    ScreenLight,
    Interval,
    Sound,
    PlaceHolder;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    /**
     * PlaceHolder has no activated type and returns null, so callers must check for it. The
     * default branch runs only for a constant not listed above; it logs and returns null.
     */
    public ActivatedType getActivatedType() {
        return switch (this) {
            case Flashlight -> ActivatedType.Flashlight;
            case ScreenLight -> ActivatedType.ScreenLight;
            case Interval -> ActivatedType.Interval;
            case Sound -> ActivatedType.Sound;
            case PlaceHolder -> null;
            default -> {
                ErrorLog.noWhenBranchMatched();
                yield null;
            }
        };
    }
}
