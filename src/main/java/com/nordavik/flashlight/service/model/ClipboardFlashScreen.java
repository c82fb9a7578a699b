/*
 * Clipboard payload for a single flash screen, handed to the multi-screen base as a one-element
 * list so the base can collect and copy its templates.
 */
package com.nordavik.flashlight.service.model;

import kotlin.collections.CollectionsKt;

import java.util.List;


public final class ClipboardFlashScreen extends ClipboardFlashScreens {
    private final ClipboardItemType clipboardItemType;
    private final FlashScreen flashScreen;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return this.clipboardItemType;
    }

    public final FlashScreen getFlashScreen() {
        return this.flashScreen;
    }

    @Override
    public List<FlashScreen> getFlashScreens() {
        // The base restoreTransients calls this getter, so overriding it makes the templates reach
        // this screen.
        return CollectionsKt.listOf(this.flashScreen);
    }

    @Override
    public boolean isValidClipboardItem() {
        return this.flashScreen != null;
    }

    public ClipboardFlashScreen(FlashScreen flashScreen) {
        // A null screen throws NullPointerException here, before the base copies any templates.
        super(CollectionsKt.listOf(java.util.Objects.requireNonNull(flashScreen)));
        this.flashScreen = flashScreen;
        this.clipboardItemType = ClipboardItemType.FlashScreen;
    }
}
