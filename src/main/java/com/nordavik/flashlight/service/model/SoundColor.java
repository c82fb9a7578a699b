/*
 * Holds an optional cycle count paired with a FlashColor and lets it travel through a Parcel. A
 * count that is null or not positive counts as one cycle. The int constructor and the copy
 * constructor copy the color, while the single-argument constructor stores the given color as is.
 * equals and hashCode both use the effective count, so the two always agree.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class SoundColor implements Parcelable {
    @Nullable private Integer cycles;

    @NonNull private FlashColor flashColor;

    public SoundColor(@NonNull FlashColor flashColor) {
        this.cycles = null;
        this.flashColor = flashColor;
    }

    public SoundColor(int cycles, @NonNull FlashColor flashColor) {
        // A negative count is stored as null, but zero is kept as zero, and getEffectiveCycles
        // still treats it as 1.
        this.cycles = cycles < 0 ? null : cycles;
        this.flashColor = new FlashColor(flashColor);
    }

    public SoundColor(@NonNull SoundColor other) {
        this.cycles = other.cycles;
        this.flashColor = new FlashColor(other.flashColor);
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
    public FlashColor getFlashColor() {
        return flashColor;
    }

    public void setFlashColor(@NonNull FlashColor flashColor) {
        this.flashColor = flashColor;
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
        if (!(o instanceof SoundColor)) {
            return false;
        }

        SoundColor other = (SoundColor) o;
        // Compares effective counts, so null, 0, -5 and 1 all match; for example new SoundColor(c)
        // equals new SoundColor(1, c) when the two colors are equal.
        return getEffectiveCycles() == other.getEffectiveCycles()
                && flashColor.equals((other.flashColor));
    }

    @Override
    public int hashCode() {
        // Hashes the effective count rather than the raw field, so objects that equals treats as
        // equal also hash equally.
        return Objects.hash(getEffectiveCycles(), flashColor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable accepts a null Integer. The write order here must match the read order
        // in the private Parcel constructor.
        dest.writeSerializable(cycles);
        dest.writeParcelable(flashColor, flags);
    }

    private SoundColor(@NonNull Parcel in) {
        cycles = (Integer) in.readSerializable();
        // Throws NullPointerException if the parcel held a null color.
        flashColor = Objects.requireNonNull(in.readParcelable(FlashColor.class.getClassLoader()));
    }

    public static final Companion Companion = new Companion();

    public static final Creator<SoundColor> CREATOR = new Creator<SoundColor>() {

        @Override
        public SoundColor createFromParcel(Parcel in) {
            return new SoundColor(in);
        }

        @Override
        public SoundColor[] newArray(int size) {
            return new SoundColor[size];
        }
    };

    public static final class Companion {
        private Companion() {}
    }
}
