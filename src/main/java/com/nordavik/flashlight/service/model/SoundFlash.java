/*
 * Pairs the screen shown while the flash is on with the screen shown while it is off. Instances
 * come from the given screens, from each state's default screen, from a FlashColor's on and off
 * colors, or by copying another instance. Lookups and updates by FlashState treat Off as the off
 * side and any other state as the on side. Gson reads this type through SoundFlashDeserializer,
 * and a Parcel stores the on screen first and then the off screen.
 */
package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import com.google.gson.annotations.JsonAdapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;


/**
 * Gson builds instances from JSON through this adapter class instead of by reflection.
 */
@JsonAdapter(SoundFlashDeserializer.class)
public final class SoundFlash implements Parcelable {
    @NonNull private FlashScreen onFlashScreen;
    @NonNull private FlashScreen offFlashScreen;

    /**
     * Stores the given screens without copying them, unlike the copy constructor.
     */
    public SoundFlash(@NonNull FlashScreen onFlashScreen, @NonNull FlashScreen offFlashScreen) {
        this.onFlashScreen = onFlashScreen;
        this.offFlashScreen = offFlashScreen;
    }

    public SoundFlash() {
        this(FlashState.On.makeFlashScreen(), FlashState.Off.makeFlashScreen());
    }

    /**
     * Each side is handled on its own: a non-null color becomes a Material screen from its
     * intValue, and a null color falls back to that state's default. For example, a set on color
     * with a null off color gives Material(onColor) and the default off screen.
     */
    public SoundFlash(@NonNull FlashColor flashColor) {
        FlashScreen onFlashScreen;
        FlashScreen offFlashScreen;

        Number onColor = flashColor.getOnColor();
        if (onColor != null) {
            onFlashScreen = new FlashScreen.Material(onColor.intValue());
        } else {
            onFlashScreen = FlashState.On.makeFlashScreen();
        }


        Number offColor = flashColor.getOffColor();
        if (offColor != null) {
            offFlashScreen = new FlashScreen.Material(offColor.intValue());
        } else {
            offFlashScreen = FlashState.Off.makeFlashScreen();
        }

        this.onFlashScreen = onFlashScreen;
        this.offFlashScreen = offFlashScreen;
    }

    public SoundFlash(@NonNull SoundFlash other) {
        // Copies both screens through copy(), so the new object does not hold the other object's
        // screen references.
        onFlashScreen = other.onFlashScreen.copy();
        offFlashScreen = other.offFlashScreen.copy();
    }

    @NonNull
    public FlashScreen getOnFlashScreen() {
        return onFlashScreen;
    }

    public void setOnFlashScreen(@NonNull FlashScreen onFlashScreen) {
        this.onFlashScreen = onFlashScreen;
    }

    @NonNull
    public FlashScreen getOffFlashScreen() {
        return offFlashScreen;
    }

    public void setOffFlashScreen(@NonNull FlashScreen offFlashScreen) {
        this.offFlashScreen = offFlashScreen;
    }

    @NonNull
    public FlashScreen getFlashScreen(@NonNull FlashState flashState) {
        // Any state other than Off, not only On, selects the on screen.
        return flashState == FlashState.Off ? offFlashScreen : onFlashScreen;
    }

    public void setFlashScreen(@NonNull FlashState flashState,
                               @NonNull FlashScreen flashScreen) {
        if (flashState == FlashState.Off) {
            offFlashScreen = flashScreen;
        } else {
            onFlashScreen = flashScreen;
        }
    }

    public void clearFlashScreen(@NonNull FlashState flashState) {
        // Replaces that side with the state's default screen, as makeFlashScreen builds it.
        setFlashScreen(flashState, flashState.makeFlashScreen());
    }

    @NonNull
    public FlashScreen getFlashScreen(boolean isOn) {
        // Converts the boolean to a FlashState first, so it follows the same Off-or-else rule as
        // the FlashState overload.
        return getFlashScreen(FlashState.Companion.fromBoolean(isOn));
    }

    public int getTemplateUseCount(int id) {
        // Adds the counts from both sides; for example, 1 use on the on screen and 2 on the off
        // screen give 3.
        return onFlashScreen.getTemplateUseCount(id)
                + offFlashScreen.getTemplateUseCount(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SoundFlash)) {
            return false;
        }

        SoundFlash other = (SoundFlash) o;
        return onFlashScreen.equals(other.onFlashScreen)
                && offFlashScreen.equals(other.offFlashScreen);
    }

    @Override
    public int hashCode() {
        return Objects.hash(onFlashScreen, offFlashScreen);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the private Parcel constructor below.
        dest.writeParcelable(onFlashScreen, flags);
        dest.writeParcelable(offFlashScreen, flags);
    }

    private SoundFlash(@NonNull Parcel in) {
        // Throws NullPointerException if either stored screen reads back as null.
        onFlashScreen = (FlashScreen) Objects.requireNonNull(
                ParcelCompat.readParcelable(in, FlashScreen.class.getClassLoader(), FlashScreen.class));
        offFlashScreen = (FlashScreen) Objects.requireNonNull(
                ParcelCompat.readParcelable(in, FlashScreen.class.getClassLoader(), FlashScreen.class));
    }

    public static final Companion Companion = new Companion();

    public static final Creator<SoundFlash> CREATOR = new Creator<SoundFlash>() {

        @Override
        public SoundFlash createFromParcel(Parcel in) {
            return new SoundFlash(in);
        }

        @Override
        public SoundFlash[] newArray(int size) {
            return new SoundFlash[size];
        }
    };

    public static final class Companion {
        private Companion() {}
    }
}
