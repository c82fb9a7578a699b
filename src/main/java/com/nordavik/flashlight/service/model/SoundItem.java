/*
 * Holds an optional cycle count together with a SoundFlash and lets it travel through a Parcel. A
 * count that is null or not positive counts as one cycle, and equals and hashCode both use that
 * effective value. The nullable-count, copy and copy() paths copy the SoundFlash, while the
 * single-argument constructor stores it as given.
 */
package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;


public final class SoundItem implements Parcelable {
    @Nullable private Integer cycles;

    @NonNull private SoundFlash soundFlash;

    /**
     * Stores the given SoundFlash without copying it and leaves the count unset.
     */
    public SoundItem(@NonNull SoundFlash soundFlash) {
        this.cycles = null;
        this.soundFlash = soundFlash;
    }

    /**
     * Builds an item with an unset count and SoundFlash's default on and off screens.
     */
    public SoundItem() {
        this(new SoundFlash());
    }

    public SoundItem(@Nullable Integer cycles, @NonNull SoundFlash soundFlash) {
        // Null or negative counts become null, while zero is kept; for example, -3 is stored as
        // null and 0 as 0, and both have an effective count of 1.
        this.cycles = (cycles == null || cycles < 0) ? null : cycles;
        this.soundFlash = new SoundFlash(soundFlash);
    }

    public SoundItem(@NonNull SoundItem other) {
        this.cycles = other.cycles;
        this.soundFlash = new SoundFlash(other.soundFlash);
    }

    @NonNull
    public SoundItem copy() {
        // Goes through the copy constructor, so the copy gets its own SoundFlash built by
        // SoundFlash's copy constructor.
        return new SoundItem(this);
    }

    @Nullable
    public Integer getCycles() {
        return cycles;
    }

    public void setCycles(@Nullable Integer cycles) {
        this.cycles = cycles;
    }

    // Unset or non-positive cycles count as a single cycle.
    public int getEffectiveCycles() {
        return (cycles != null && cycles > 0) ? cycles : 1;
    }

    @NonNull
    public SoundFlash getSoundFlash() {
        return soundFlash;
    }

    public void setSoundFlash(@NonNull SoundFlash soundFlash) {
        this.soundFlash = soundFlash;
    }

    public int getTemplateUseCount(int id) {
        // The count comes only from the SoundFlash, which adds its on and off screens.
        return soundFlash.getTemplateUseCount(id);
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
        if (!(o instanceof SoundItem)) {
            return false;
        }

        SoundItem other = (SoundItem) o;
        // For example, an item with a null count equals one with a count of 1 when their
        // SoundFlash objects are equal.
        return getEffectiveCycles() == other.getEffectiveCycles()
                && soundFlash.equals((other.soundFlash));
    }

    @Override
    public int hashCode() {
        return Objects.hash(getEffectiveCycles(), soundFlash);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null count survives the round trip. The write order
        // must match the reads in the private Parcel constructor.
        dest.writeValue(cycles);
        dest.writeParcelable(soundFlash, flags);
    }

    private SoundItem(@NonNull Parcel in) {
        // int.class.getClassLoader() returns null for a primitive type; an Integer value is read
        // without a class loader.
        cycles = (Integer) in.readValue(int.class.getClassLoader());
        soundFlash = (SoundFlash) Objects.requireNonNull(
                ParcelCompat.readParcelable(in, SoundFlash.class.getClassLoader(), SoundFlash.class));
    }

    public static final Companion Companion = new Companion();

    public static final Creator<SoundItem> CREATOR = new Creator<SoundItem>() {

        @Override
        public SoundItem createFromParcel(Parcel in) {
            return new SoundItem(in);
        }

        @Override
        public SoundItem[] newArray(int size) {
            return new SoundItem[size];
        }
    };

    public static final class Companion {
        private Companion() {}
    }
}
