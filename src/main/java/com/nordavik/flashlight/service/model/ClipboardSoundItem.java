/*
 * Clipboard payload for a sound item. Its off and on flash screens go to the multi-screen base,
 * which copies their templates at construction and reapplies them on restore.
 */
package com.nordavik.flashlight.service.model;

import java.util.List;

import unnamed.ListUtils;

public final class ClipboardSoundItem extends ClipboardFlashStateContent<SoundItem> {
    private final ClipboardItemType clipboardItemType;
    private final SoundItem soundItem;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return this.clipboardItemType;
    }

    @Override
    public List<FlashScreen> getFlashScreens() {
        // The list is rebuilt on each call from the sound item's current flash, off screen first
        // and then on. This way restoreTransients reaches the screens the item holds at that
        // moment.
        FlashScreen[] screens = new FlashScreen[2];
        screens[0] = this.soundItem.getSoundFlash().getOffFlashScreen();
        screens[1] = this.soundItem.getSoundFlash().getOnFlashScreen();
        return ListUtils.listOf(screens);
    }

    public final SoundItem getSoundItem() {
        return this.soundItem;
    }

    @Override
    public boolean isValidClipboardItem() {
        return this.soundItem != null;
    }

    @Override
    public SoundItem getItem() {
        return this.soundItem;
    }

    public ClipboardSoundItem(SoundItem soundItem) {
        super(ListUtils.listOf(soundItem.getSoundFlash().getOffFlashScreen(), soundItem.getSoundFlash().getOnFlashScreen()));
        this.soundItem = soundItem;
        this.clipboardItemType = ClipboardItemType.SoundItem;
    }
}
