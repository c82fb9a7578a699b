/*
 * Immutable composite item that adds a flash flag, a screen flag and an optional Repeat to what
 * CompositeItem holds. Constructors take the flags directly, copy them from another
 * UnboundFlashItem, or derive them from a StockPreset. The mask-and-marker overloads fill in
 * defaults before they delegate. The three fields take part in equality, hashing and parceling,
 * and the Parcel constructor reads back exactly what writeToParcel writes, after the superclass
 * data.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FlashUtils;

public class UnboundFlashItem extends CompositeItem {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<UnboundFlashItem> CREATOR = new Parcelable.Creator<UnboundFlashItem>() {
        @Override
        public UnboundFlashItem createFromParcel(Parcel source) {
            return new UnboundFlashItem(source);
        }

        @Override
        public UnboundFlashItem[] newArray(int size) {
            return new UnboundFlashItem[size];
        }
    };
    /**
     * Whether the item uses the camera flash; together with screen and repeat it forms the
     * selection checked by isApplicableCurrentSelection.
     */
    private final boolean flash;
    private final boolean screen;
    /**
     * Null means no repeat; it is parceled as -1.
     */
    private final Repeat repeat;

    public UnboundFlashItem(Light light, boolean withFlash, boolean withScreen) {
        super(light);
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = null;
    }

    // Bits 2 and 4 of the mask select the defaults for withFlash and withScreen
    public UnboundFlashItem(Light light, boolean withFlash, boolean withScreen, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 forces withFlash to true and withScreen to false whatever values were
        // passed, while mask 0 keeps both as given.
        this(light, (mask & 2) != 0 ? true : withFlash, (mask & 4) != 0 ? false : withScreen);
    }

    public UnboundFlashItem(SoundActivated soundActivated, boolean withFlash, boolean withScreen) {
        super(soundActivated);
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = null;
    }

    public UnboundFlashItem(Flashlight flashlight, boolean withFlash, boolean withScreen, Repeat repeat) {
        super(flashlight);
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = repeat;
    }

    public UnboundFlashItem(Flashlight flashlight, boolean withFlash, boolean withScreen, Repeat repeat, int mask,
            DefaultConstructorMarker marker) {
        // Only mask bit 8 matters here: when it is set, repeat becomes null, and the flags always
        // pass through unchanged.
        this(flashlight, withFlash, withScreen, (mask & 8) != 0 ? null : repeat);
    }

    public UnboundFlashItem(Flashlight flashlight, ScreenLight screenLight, Light light, SoundActivated soundActivated, boolean withFlash, boolean withScreen, Repeat repeat) {
        super(flashlight, screenLight, light, soundActivated);
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = repeat;
    }

    public UnboundFlashItem(Flashlight flashlight, ScreenLight screenLight, Light light, SoundActivated soundActivated,
            boolean withFlash, boolean withScreen, Repeat repeat, int mask, DefaultConstructorMarker marker) {
        // In this overload, bit 0x40 is the one that clears repeat.
        this(flashlight, screenLight, light, soundActivated, withFlash, withScreen, (mask & 0x40) != 0 ? null : repeat);
    }

    public UnboundFlashItem(ScreenLight screenLight, boolean withFlash, boolean withScreen, Repeat repeat) {
        super(screenLight);
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = repeat;
    }

    public UnboundFlashItem(ScreenLight screenLight, boolean withFlash, boolean withScreen, Repeat repeat, int mask,
            DefaultConstructorMarker marker) {
        // Mask bit 8 clears repeat, as in the Flashlight overload.
        this(screenLight, withFlash, withScreen, (mask & 8) != 0 ? null : repeat);
    }

    public UnboundFlashItem(ActivatedItem activatedItem, Long intervalId, String intervalName, boolean withFlash, boolean withScreen, Repeat repeat) {
        super(activatedItem, intervalId, intervalName);
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = repeat;
    }

    public UnboundFlashItem(ActivatedItem activatedItem, Long intervalId, String intervalName, boolean withFlash,
            boolean withScreen, Repeat repeat, int mask, DefaultConstructorMarker marker) {
        // Bit 0x20 clears repeat here.
        this(activatedItem, intervalId, intervalName, withFlash, withScreen, (mask & 0x20) != 0 ? null : repeat);
    }

    public UnboundFlashItem(StockPreset parent, DisplayInfo displayInfo) {
        super(parent, displayInfo);
        // When FlashUtils.hasFlash() is false, flash is forced off and screen is forced on. In that
        // case the item falls back to screen only.
        this.flash = parent.getFlash() && FlashUtils.hasFlash();
        this.screen = parent.getScreen() || !FlashUtils.hasFlash();
        // Repeat comes from the preset unchanged, whether or not a flash is present.
        this.repeat = parent.getRepeat();
    }

    public UnboundFlashItem(StockPreset parent, DisplayInfo displayInfo, FlashType flashType) {
        super(parent, displayInfo);
        // The FlashType derives the effective flags from the preset's own values, and this
        // overload makes no hasFlash check of its own.
        this.flash = flashType.getEffectiveFlash(parent.getFlash());
        this.screen = flashType.getEffectiveScreen(parent.getScreen());
        this.repeat = parent.getRepeat();
    }

    public UnboundFlashItem(Shortcut shortcut, DisplayInfo displayInfo) {
        // Uses the shortcut's stock preset, so the hasFlash fallback of that constructor applies.
        this(shortcut.getStockPreset(), displayInfo);
    }

    public UnboundFlashItem(UnboundFlashItem parent) {
        super(parent);
        this.flash = parent.flash;
        this.screen = parent.screen;
        this.repeat = parent.repeat;
    }

    public UnboundFlashItem(UnboundFlashItem parent, Long intervalId, String intervalName) {
        // Like the copy constructor, but passes a new interval id and name to the superclass.
        super(parent, intervalId, intervalName);
        this.flash = parent.flash;
        this.screen = parent.screen;
        this.repeat = parent.repeat;
    }

    public UnboundFlashItem(UnboundFlashItem unboundFlashItem, boolean withFlash, boolean withScreen, Repeat repeat) {
        super(unboundFlashItem);
        // Superclass state comes from the given item, while the flags and repeat are replaced by
        // the arguments.
        this.flash = withFlash;
        this.screen = withScreen;
        this.repeat = repeat;
    }

    public UnboundFlashItem(UnboundFlashItem unboundFlashItem, boolean withFlash, boolean withScreen, Repeat repeat,
            int mask, DefaultConstructorMarker marker) {
        this(unboundFlashItem, withFlash, withScreen, (mask & 8) != 0 ? null : repeat);
    }

    public UnboundFlashItem(Parcel parcel) {
        // Reads in the order writeToParcel writes: superclass data, flash, screen, then the repeat
        // ordinal.
        super(parcel);
        this.flash = parcel.readBoolean();
        this.screen = parcel.readBoolean();
        // A negative ordinal marks a missing repeat
        int repeatOrdinal = parcel.readInt();
        // The ordinal indexes Repeat.getEntries(), so writer and reader need the same constant
        // order; for example, ordinal 2 maps to the third entry.
        this.repeat = repeatOrdinal < 0 ? null : (Repeat) Repeat.getEntries().get(repeatOrdinal);
    }

    public final boolean getFlash() {
        return this.flash;
    }

    public final boolean getScreen() {
        return this.screen;
    }

    public final boolean getHasRepeat() {
        return this.repeat != null;
    }

    public final Repeat getRepeat() {
        return this.repeat;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnboundFlashItem)) {
            return false;
        }
        // Both the superclass equality and the local fields must match, and the instanceof check
        // also accepts subclasses.
        return super.equals(other) && localEquals((UnboundFlashItem) other);
    }

    @Override
    public boolean equalsIgnoreKey(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UnboundFlashItem)) {
            return false;
        }
        // Same local comparison as equals, but the superclass part is compared through
        // equalsIgnoreKey.
        return super.equalsIgnoreKey(other) && localEquals((UnboundFlashItem) other);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the flags and mixes them with the superclass hash; a null repeat
        // contributes 0.
        return Arrays.hashCode(new Object[]{super.hashCode(), this.flash, this.screen, this.repeat});
    }

    private final boolean localEquals(UnboundFlashItem other) {
        // Repeat values are compared by reference, and two nulls count as equal.
        return this.flash == other.flash && this.screen == other.screen && this.repeat == other.repeat;
    }

    public final boolean isFlash() {
        return this.flash;
    }

    public final boolean isScreen() {
        return this.screen;
    }

    public final boolean isApplicableCurrentSelection() {
        // False only when flash and screen are both off and no repeat is set.
        return isFlash() || isScreen() || getHasRepeat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBoolean(this.flash);
        dest.writeBoolean(this.screen);
        Repeat repeat = this.repeat;
        // -1 encodes a null repeat, which matches the negative check in the Parcel constructor.
        dest.writeInt(repeat == null ? -1 : repeat.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
