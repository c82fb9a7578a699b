/*
 * Lifecycle states of a repeat, with a lookup by ordinal and predicates that group the states for
 * callers.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RepeatState {
    Off,
    On,
    Paused,
    AutoPaused,
    Saved;

    public final static Companion Companion = new Companion(null);
    private final static EnumEntries<RepeatState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RepeatState> getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Converts an ordinal back to a state, so 3 gives AutoPaused. Values outside 0 to 4 give
         * null. Stored ordinals rely on the constants keeping their order.
         */
        public final RepeatState fromOrdinal(int value) {
            RepeatState result = null;
            if (value >= 0 && value < RepeatState.getEntries().size()) {
                result = RepeatState.getEntries().get(value);
            }
            return result;
        }
    }

    /**
     * Paused, AutoPaused and Saved count as dormant. Off and On do not.
     */
    public final boolean isDormant() {
        return this == Paused
                || this == AutoPaused
                || this == Saved;
    }

    public final boolean isOn() {
        return this == On;
    }

    /**
     * True only for On and AutoPaused. A manual Paused or a Saved state does not restart the
     * repeat.
     */
    public final boolean isStartRepeatOnAddMonitor() {
        return this == On || this == AutoPaused;
    }
}
