/*
 * Holds two optional rotations, one for the shape and one for the cell, as nullable Floats that
 * can be copied and parcelled. Each is reached by field accessors or by CellTransform.RotateType,
 * with Cell mapped to cellRotation and Shape to shapeRotation. Effective values replace null with
 * 0, and the has-rotation checks treat any multiple of 360 as no rotation. equals and hashCode use
 * effective values while isEmpty checks raw nulls, so an object can equal the default yet not be
 * empty. Parcel order is shape, then cell.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;

public final class FlashScreenCellRotations implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * Null means unset and acts as 0 wherever an effective value is needed.
     */
    private Float cellRotation;
    private Float shapeRotation;

    public static final class CREATOR implements Parcelable.Creator<FlashScreenCellRotations> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public FlashScreenCellRotations createFromParcel(Parcel parcel) {
            parcel.getClass();
            return new FlashScreenCellRotations(parcel);
        }

        @Override
        public FlashScreenCellRotations[] newArray(int size) {
            return new FlashScreenCellRotations[size];
        }
    }

    public FlashScreenCellRotations() {
        // Mask 3 clears both arguments, so both rotations start null.
        this(null, null, 3, null);
    }

    public FlashScreenCellRotations(Float shapeRotation, Float cellRotation) {
        this.shapeRotation = shapeRotation;
        this.cellRotation = cellRotation;
    }

    public FlashScreenCellRotations(Parcel parcel) {
        // Read in writeToParcel order, shapeRotation first, then cellRotation; anything that is
        // not a Float becomes null.
        Object readValue = parcel.readValue(Float.TYPE.getClassLoader());
        if (!(readValue instanceof Float)) {
            readValue = null;
        }
        this.shapeRotation = (Float) readValue;
        Object readValue2 = parcel.readValue(Float.TYPE.getClassLoader());
        this.cellRotation = !(readValue2 instanceof Float) ? null : (Float) readValue2;
    }

    public FlashScreenCellRotations(FlashScreenCellRotations flashScreenCellRotations) {
        this.shapeRotation = flashScreenCellRotations.shapeRotation;
        this.cellRotation = flashScreenCellRotations.cellRotation;
    }

    // Each set bit of mask replaces the matching argument with its default (null).
    public FlashScreenCellRotations(Float shapeRotation, Float cellRotation, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : shapeRotation, (mask & 2) != 0 ? null : cellRotation);
    }

    public final FlashScreenCellRotations copy() {
        return new FlashScreenCellRotations(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlashScreenCellRotations)) {
            return false;
        }
        FlashScreenCellRotations flashScreenCellRotations = (FlashScreenCellRotations) obj;
        // Example: a null shapeRotation equals an explicit 0, but 360 does not equal 0 here,
        // because effective values are compared without the modulo.
        return getEffectiveShapeRotation() == flashScreenCellRotations.getEffectiveShapeRotation() && getEffectiveCellRotation() == flashScreenCellRotations.getEffectiveCellRotation();
    }

    public final Float get(CellTransform.RotateType rotateType) {
        switch (rotateType) {
            case Cell:
                return this.cellRotation;
            case Shape:
                return this.shapeRotation;
            default:
                ErrorLog.unexpectedCase();
                return null;
        }
    }

    public final Float getCellRotation() {
        return this.cellRotation;
    }

    public final float getEffectiveCellRotation() {
        Float cellRotation = this.cellRotation;
        return cellRotation != null ? cellRotation.floatValue() : 0.0f;
    }

    public final float getEffectiveRotation(CellTransform.RotateType rotateType) {
        // getClass makes a null rotateType fail at once with NullPointerException.
        rotateType.getClass();
        Float rotation = get(rotateType);
        return rotation != null ? rotation.floatValue() : 0.0f;
    }

    public final float getEffectiveShapeRotation() {
        Float shapeRotation = this.shapeRotation;
        return shapeRotation != null ? shapeRotation.floatValue() : 0.0f;
    }

    public final boolean getHasCellRotation() {
        // Example: 450 % 360 is 90, so it counts as rotated; 720 and -360 leave 0 or -0.0f, both
        // equal to 0.0f, so they do not.
        return !(getEffectiveCellRotation() % 360.0f == 0.0f);
    }

    public final boolean getHasRotation() {
        // True when either rotation is not a whole number of turns.
        return getHasShapeRotation() || getHasCellRotation();
    }

    public final boolean getHasShapeRotation() {
        return !(getEffectiveShapeRotation() % 360.0f == 0.0f);
    }

    public final Float getShapeRotation() {
        return this.shapeRotation;
    }

    public final boolean hasRotation(CellTransform.RotateType rotateType) {
        switch (rotateType) {
            case Cell:
                return getHasCellRotation();
            case Shape:
                return getHasShapeRotation();
            default:
                // Unknown RotateType constants call ErrorLog.unexpectedCase and report no
                // rotation.
                ErrorLog.unexpectedCase();
                return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses effective values, so null and 0 hash alike, matching equals.
        return Arrays.hashCode(new Object[]{Float.valueOf(getEffectiveShapeRotation()), Float.valueOf(getEffectiveCellRotation())});
    }

    public final boolean isEmpty() {
        return this.shapeRotation == null && this.cellRotation == null;
    }

    /**
     * Unlike hasRotation, this checks only for null: an explicit 0 or 360 is not empty.
     */
    public final boolean isEmpty(CellTransform.RotateType rotateType) {
        switch (rotateType) {
            case Cell:
                return this.cellRotation == null;
            case Shape:
                return this.shapeRotation == null;
            default:
                ErrorLog.unexpectedCase();
                return false;
        }
    }

    public final void set(CellTransform.RotateType rotateType, Float rotation) {
        switch (rotateType) {
            case Cell:
                this.cellRotation = rotation;
                return;
            case Shape:
                this.shapeRotation = rotation;
                return;
            default:
                ErrorLog.unexpectedCase();
        }
    }

    public final void setCellRotation(Float cellRotation) {
        this.cellRotation = cellRotation;
    }

    public final void setShapeRotation(Float shapeRotation) {
        this.shapeRotation = shapeRotation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // Writes shapeRotation before cellRotation, the order the Parcel constructor reads.
        parcel.writeValue(this.shapeRotation);
        parcel.writeValue(this.cellRotation);
    }
}
