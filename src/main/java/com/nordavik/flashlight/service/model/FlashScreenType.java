package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each constant names the FlashScreen subclass it stands for.
 */
public enum FlashScreenType {
    Material(FlashScreen.Material.class),

    Extension(FlashScreen.Extension.class);

    private static final EnumEntries<FlashScreenType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final Class<? extends FlashScreen> cls;

    FlashScreenType(Class<? extends FlashScreen> cls) {
        this.cls = cls;
    }

    /** Pre-allocated list of enum entries. */
    public static EnumEntries<FlashScreenType> getEntries() { return ENTRIES; }

    public Class<? extends FlashScreen> getCls() {
        return cls;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for an out-of-range ordinal instead of throwing. Ordinals follow
         * declaration order, so reordering the constants changes what stored ordinals decode to.
         */
        public FlashScreenType fromOrdinal(int ordinal) {
            return (ordinal < 0 || ordinal >= getEntries().size()) ?
                    null : (FlashScreenType) getEntries().get(ordinal);
        }

        private Companion() { }
    }

    public static final Companion Companion = new Companion(null);
}
