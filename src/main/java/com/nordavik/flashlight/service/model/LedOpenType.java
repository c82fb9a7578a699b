/*
 * Names the kinds of light or sound output that can be opened and maps each one to its
 * ActivatedType counterpart.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.ErrorLog;

public enum LedOpenType {
    Flashlight,
    ScreenLight,
    Interval,
    Sound,
    PlaceHolder;

    private static final EnumEntries<LedOpenType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LedOpenType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Flashlight, ScreenLight, Interval and Sound map to the ActivatedType of the same name.
     * PlaceHolder maps to null, so callers must handle a null result.
     */
    public ActivatedType getActivatedType() {
        return switch (this) {
            case Flashlight -> ActivatedType.Flashlight;
            case ScreenLight -> ActivatedType.ScreenLight;
            case Interval -> ActivatedType.Interval;
            case Sound -> ActivatedType.Sound;
            case PlaceHolder -> null;
            // Runs only for a constant with no case above, which none of the five declared
            // constants is. It logs through ErrorLog and then returns null.
            default -> {
                ErrorLog.noWhenBranchMatched();
                yield null;
            }
        };
    }
}
