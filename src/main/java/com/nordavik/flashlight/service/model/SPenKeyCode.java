/*
 * Integer key codes for pen button actions. They are declared on the interface and repeated on a
 * Companion singleton, and the two sets must hold the same values.
 */
package com.nordavik.flashlight.service.model;

public interface SPenKeyCode {
    /**
     * The seven codes cover 188 to 194 with no repeated value, so each code maps to exactly one
     * action.
     */
    int FLASHLIGHT = 189;
    int INTERVAL = 191;
    int NEXT = 194;
    int POWER = 188;
    int PREVIOUS = 193;
    int SCREEN_LIGHT = 190;
    int SOUND_ACTIVATED = 192;
    /**
     * Exposes the single Companion instance, whose constants mirror the interface fields above.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    static final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int FLASHLIGHT = 189;
        public static final int INTERVAL = 191;
        public static final int NEXT = 194;
        public static final int POWER = 188;
        public static final int PREVIOUS = 193;
        public static final int SCREEN_LIGHT = 190;
        public static final int SOUND_ACTIVATED = 192;

        private Companion() {
        }
    }
}
