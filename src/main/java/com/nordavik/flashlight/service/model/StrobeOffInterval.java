/*
 * Off phase of a strobe: it always reports FlashState.Off. The constructors that take a screen
 * substitute FlashState.Off.makeFlashScreen() for a null one. The no-argument form builds a
 * zero-length interval with both time fields set to zero. makeInstance and copy build new off
 * intervals, so code holding the StrobeInterval base type can get an interval of the same kind.
 * The Creator rebuilds instances from a Parcel through the base class's field order.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.annotations.JsonAdapter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonAdapter(StrobeOffIntervalDeserializer.class)
public final class StrobeOffInterval extends StrobeInterval {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<StrobeOffInterval> CREATOR = new Parcelable.Creator<StrobeOffInterval>() {
        @Override
        public StrobeOffInterval createFromParcel(Parcel parcel) {
            return new StrobeOffInterval(parcel, null);
        }

        @Override
        public StrobeOffInterval[] newArray(int i) {
            return new StrobeOffInterval[i];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public StrobeOffInterval() {
        super(0.0d, FlashState.Off.makeFlashScreen());
    }

    public StrobeOffInterval(double d, FlashScreen flashScreen) {
        super(d, flashScreen != null ? flashScreen : FlashState.Off.makeFlashScreen());
    }

    public StrobeOffInterval(double d, FlashScreen flashScreen, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of the mask drops the given screen so that the default one is used.
        this(d, (i & 2) != 0 ? null : flashScreen);
    }

    private StrobeOffInterval(Parcel parcel) {
        super(parcel);
    }

    public StrobeOffInterval(Parcel parcel, DefaultConstructorMarker constructorMarker) {
        this(parcel);
    }

    public StrobeOffInterval(long j, int i, FlashScreen flashScreen) {
        // Takes exact milliseconds and nanosecond remainder, with no rounding through a double.
        super(Long.valueOf(j), Integer.valueOf(i), flashScreen != null ? flashScreen : FlashState.Off.makeFlashScreen());
    }

    public StrobeOffInterval(StrobeInterval other) {
        super(other);
    }

    public final StrobeOffInterval copy() {
        return new StrobeOffInterval(this);
    }

    @Override
    public FlashState getFlashState() {
        return FlashState.Off;
    }

    @Override
    public StrobeInterval makeInstance(double d, FlashScreen flashScreen) {
        return new StrobeOffInterval(d, flashScreen);
    }
}
