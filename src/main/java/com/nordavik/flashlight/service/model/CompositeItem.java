/*
 * Wraps one or more lighting variants (flashlight, screen light, interval light, sound-activated)
 * behind one clipboard and parcelable item. Each constructor fills some of the four variant
 * fields, either directly, by type dispatch or from a preset. The name, id, key and type accessors
 * all forward to the first non-null variant in fixed priority order. Equality, hashing and
 * parceling cover all four fields in one fixed order, and the parcel read order must match the
 * write order.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ClipboardItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.CryptoRegistryHandler;
import unnamed.Preconditions2;

public class CompositeItem implements ClipboardItem, Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Any mix of the four fields may be non-null after the four-argument constructor, but
     * getActivatedItem only ever exposes the first one set.
     */
    private final Flashlight flashlight;
    private final ScreenLight screenLight;
    private final Light light;
    private final SoundActivated soundActivated;

    public CompositeItem(Flashlight flashlight) {
        // getClass() serves as a null check and throws NullPointerException on null. The argument
        // is stored itself rather than copied, so changes made through the caller's reference show
        // up here.
        flashlight.getClass();
        this.flashlight = flashlight;
        this.screenLight = null;
        this.light = null;
        this.soundActivated = null;
    }

    public CompositeItem(ScreenLight screenLight) {
        screenLight.getClass();
        this.flashlight = null;
        this.screenLight = screenLight;
        this.light = null;
        this.soundActivated = null;
    }

    public CompositeItem(Light light) {
        light.getClass();
        this.flashlight = null;
        this.screenLight = null;
        this.light = light;
        this.soundActivated = null;
    }

    public CompositeItem(SoundActivated soundActivated) {
        soundActivated.getClass();
        this.flashlight = null;
        this.screenLight = null;
        this.light = null;
        this.soundActivated = soundActivated;
    }

    /**
     * Rejects the case where all four are null; the throw null after the handler call ensures the
     * constructor cannot finish with no variant set. Each non-null argument is copied, so the new
     * item shares no variant with the caller.
     */
    public CompositeItem(Flashlight flashlight, ScreenLight screenLight, Light light, SoundActivated soundActivated) {
        if (flashlight == null && screenLight == null && light == null && soundActivated == null) {
            CryptoRegistryHandler.throwIllegalArgument();
            throw null;
        }

        this.flashlight = flashlight != null ? new Flashlight(flashlight) : null;
        this.screenLight = screenLight != null ? new ScreenLight(screenLight) : null;
        this.light = light != null ? new Light(light) : null;
        this.soundActivated = soundActivated != null ? new SoundActivated(soundActivated) : null;
    }

    /**
     * Dispatches on getActivatedType, so exactly the matching field gets a copy; Interval maps to
     * Light. A type outside these four leaves every field null, and isValid then returns false.
     */
    public CompositeItem(ActivatedItem activatedItem) {
        activatedItem.getClass();
        this.flashlight = activatedItem.getActivatedType() == ActivatedType.Flashlight
            ? new Flashlight((Flashlight) activatedItem)
            : null;
        this.screenLight = activatedItem.getActivatedType() == ActivatedType.ScreenLight
            ? new ScreenLight((ScreenLight) activatedItem)
            : null;
        this.light = activatedItem.getActivatedType() == ActivatedType.Interval
            ? new Light((Light) activatedItem)
            : null;
        this.soundActivated = activatedItem.getActivatedType() == ActivatedType.Sound
            ? new SoundActivated((SoundActivated) activatedItem)
            : null;
    }

    /**
     * Delegates to the four-argument constructor, so the result holds fresh copies and throws if
     * the source has no variant.
     */
    public CompositeItem(CompositeItem compositeItem) {
        this(compositeItem.flashlight, compositeItem.screenLight, compositeItem.light, compositeItem.soundActivated);
    }

    public CompositeItem(ActivatedItem activatedItem, Long overrideId, String overrideName) {
        activatedItem.getClass();
        this.flashlight = activatedItem.getActivatedType() == ActivatedType.Flashlight
            ? new Flashlight((Flashlight) activatedItem, overrideId, overrideName)
            : null;
        this.screenLight = activatedItem.getActivatedType() == ActivatedType.ScreenLight
            ? new ScreenLight((ScreenLight) activatedItem, overrideId, overrideName)
            : null;
        this.light = activatedItem.getActivatedType() == ActivatedType.Interval
            ? new Light((Light) activatedItem, overrideId, overrideName)
            : null;
        this.soundActivated = activatedItem.getActivatedType() == ActivatedType.Sound
            ? new SoundActivated((SoundActivated) activatedItem, overrideId, overrideName)
            : null;
    }

    /**
     * Each variant gets the overridden id and name, then the four-argument constructor copies
     * those objects once more.
     */
    public CompositeItem(CompositeItem compositeItem, Long overrideId, String overrideName) {
        this(
            compositeItem.flashlight != null ? new Flashlight(compositeItem.flashlight, overrideId, overrideName) : null,
            compositeItem.screenLight != null ? new ScreenLight(compositeItem.screenLight, overrideId, overrideName) : null,
            compositeItem.light != null ? new Light(compositeItem.light, overrideId, overrideName) : null,
            compositeItem.soundActivated != null ? new SoundActivated(compositeItem.soundActivated, overrideId, overrideName) : null);
    }

    /**
     * A preset may set several flags at once; if it sets none, the four-argument constructor
     * throws.
     */
    public CompositeItem(StockPreset stockPreset, DisplayInfo displayInfo) {
        this(stockPreset.isFlashlight() ? new Flashlight(stockPreset, displayInfo) : null,
            stockPreset.isScreenLight() ? new ScreenLight(stockPreset, displayInfo) : null,
            stockPreset.isInterval() ? new Light(stockPreset, displayInfo) : null,
            stockPreset.isSoundActivated() ? new SoundActivated(stockPreset, displayInfo) : null);
    }

    /**
     * Reads in the same order writeToParcel writes (flashlight, screenLight, light,
     * soundActivated); reordering either side would put values into the wrong fields or fail the
     * casts.
     */
    public CompositeItem(Parcel in) {
        in.getClass();
        this.flashlight = (Flashlight) in.readParcelable(Flashlight.class.getClassLoader());
        this.screenLight = (ScreenLight) in.readParcelable(ScreenLight.class.getClassLoader());
        this.light = (Light) in.readParcelable(Light.class.getClassLoader());
        this.soundActivated = (SoundActivated) in.readParcelable(SoundActivated.class.getClassLoader());
    }

    public final void clearUndoReplaceColor() {
        getActivatedItem().clearUndoReplaceColor();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CompositeItem)) {
            return false;
        }
        var compositeItem = (CompositeItem) other;
        // Compares all four fields, not just the primary one, to match hashCode, which hashes the
        // same four.
        return Preconditions2.areEqual(this.flashlight, compositeItem.flashlight)
            && Preconditions2.areEqual(this.screenLight, compositeItem.screenLight)
            && Preconditions2.areEqual(this.light, compositeItem.light)
            && Preconditions2.areEqual(this.soundActivated, compositeItem.soundActivated);
    }

    public boolean equalsIgnoreKey(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CompositeItem)) {
            return false;
        }
        var compositeItem = (CompositeItem) other;
        // Same four-field comparison, but each pair goes through Companion.equalsIgnoreKey so the
        // variant's own key-insensitive equality is used.
        return Companion.equalsIgnoreKey(this.flashlight, compositeItem.flashlight)
            && Companion.equalsIgnoreKey(this.screenLight, compositeItem.screenLight)
            && Companion.equalsIgnoreKey(this.light, compositeItem.light)
            && Companion.equalsIgnoreKey(this.soundActivated, compositeItem.soundActivated);
    }

    /**
     * Priority is flashlight, then screenLight, then light, then soundActivated. For example, an
     * item holding both a ScreenLight and a Light returns the ScreenLight. With all four null it
     * calls the handler and returns null only if the handler returns.
     */
    public final ActivatedItem getActivatedItem() {
        if (this.flashlight != null) {
            return this.flashlight;
        }
        if (this.screenLight != null) {
            return this.screenLight;
        }
        if (this.light != null) {
            return this.light;
        }
        if (this.soundActivated != null) {
            return this.soundActivated;
        }
        CryptoRegistryHandler.throwIllegalArgument();
        return null;
    }

    /**
     * This and the id, key, name, setName and clearUndoReplaceColor methods act only on the
     * primary variant; the others stay untouched.
     */
    public final ActivatedType getActivatedType() {
        return getActivatedItem().getActivatedType();
    }

    public final Flashlight getFlashlight() {
        return this.flashlight;
    }

    public final Long getId() {
        return getActivatedItem().getId();
    }

    public final BaseKey getKey() {
        return getActivatedItem().getKey();
    }

    public final Light getLight() {
        return this.light;
    }

    public final String getName() {
        return getActivatedItem().getName();
    }

    public final ScreenLight getScreenLight() {
        return this.screenLight;
    }

    public final SoundActivated getSoundActivated() {
        return this.soundActivated;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.flashlight, this.screenLight, this.light, this.soundActivated});
    }

    public final boolean isValid() {
        return this.flashlight != null || this.screenLight != null || this.light != null || this.soundActivated != null;
    }

    @Override
    public boolean isValidClipboardItem() {
        // Gives the same result as isValid: true when at least one of the four fields is set.
        if (this.flashlight == null && this.screenLight == null && this.light == null) {
            return this.soundActivated != null;
        }
        return true;
    }

    public final ActivatedItem newActivatedItem(ActivatedType activatedType) {
        activatedType.getClass();
        // Clones only the primary variant into the requested type; other variants held by this
        // item are not carried over.
        return getActivatedItem().cloneTo(activatedType);
    }

    public final void setName(String name) {
        getActivatedItem().setName(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // Each nested variant is written with flags 0, and a null field is recorded as null so the
        // read side gets null back in that position.
        parcel.writeParcelable(this.flashlight, 0);
        parcel.writeParcelable(this.screenLight, 0);
        parcel.writeParcelable(this.light, 0);
        parcel.writeParcelable(this.soundActivated, 0);
    }

    public static final class Companion {
        private Companion() {}

        public final boolean equalsIgnoreKey(ActivatedItem item, ActivatedItem other) {
            // Two identical references, including both null, match. A null item against a non-null
            // other does not match, and otherwise the item's own equalsIgnoreKey decides.
            return item == other || (item != null && item.equalsIgnoreKey(other));
        }

        /**
         * Public entry used by the static Companion field initializer, which passes null for the
         * marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Required by Parcelable; rebuilds items through the Parcel constructor.
     */
    public static final Parcelable.Creator<CompositeItem> CREATOR = new Parcelable.Creator<CompositeItem>() {
        @Override
        public CompositeItem createFromParcel(Parcel parcel) {
            parcel.getClass();
            return new CompositeItem(parcel);
        }

        @Override
        public CompositeItem[] newArray(int size) {
            return new CompositeItem[size];
        }
    };
}
