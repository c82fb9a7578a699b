/*
 * Lists the two kinds of colour item; each constant overrides getActivatedType to return the
 * ActivatedType constant with the same name.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ColorsItemType {
    Flashlight {
        @Override
        public ActivatedType getActivatedType() {
            return ActivatedType.Flashlight;
        }
    }, ScreenLight {
        @Override
        public ActivatedType getActivatedType() {
            return ActivatedType.ScreenLight;
        }
    };

    public abstract ActivatedType getActivatedType();

    /**
     * Built once from values() when the class initialises, so getEntries returns this same list on
     * every call.
     */
    private static final EnumEntries<ColorsItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<ColorsItemType> getEntries() {
        return $ENTRIES;
    }
}
