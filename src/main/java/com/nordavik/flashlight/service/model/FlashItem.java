/*
 * Extends UnboundFlashItem with a FlashType, and most constructors pass the requested flash flag
 * through that type's getEffectiveFlash before handing it to the superclass. Constructors build an
 * item from a single light kind, from another item (copied, re-keyed, or given new flash, screen
 * and repeat settings), from a stock preset with display info, or from a Parcel. equals,
 * equalsIgnoreKey and hashCode add the flash type to the superclass versions, and parceling
 * appends the type's ordinal after the superclass data.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.JsonAdapter;

/**
 * Gson deserializes this type through FlashItemDeserializer, which rebuilds it with the
 * eight-argument constructor.
 */
@JsonAdapter(FlashItemDeserializer.class)
public final class FlashItem extends UnboundFlashItem implements Parcelable {
    private final FlashType flashType;
    public static final FlashItem.CREATOR CREATOR = new FlashItem.CREATOR(null);

    public FlashItem(FlashItem flashItem) {
        // The stored flash flag goes back through the eight-argument constructor, where
        // getEffectiveFlash filters it once more.
        this(flashItem.getFlashlight(), flashItem.getScreenLight(), flashItem.getLight(), flashItem.getSoundActivated(), flashItem.flashType, flashItem.getFlash(), flashItem.getScreen(), flashItem.getRepeat());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FlashItem)) {
            return false;
        } else {
            // Both parts must match: the superclass fields and the flash type, which is compared
            // by identity because enum constants are singletons.
            return super.equals(other) && this.localEquals((FlashItem) other);
        }
    }

    @Override
    public boolean equalsIgnoreKey(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FlashItem)) {
            return false;
        } else {
            // Works like equals but uses the superclass comparison that ignores the key, so two
            // items that differ only in key and share a type compare equal.
            return super.equalsIgnoreKey(other) && this.localEquals((FlashItem) other);
        }
    }

    public final FlashType getFlashType() {
        return this.flashType;
    }

    private final boolean localEquals(FlashItem other) {
        return this.flashType == other.flashType;
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the type, so items that are equal under equals also
        // hash alike.
        return Arrays.hashCode(new Object[]{super.hashCode(), this.flashType});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The type's ordinal goes after the superclass data, matching the Parcel constructor,
        // which reads the superclass data first and then the index.
        dest.writeInt(this.flashType.ordinal());
    }

    public FlashItem(Flashlight flashlight, FlashType flashType, boolean flashOn, boolean screenOn, Repeat repeat) {
        super(flashlight, flashType.getEffectiveFlash(flashOn), screenOn, repeat);
        this.flashType = flashType;
    }

    public FlashItem(ScreenLight screenLight, FlashType flashType, boolean flashOn, boolean screenOn, Repeat repeat) {
        super(screenLight, flashType.getEffectiveFlash(flashOn), screenOn, repeat);
        this.flashType = flashType;
    }

    public FlashItem(Light light, FlashType flashType, boolean flashOn, boolean screenOn) {
        super(light, flashType.getEffectiveFlash(flashOn), screenOn);
        this.flashType = flashType;
    }

    public FlashItem(Light light, FlashType flashType) {
        // Asks for flash on and screen off; the stored flash is whatever getEffectiveFlash returns
        // for true.
        super(light, flashType.getEffectiveFlash(true), false);
        this.flashType = flashType;
    }

    public FlashItem(SoundActivated soundActivated, FlashType flashType, boolean flashOn, boolean screenOn) {
        super(soundActivated, flashType.getEffectiveFlash(flashOn), screenOn);
        this.flashType = flashType;
    }

    public FlashItem(Flashlight flashlight, ScreenLight screenLight, Light light, SoundActivated soundActivated, FlashType flashType, boolean flashOn, boolean screenOn, Repeat repeat) {
        super(flashlight, screenLight, light, soundActivated, flashType.getEffectiveFlash(flashOn), screenOn, repeat);
        this.flashType = flashType;
    }

    public FlashItem(Parcel source, DefaultConstructorMarker marker) {
        this(source);
    }

    public FlashItem(FlashItem flashItem, Long newId, String caption) {
        // Keeps the type unchanged while the superclass takes the new id and caption.
        super(flashItem, newId, caption);
        this.flashType = flashItem.flashType;
    }

    public FlashItem(FlashItem flashItem, boolean flashOn, boolean screenOn, Repeat repeat) {
        this(flashItem.getFlashlight(), flashItem.getScreenLight(), flashItem.getLight(), flashItem.getSoundActivated(), flashItem.flashType, flashItem.flashType.getEffectiveFlash(flashOn), screenOn, repeat);
    }

    public FlashItem(UnboundFlashItem item, FlashType flashType) {
        // Takes flash, screen and repeat from the unbound item, with flash filtered through the
        // given type.
        super(item, flashType.getEffectiveFlash(item.getFlash()), item.getScreen(), item.getRepeat());
        this.flashType = flashType;
    }

    public FlashItem(ActivatedItem activatedItem, Long parentId, String caption, FlashType flashType, boolean flashOn, boolean screenOn, Repeat repeat) {
        super(activatedItem, parentId, caption, flashType.getEffectiveFlash(flashOn), screenOn, repeat);
        this.flashType = flashType;
    }

    public FlashItem(StockPreset preset, DisplayInfo displayInfo, FlashType flashType) {
        // The type itself goes to the superclass along with the preset and display info, instead
        // of a filtered flash flag.
        super(preset, displayInfo, flashType);
        this.flashType = flashType;
    }

    private FlashItem(Parcel source) {
        super(source);
        // Maps the stored ordinal back through getEntries, so FlashType's constant order must be
        // the same when the parcel is read as when it was written.
        this.flashType = (FlashType) FlashType.getEntries().get(source.readInt());
    }

    public static final class CREATOR implements Parcelable.Creator<FlashItem> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public FlashItem createFromParcel(Parcel source) {
            return new FlashItem(source, null);
        }

        @Override
        public FlashItem[] newArray(int size) {
            return new FlashItem[size];
        }

        private CREATOR() {
        }
    }
}
