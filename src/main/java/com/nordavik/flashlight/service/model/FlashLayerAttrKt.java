/*
 * Holds a single string constant noting that data moved to FlashScreen.
 */
package com.nordavik.flashlight.service.model;

public final class FlashLayerAttrKt {
    public static final String MOVED_TO_FLASH_SCREEN = "version 6.2.x and below. Moved to FlashScreen";
}
