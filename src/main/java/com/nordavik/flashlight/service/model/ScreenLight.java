/*
 * Concrete FlashScreensItem whose activated type is ScreenLight. Every constructor passes its work
 * to the superclass. Gson reads this class through ScreenLightDeserializer and Android rebuilds it
 * through CREATOR. cloneTo converts it into a Flashlight, Light or SoundActivated item. Several
 * overrides return this so that chained calls keep the ScreenLight type.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import com.google.gson.annotations.JsonAdapter;

/**
 * The annotation makes Gson use ScreenLightDeserializer instead of reflection for this class.
 */
@JsonAdapter(ScreenLightDeserializer.class)
public final class ScreenLight extends FlashScreensItem implements Parcelable {
    private Flashlight flashlight;
    private Light light;
    private SoundActivated soundActivated;

    public ScreenLight(ScreenLight other, Long newId, String newName) {
        super(other, newId, newName);
    }

    public ScreenLight(ScreenLight other) {
        super(other);
    }

    /**
     * Empty constructor used by ScreenLightDeserializer before the JSON fields are filled in.
     */
    public ScreenLight() {}

    /**
     * When the 2 bit of defaultsMask is set, the materials argument is replaced by null. For
     * example, mask 2 passes null and mask 0 passes materials through.
     */
    public ScreenLight(List screens, List materials, int defaultsMask, DefaultConstructorMarker marker) {
        this(screens, (defaultsMask & 2) != 0 ? null : materials);
    }

    public ScreenLight(List<? extends FlashScreen> screens, List<FlashScreen.Material> materials) {
        super(screens, materials);
    }

    /**
     * Same mask rule for the single-screen form: the 2 bit replaces materials with null.
     */
    public ScreenLight(FlashScreen screen, List materials, int defaultsMask, DefaultConstructorMarker marker) {
        this(screen, (defaultsMask & 2) != 0 ? null : materials);
    }

    public ScreenLight(FlashScreen screen, List<FlashScreen.Material> materials) {
        super(screen, materials);
    }

    public ScreenLight(Parcel in) {
        super(in);
    }

    public ScreenLight(StockPreset stockPreset, DisplayInfo displayInfo) {
        super(stockPreset, displayInfo);
    }

    /**
     * Checks identity first, then the type, then leaves the field comparison to the superclass.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (! (other instanceof ScreenLight)) return false;
        else return super.equals(other);
    }

    /**
     * Uses the superclass hash, which matches equals because equals also delegates its field
     * comparison to the superclass.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns this so the caller keeps the ScreenLight type after updating the id and name.
     */
    @Override
    public ScreenLight set(long newId, String newName) {
        super.set(newId, newName);
        return this;
    }

    public ScreenLight(Flashlight other) {
        super(other);
    }

    public ScreenLight(SoundActivated other) {
        super(other);
    }

    public ScreenLight(Light other) {
        super(other);
    }

    @Override
    public ScreenLight initForEdit() {
        super.initForEdit();
        return this;
    }

    @Override
    public ActivatedType getActivatedType() {
        return ActivatedType.ScreenLight;
    }

    @Override
    public FlashScreensItemType getFlashScreensItemType() {
        return FlashScreensItemType.ScreenLight;
    }

    @Override
    public ScreenLight clearIdAndName() {
        super.clearIdAndName();
        return this;
    }

    @Override
    public ActivatedItem copy() {
        return new ScreenLight(this);
    }

    /**
     * Maps each target type to a new instance built from this one, with Interval mapping to Light.
     * Any other type calls ErrorLog.fail and returns null, so callers must handle a null result.
     */
    @Override
    public ActivatedItem cloneTo(ActivatedType newType) {
        ActivatedItem result;
        switch (newType) {
            case ScreenLight -> result = new ScreenLight(this);
            case Flashlight -> result = new Flashlight(this);
            case Interval -> result = new Light(this);
            case Sound -> result = new SoundActivated(this);
            default -> {
                ErrorLog.fail();
                return null;
            }
        }
        return result;
    }

    /**
     * A screen light is its own ScreenLight view.
     */
    @Override
    public ScreenLight getScreenLight() {
        return this;
    }


    @Override
    public SoundActivated getSoundActivated() {
        return soundActivated;
    }

    @Override
    public Light getLight() {
        return light;
    }

    @Override
    public Flashlight getFlashlight() {
        return flashlight;
    }

    /**
     * Passes the call to withNameOnly, which narrows the return type to ScreenLight.
     */
    @Override
    public BaseKey withName(String newName) {
        return withNameOnly(newName);
    }

    public ScreenLight withNameOnly(String newName) {
        super.withName(newName);
        return this;
    }

    public final static Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Builds one screen from FlashState.On. The mask value 2 makes materials null.
         */
        public final ScreenLight defaultInstance() {
            return new ScreenLight(FlashState.On.makeFlashScreen(), null, 2, null);
        }
    }

    /**
     * Rebuilds instances through the Parcel constructor, so reading follows whatever order the
     * superclass wrote.
     */
    public final static Parcelable.Creator<ScreenLight> CREATOR;

    static {
        CREATOR = new Parcelable.Creator<ScreenLight>() {
            @Override
            public ScreenLight createFromParcel(Parcel source) {
                return new ScreenLight(source);
            }

            @Override
            public ScreenLight[] newArray(int size) {
                return new ScreenLight[size];
            }
        };
    }

}
