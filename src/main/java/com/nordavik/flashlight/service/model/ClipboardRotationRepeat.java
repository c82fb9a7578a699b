/*
 * Clipboard payload wrapping one rotation-repeat setting, with no templates attached.
 */
package com.nordavik.flashlight.service.model;

public final class ClipboardRotationRepeat extends ClipboardContent {
    private final ClipboardItemType clipboardItemType;

    private final FlashScreenRotationRepeat rotationRepeat;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return this.clipboardItemType;
    }

    public final FlashScreenRotationRepeat getRotationRepeat() {
        return this.rotationRepeat;
    }

    @Override
    public boolean isValidClipboardItem() {
        // Always reports valid, because the constructor already rejected a null setting.
        return true;
    }

    public ClipboardRotationRepeat(FlashScreenRotationRepeat flashScreenRotationRepeat) {
        // Passing null stores no templates and no edit ids, so the inherited restoreTransients has
        // nothing to do.
        super(null);
        flashScreenRotationRepeat.getClass();
        this.rotationRepeat = flashScreenRotationRepeat;
        this.clipboardItemType = ClipboardItemType.RotationRepeat;
    }
}
