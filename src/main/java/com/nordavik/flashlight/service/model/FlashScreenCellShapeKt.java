package com.nordavik.flashlight.service.model;

public final class FlashScreenCellShapeKt {

    public static final float getPolarDegrees(float degrees) {
        // Examples: 0 gives 90, 90 gives 360, and 270 gives 180. The result is not wrapped into 0
        // to 360.
        return ((360F - degrees) % 360F) + 90F;
    }
}
