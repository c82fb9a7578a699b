package com.nordavik.flashlight.service.model;

import i8.f_2;

import z9.a_2;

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

    /**
     * Every constant must override this and map to the ActivatedType of the same name; otherwise
     * the enum won't compile.
     */
    public abstract ActivatedType getActivatedType();

    private static final a_2 $ENTRIES = f_2.q(values());
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
