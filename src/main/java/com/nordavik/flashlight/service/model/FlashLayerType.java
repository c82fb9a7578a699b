/*
 * Enumerates the two layer kinds, each carrying the FlashLayer subclass that represents it, with a
 * companion that maps an ordinal back to a constant.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FlashLayerType {
    Material(FlashLayer.Material.class),
    Extension(FlashLayer.Extension.class);

    private static final EnumEntries<FlashLayerType> entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final Class<? extends FlashLayer> cls;

    FlashLayerType(Class<? extends FlashLayer> cls) {
        this.cls = cls;
    }

    public static EnumEntries<FlashLayerType> getEntries() {
        return entries;
    }

    public final Class<? extends FlashLayer> getCls() {
        return this.cls;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This is a bounds-checked lookup: with two constants, 0 gives Material and 1 gives
         * Extension, while -1 or 2 return null rather than throwing.
         */
        public final FlashLayerType fromOrdinal(int i) {
            if (i < 0 || i >= getEntries().size()) {
                return null;
            }
            return (FlashLayerType) getEntries().get(i);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
