package com.nordavik.flashlight.service.model;

import unnamed.BaseRecord;
import unnamed.DefaultConstructorMarker;
import unnamed.TrackedList;

/**
 * fromOrdinal maps ints by position (Off=0 to Saved=4), so the order of constants must not change.
 */
public enum RepeatState {
    Off,
    On,
    Paused,
    AutoPaused,
    Saved;

    public final static Companion Companion = new Companion(null);
    private final static TrackedList<RepeatState> ENTRIES = BaseRecord.enumEntries(values());

    public static TrackedList<RepeatState> getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns null outside 0..4, for example for 5 or -1.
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
     * True for every state except Off and On.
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
     * Paused, Saved and Off return false here.
     */
    public final boolean isStartRepeatOnAddMonitor() {
        return this == On || this == AutoPaused;
    }
}
