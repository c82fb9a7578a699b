/*
 * Represents one dash/gap pair of a dash pattern and is parceled as two floats, dash first and
 * then gap. A pair is valid when either length is above zero, and FlashScreenPathDashEffect uses
 * this test to drop pairs that are zero or negative on both sides. equals compares both floats
 * with ==, and hashCode hashes the same two fields.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashScreenPathDashInterval implements Parcelable {
    /**
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private float dashLength;
    private float gapLength;

    public FlashScreenPathDashInterval(float dashLength, float gapLength) {
        this.dashLength = dashLength;
        this.gapLength = gapLength;
    }

    public FlashScreenPathDashInterval(FlashScreenPathDashInterval other) {
        this(other.dashLength, other.gapLength);
    }

    public FlashScreenPathDashInterval(Parcel parcel) {
        // Java evaluates arguments left to right, so the first float read becomes dashLength,
        // matching writeToParcel.
        this(parcel.readFloat(), parcel.readFloat());
    }

    public final float getDashLength() {
        return dashLength;
    }

    public final void setDashLength(float dashLength) {
        this.dashLength = dashLength;
    }

    public final float getGapLength() {
        return gapLength;
    }

    public final void setGapLength(float gapLength) {
        this.gapLength = gapLength;
    }

    public final boolean isValid() {
        // Example: (0,3) is valid because the gap is positive, while (0,0) and (-1,0) are not. NaN
        // fails the comparison, so (NaN,0) is not valid.
        return dashLength > 0.0F || gapLength > 0.0F;
    }

    /**
     * Both lengths are primitives, so the copy shares no state with this interval.
     */
    public final FlashScreenPathDashInterval copy() {
        return new FlashScreenPathDashInterval(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(dashLength);
        parcel.writeFloat(gapLength);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dashLength, gapLength);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FlashScreenPathDashInterval)) {
            return false;
        }
        FlashScreenPathDashInterval interval = (FlashScreenPathDashInterval) other;
        return dashLength == interval.dashLength && gapLength == interval.gapLength;
    }

    public static final class CREATOR implements Parcelable.Creator<FlashScreenPathDashInterval> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {}

        @Override
        public FlashScreenPathDashInterval createFromParcel(Parcel parcel) {
            return new FlashScreenPathDashInterval(parcel);
        }

        @Override
        public FlashScreenPathDashInterval[] newArray(int size) {
            return new FlashScreenPathDashInterval[size];
        }
    }
}
