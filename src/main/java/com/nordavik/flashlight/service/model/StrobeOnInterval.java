/*
 * On phase of a strobe: it always reports FlashState.On. The constructors that take a screen
 * substitute FlashState.On.makeFlashScreen() for a null one. The no-argument form builds a
 * zero-length interval with both time fields set to zero. makeInstance and copy build new on
 * intervals, so code holding the StrobeInterval base type can get an interval of the same kind.
 * The Creator rebuilds instances from a Parcel through the base class's field order.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.annotations.JsonAdapter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonAdapter(StrobeOnIntervalDeserializer.class)
public final class StrobeOnInterval extends StrobeInterval {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<StrobeOnInterval> CREATOR = new Parcelable.Creator<StrobeOnInterval>() {
        @Override
        public StrobeOnInterval createFromParcel(Parcel parcel) {
            return new StrobeOnInterval(parcel, null);
        }

        @Override
        public StrobeOnInterval[] newArray(int i) {
            return new StrobeOnInterval[i];
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public StrobeOnInterval() {
        super(0.0d, FlashState.On.makeFlashScreen());
    }

    public StrobeOnInterval(double d, FlashScreen flashScreen) {
        super(d, flashScreen != null ? flashScreen : FlashState.On.makeFlashScreen());
    }

    public StrobeOnInterval(double d, FlashScreen flashScreen, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of the mask drops the given screen so that the default one is used.
        this(d, (i & 2) != 0 ? null : flashScreen);
    }

    private StrobeOnInterval(Parcel parcel) {
        super(parcel);
    }

    public StrobeOnInterval(Parcel parcel, DefaultConstructorMarker constructorMarker) {
        this(parcel);
    }

    public StrobeOnInterval(long j, int i, FlashScreen flashScreen) {
        // Takes exact milliseconds and nanosecond remainder, with no rounding through a double.
        super(Long.valueOf(j), Integer.valueOf(i), flashScreen != null ? flashScreen : FlashState.On.makeFlashScreen());
    }

    public StrobeOnInterval(StrobeInterval other) {
        super(other);
    }

    public final StrobeOnInterval copy() {
        return new StrobeOnInterval(this);
    }

    @Override
    public FlashState getFlashState() {
        return FlashState.On;
    }

    @Override
    public StrobeInterval makeInstance(double d, FlashScreen flashScreen) {
        return new StrobeOnInterval(d, flashScreen);
    }
}
