/*
 * Ties each camera lens direction to an integer code, with a lookup from code back to constant.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LensFacing {
    /**
     * NA and Shadow share the code -1, so a lookup by -1 can return only one of them.
     */
    NA(-1),
    Front(0),
    Back(1),
    Shadow(-1);

    private static final EnumEntries<LensFacing> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int code;

    LensFacing(int code) {
        this.code = code;
    }

    public static EnumEntries<LensFacing> getEntries() {
        return $ENTRIES;
    }

    public int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Scans the constants in declaration order and returns the first whose code matches. -1
         * gives NA and never Shadow; a null code or an unknown value such as 5 gives null.
         */
        public LensFacing getFromCode(final Integer code) {
            for (final LensFacing entry : (Iterable<LensFacing>) LensFacing.getEntries()) {
                if (code != null && entry.getCode() == code) {
                    return entry;
                }
            }
            return null;
        }
    }
}
