/*
 * Static helpers that test a float for exactly 0 or 1 using == and turn those values into null,
 * boxing any other value as a Float.
 */
package com.nordavik.flashlight.service.model;

public final class FlashScreenCellScalePercentsKt {
    public static final boolean isZeroOrOne(float value) {
        return value == 0.0f || value == 1.0f;
    }

    public static final Float zeroOrOneToNull(float value) {
        return isZeroOrOne(value) ? null : value;
    }

    public static final Float zeroToNull(float value) {
        return value == 0.0f ? null : value;
    }
}
