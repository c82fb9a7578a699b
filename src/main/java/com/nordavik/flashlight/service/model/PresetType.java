/*
 * Lists the three kinds of preset and looks up a constant by its exact name.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PresetType {
    Favorite,
    Widget,
    StockPreset;

    public final static Companion Companion = new Companion(null);
    /**
     * The entry list is built once from values() and reused by every lookup.
     */
    private final static EnumEntries<PresetType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PresetType> getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The match uses equals on name(), so it is case-sensitive: "Widget" gives Widget and
         * "widget" gives null. Null or unknown names also give null.
         */
        public final PresetType getFromName(String name) {
            PresetType result = null;
            if (name != null) {
                for (PresetType type : PresetType.getEntries()) {
                    if (name.equals(type.name())) {
                        result = type;
                        break;
                    }
                }
            }
            return result;
        }
    }
}
