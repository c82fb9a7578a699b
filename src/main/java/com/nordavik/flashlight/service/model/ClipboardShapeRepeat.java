/*
 * Clipboard payload wrapping one shape-repeat setting; it carries no templates.
 */
package com.nordavik.flashlight.service.model;

public final class ClipboardShapeRepeat extends ClipboardContent {
    private final ClipboardItemType clipboardItemType;
    private final FlashScreenShapeRepeat shapeRepeat;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return this.clipboardItemType;
    }

    public final FlashScreenShapeRepeat getShapeRepeat() {
        return this.shapeRepeat;
    }

    @Override
    public boolean isValidClipboardItem() {
        return true;
    }

    public ClipboardShapeRepeat(FlashScreenShapeRepeat flashScreenShapeRepeat) {
        super(null);
        // getClass() throws NullPointerException only for a null argument, which lets
        // isValidClipboardItem return true unconditionally.
        flashScreenShapeRepeat.getClass();
        this.shapeRepeat = flashScreenShapeRepeat;
        this.clipboardItemType = ClipboardItemType.ShapeRepeat;
    }
}
