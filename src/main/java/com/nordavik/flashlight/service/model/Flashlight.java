/*
 * The FlashScreensItem variant whose activated type is ActivatedType.Flashlight. Most state and
 * behaviour sit in the superclass. This class narrows return types, takes part in equality only
 * against its own class, converts itself to the other activated variants and provides Parcel and
 * Gson creation. The annotation routes Gson to FlashlightDeserializer, and Parcel reads go through
 * the CREATOR built in the static block.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(FlashlightDeserializer.class)
public final class Flashlight extends FlashScreensItem implements Parcelable {
    public static final Flashlight.Companion Companion = new Flashlight.Companion((DefaultConstructorMarker) null);
    public static final Parcelable.Creator<Flashlight> CREATOR;
    private Light light;
    private ScreenLight screenLight;
    private SoundActivated soundActivated;

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once, and any other class (including another
        // FlashScreensItem subtype) is unequal. Two Flashlights are compared by the superclass,
        // and hashCode delegates the same way to stay consistent with it.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Flashlight)) {
            return false;
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public ActivatedType getActivatedType() {
        return ActivatedType.Flashlight;
    }

    /**
     * This override and the next two run the superclass logic and then return this typed as
     * Flashlight, so calls can be chained without a cast.
     */
    @Override
    public Flashlight clearIdAndName() {
        super.clearIdAndName();
        return this;
    }

    @Override
    public Flashlight initForEdit() {
        super.initForEdit();
        return this;
    }

    @Override
    public Flashlight set(long id, String name) {
        super.set(id, name);
        return this;
    }

    @Override
    public FlashScreensItemType getFlashScreensItemType() {
        return FlashScreensItemType.Flashlight;
    }

    @Override
    public Flashlight getFlashlight() {
        return this;
    }

    @Override
    public ActivatedItem cloneTo(ActivatedType activatedType) {
        // Builds a new object of the requested variant from this one; for example, Interval
        // produces a Light and Sound a SoundActivated. An unhandled value is reported to ErrorLog
        // and yields null, so callers must allow for null.
        switch (activatedType) {
            case Flashlight:
                return new Flashlight(this);
            case ScreenLight:
                return new ScreenLight(this);
            case Interval:
                return new Light(this);
            case Sound:
                return new SoundActivated(this);
            default:
                ErrorLog.noWhenBranch();
                return (ActivatedItem) null;
        }
    }

    public Flashlight(FlashScreen fscreen, List<FlashScreen.Material> materials) {
        super(fscreen, materials);
    }

    // Defaults the materials to null when bit 2 of the mask is set
    public Flashlight(FlashScreen fscreen, List materials, int mask, DefaultConstructorMarker marker) {
        this(fscreen, (mask & 2) != 0 ? null : materials);
    }

    public Flashlight(StockPreset copy, DisplayInfo displayInfo) {
        super(copy, displayInfo);
    }

    public Flashlight() {
    }

    public Flashlight(Flashlight copy) {
        super(copy);
    }

    public Flashlight(Flashlight copy, Long id, String name) {
        super(copy, id, name);
    }

    @Override
    public Flashlight copy() {
        return new Flashlight(this);
    }

    @Override
    public Light getLight() {
        return this.light;
    }

    @Override
    public ScreenLight getScreenLight() {
        return this.screenLight;
    }

    @Override
    public SoundActivated getSoundActivated() {
        return this.soundActivated;
    }

    public Flashlight(Parcel source) {
        super(source);
    }

    public Flashlight(ScreenLight screenLight) {
        super(screenLight);
    }

    public Flashlight(Light light) {
        super(light);
    }

    public Flashlight(SoundActivated soundActivated) {
        super(soundActivated);
    }

    static {
        // The static block runs at class load, so CREATOR exists before any Parcel read for this
        // class.
        CREATOR = new Parcelable.Creator<Flashlight>() {
            @Override
            public Flashlight createFromParcel(Parcel parcel) {
                return new Flashlight(parcel);
            }

            @Override
            public Flashlight[] newArray(int size) {
                return new Flashlight[size];
            }
        };
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Flashlight defaultInstance() {
            // Mask 2 has bit 2 set, so the materials list becomes null whatever is passed; the
            // screen comes from FlashState.On.
            return new Flashlight(FlashState.On.makeFlashScreen(), (List)null, 2, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }
    }
}
