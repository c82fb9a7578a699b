package com.nordavik.flashlight.service.model;

import java.util.List;

import unnamed.ListUtils;

public final class ClipboardStrobe extends ClipboardFlashStateContent<Strobe> {
    private final ClipboardItemType clipboardItemType;
    private final Strobe strobe;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return this.clipboardItemType;
    }

    @Override
    public List<FlashScreen> getFlashScreens() {
        FlashScreen offFlashScreen;
        // Two slots, off then on, in the same order the constructor uses. A missing interval
        // leaves its slot null, and the base skips null screens.
        FlashScreen[] screens = new FlashScreen[2];
        StrobeInterval offInterval = this.strobe.getOffInterval();
        FlashScreen onFlashScreen = null;
        if (offInterval == null) {
            offFlashScreen = null;
        } else {
            offFlashScreen = offInterval.getFlashScreen();
        }
        screens[0] = offFlashScreen;
        StrobeInterval onInterval = this.strobe.getOnInterval();
        if (onInterval != null) {
            onFlashScreen = onInterval.getFlashScreen();
        }
        screens[1] = onFlashScreen;
        return ListUtils.listOf(screens);
    }

    public final Strobe getStrobe() {
        return this.strobe;
    }

    @Override
    public boolean isValidClipboardItem() {
        return this.strobe != null;
    }

    @Override
    public Strobe getItem() {
        return this.strobe;
    }

    public ClipboardStrobe(Strobe strobe) {
        // Off comes before on, matching getFlashScreens. A strobe with neither interval gives
        // [null, null], so no templates are found and an empty list is stored rather than null.
        super(ListUtils.listOf(
                strobe.getOffInterval() == null ? null : strobe.getOffInterval().getFlashScreen(),
                strobe.getOnInterval() == null ? null : strobe.getOnInterval().getFlashScreen()));
        this.strobe = strobe;
        this.clipboardItemType = ClipboardItemType.Strobe;
    }
}
