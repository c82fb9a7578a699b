/*
 * Describes an optional rotation made of an angle and a pivot, either of which may be null to mean
 * unset. getEffectiveAngle treats a null angle as 0, and getHasRotate reports a rotation only when
 * that angle is not a multiple of 360. The pivot getters forward to FlashScreenRotatePivot by axis
 * and return null when there is no pivot, while the setters create one on demand through
 * getOrMakePivot. Parceling writes the angle as a float, with NaN for null, and then the pivot;
 * the Parcel constructor reads them back in that order.
 */
package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions2;

public class FlashScreenRotate implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private Float angle;
    private FlashScreenRotatePivot pivot;

    public FlashScreenRotate(Float angle, FlashScreenRotatePivot pivot) {
        this.angle = angle;
        this.pivot = pivot;
    }

    public FlashScreenRotate(Float angle, FlashScreenRotatePivot pivot, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask nulls angle and bit 2 nulls pivot, so mask 3 leaves both unset.
        this((mask & 1) != 0 ? null : angle, (mask & 2) != 0 ? null : pivot);
    }

    public FlashScreenRotate(FlashScreenRotate rotate) {
        // The pivot is duplicated, so the copy's pivot can be edited independently.
        this(rotate.angle, rotate.pivot != null ? rotate.pivot.copy() : null);
    }

    public FlashScreenRotate(Parcel parcel) {
        this(readAngle(parcel),
                (FlashScreenRotatePivot) ParcelCompat.readParcelable(parcel, FlashScreenRotatePivot.class.getClassLoader(),
                        FlashScreenRotatePivot.class));
    }

    public FlashScreenRotate() {
        this(null, null, 3, null);
    }

    // NaN in the parcel stands for no angle.
    private static Float readAngle(Parcel parcel) {
        float angle = parcel.readFloat();
        // A real angle, negatives included, round-trips unchanged.
        return Float.isNaN(angle) ? null : Float.valueOf(angle);
    }

    public final Float getAngle() {
        return angle;
    }

    public final void setAngle(Float angle) {
        this.angle = angle;
    }

    public final FlashScreenRotatePivot getPivot() {
        return pivot;
    }

    public final void setPivot(FlashScreenRotatePivot pivot) {
        this.pivot = pivot;
    }

    public final float getEffectiveAngle() {
        Float angle = this.angle;
        if (angle != null) {
            return angle;
        }
        return 0.0F;
    }

    public final boolean getHasRotate() {
        // Example: 90 % 360 is 90, which gives true. 720 gives 0 and -360 gives -0.0, which ==
        // treats as 0, so both give false, and so does a null angle.
        return !(getEffectiveAngle() % 360.0F == 0.0F);
    }

    /**
     * Delegates to the pivot and returns this for chaining.
     */
    public FlashScreenRotate validateData() {
        FlashScreenRotatePivot pivot = this.pivot;
        if (pivot != null) {
            pivot.validateData();
        }
        return this;
    }

    /**
     * Empty when there is no angle and either no pivot or a pivot whose four values are all null.
     */
    public boolean isEmpty() {
        if (angle == null) {
            FlashScreenRotatePivot pivot = this.pivot;
            if (pivot == null || pivot.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public FlashScreenRotate copy() {
        return new FlashScreenRotate(this);
    }

    /**
     * Returns a new instance with a null angle resolved to 0 and a copied pivot, so changing the
     * result never touches this one.
     */
    public final FlashScreenRotate getEffectiveRotate() {
        FlashScreenRotatePivot pivot = this.pivot;
        return new FlashScreenRotate(Float.valueOf(getEffectiveAngle()), pivot != null ? pivot.copy() : null);
    }

    /**
     * usePercent chooses between the pivot's percent and unit values on the given axis.
     */
    public final Double getPivot(AxisType axisType, boolean usePercent) {
        FlashScreenRotatePivot pivot = this.pivot;
        if (pivot != null) {
            return pivot.get(axisType, usePercent);
        }
        return null;
    }

    public final Double getPivotPercent(AxisType axisType) {
        FlashScreenRotatePivot pivot = this.pivot;
        if (pivot != null) {
            return pivot.getPercent(axisType);
        }
        return null;
    }

    /**
     * Reads units, the same as getPivot(axisType, false).
     */
    public final Double getPivotValue(AxisType axisType) {
        FlashScreenRotatePivot pivot = this.pivot;
        if (pivot != null) {
            return pivot.getUnits(axisType);
        }
        return null;
    }

    public final void setPivotPercent(AxisType axis, Double percent) {
        getOrMakePivot().setPercent(axis, percent);
    }

    public final void setPivotUnits(AxisType axis, Double px) {
        getOrMakePivot().setUnits(axis, px);
    }

    /**
     * Writes units, like setPivotUnits.
     */
    public final void setPivotValue(AxisType axisType, Double value) {
        getOrMakePivot().setUnits(axisType, value);
    }

    /**
     * The value goes to percent when usePercent is true and to units otherwise, whatever the
     * parameter name says.
     */
    public final void setPivotValue(AxisType axisType, boolean usePercent, Double percent) {
        getOrMakePivot().setPivot(axisType, usePercent, percent);
    }

    /**
     * After any pivot setter runs, pivot is non-null even if the value passed was null, and
     * isEmpty may still report true.
     */
    public final FlashScreenRotatePivot getOrMakePivot() {
        FlashScreenRotatePivot pivot = this.pivot;
        if (pivot == null) {
            // Mask 15 nulls all four pivot values.
            return this.pivot = new FlashScreenRotatePivot(null, null, null, null, 15, null);
        }
        return pivot;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Float angle = this.angle;
        dest.writeFloat(angle != null ? angle.floatValue() : Float.NaN);
        // Parcel.writeParcelable accepts a null pivot, and the reading side then gets null back.
        dest.writeParcelable(pivot, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlashScreenRotate)) {
            return false;
        }
        FlashScreenRotate rotate = (FlashScreenRotate) o;
        return Preconditions2.floatsEqual(angle, rotate.angle) && Preconditions2.areEqual(pivot, rotate.pivot);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[]{angle, pivot});
    }

    public static final class CREATOR implements Parcelable.Creator<FlashScreenRotate> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {}

        @Override
        public FlashScreenRotate createFromParcel(Parcel parcel) {
            return new FlashScreenRotate(parcel);
        }

        @Override
        public FlashScreenRotate[] newArray(int size) {
            return new FlashScreenRotate[size];
        }
    }
}
