/*
 * Repeat behaviours. Each constant implements perform and onRepeatEnd against a FlashService. The
 * only constant is Slideshow. The Companion turns a stored integer back into a constant by its
 * position in the entry list.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FlashService;

public enum Repeat {
    Slideshow {
        @Override
        public void onRepeatEnd(FlashService flashService, FlashScreensItem item) {
            // Nothing to do when a slideshow ends.
        }

        @Override
        public boolean perform(FlashService flashService, FlashScreensItem item) {
            // Hands the item to FlashService.performRepeat with false and this constant, and
            // returns whatever that call returns.
            return flashService.performRepeat(item, false, this);
        }
    };

    public final static Companion Companion = new Companion(null);
    private final static EnumEntries<Repeat> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Repeat> getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The value is treated as an ordinal, so only 0 (Slideshow) maps to a constant, and -1 or
         * 1 give null. Reordering or inserting constants changes what stored integers mean.
         */
        public final Repeat getFromInt(int value) {
            Repeat result = null;
            if (value >= 0 && value < Repeat.getEntries().size()) {
                result = Repeat.getEntries().get(value);
            }
            return result;
        }
    }

    public abstract boolean perform(FlashService flashService, FlashScreensItem item);

    public abstract void onRepeatEnd(FlashService flashService, FlashScreensItem item);


    Repeat() {
    }
}
