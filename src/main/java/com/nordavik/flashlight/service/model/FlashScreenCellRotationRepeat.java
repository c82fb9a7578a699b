/*
 * Describes a repeated rotation: how many times (count), by what angle, and how content rotates
 * (contentRotateType), each nullable, copyable and parcelable. Null fields fall back to effective
 * defaults of 0, 0.0f and ContentRotateType.None, and equals and hashCode both use those effective
 * values, so an unset field matches its default. isValid decides whether the repeat has any
 * effect, and getValidCount turns an invalid repeat into a count of 0. The parcel layout is int
 * count, float angle, int type ordinal, each with a sentinel standing for null.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashScreenCellRotationRepeat implements Parcelable {
    /**
     * A named Creator class is used here; its createFromParcel throws NullPointerException on a
     * null parcel through the getClass call.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private Float angle;
    private ContentRotateType contentRotateType;
    private Integer count;

    public static final class CREATOR implements Parcelable.Creator<FlashScreenCellRotationRepeat> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public FlashScreenCellRotationRepeat createFromParcel(Parcel parcel) {
            parcel.getClass();
            return new FlashScreenCellRotationRepeat(parcel);
        }

        @Override
        public FlashScreenCellRotationRepeat[] newArray(int size) {
            return new FlashScreenCellRotationRepeat[size];
        }
    }

    public FlashScreenCellRotationRepeat() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start null.
        this(null, null, null, 7, null);
    }

    public FlashScreenCellRotationRepeat(Integer count, Float angle, ContentRotateType contentRotateType) {
        this.count = count;
        this.angle = angle;
        this.contentRotateType = contentRotateType;
    }

    // Absent values are parcelled as -1 (count, type ordinal) or NaN (angle).
    public FlashScreenCellRotationRepeat(Parcel parcel) {
        parcel.getClass();
        // Reads follow writeToParcel order: count, angle, then the type ordinal.
        Number readInt = parcel.readInt();
        Integer typeIndex = null;
        this.count = readInt.intValue() == -1 ? null : readInt.intValue();
        Float readFloat = parcel.readFloat();
        this.angle = (Float) (!readFloat.isNaN() ? Float.valueOf(readFloat.floatValue()) : null);
        Number readInt2 = parcel.readInt();
        // Any negative ordinal counts as absent; a non-negative one indexes
        // ContentRotateType.getEntries(), so it must lie within that list.
        if (readInt2.intValue() >= 0) {
            typeIndex = readInt2.intValue();
        }
        this.contentRotateType = typeIndex == null ? null : (ContentRotateType) ContentRotateType.getEntries().get(typeIndex.intValue());
    }

    public FlashScreenCellRotationRepeat(FlashScreenCellRotationRepeat flashScreenCellRotationRepeat) {
        this.count = flashScreenCellRotationRepeat.count;
        this.angle = flashScreenCellRotationRepeat.angle;
        this.contentRotateType = flashScreenCellRotationRepeat.contentRotateType;
    }

    // Each set bit of mask replaces the matching argument with its default (null).
    public FlashScreenCellRotationRepeat(Integer count, Float angle, ContentRotateType contentRotateType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : count, (mask & 2) != 0 ? null : angle, (mask & 4) != 0 ? null : contentRotateType);
    }

    public final FlashScreenCellRotationRepeat copy() {
        return new FlashScreenCellRotationRepeat(this);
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
        if (!(obj instanceof FlashScreenCellRotationRepeat)) {
            return false;
        }
        FlashScreenCellRotationRepeat flashScreenCellRotationRepeat = (FlashScreenCellRotationRepeat) obj;
        // Example: count null and count 0 compare equal because both give an effective count of 0;
        // likewise a null type equals None.
        return getEffectiveCount() == flashScreenCellRotationRepeat.getEffectiveCount() && getEffectiveAngle() == flashScreenCellRotationRepeat.getEffectiveAngle() && getEffectiveContentRotateType() == flashScreenCellRotationRepeat.getEffectiveContentRotateType();
    }

    public final Float getAngle() {
        return this.angle;
    }

    public final ContentRotateType getContentRotateType() {
        return this.contentRotateType;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final float getEffectiveAngle() {
        Float angle = this.angle;
        return angle != null ? angle.floatValue() : 0.0f;
    }

    public final ContentRotateType getEffectiveContentRotateType() {
        ContentRotateType contentRotateType = this.contentRotateType;
        return contentRotateType == null ? ContentRotateType.None : contentRotateType;
    }

    public final int getEffectiveCount() {
        Integer count = this.count;
        return count != null ? count.intValue() : 0;
    }

    /**
     * Example: count 3 with angle 90 is valid and returns 3; count 3 with angle 720 returns 0,
     * because 720 % 360 is 0.
     */
    public final int getValidCount() {
        return isValid() ? getEffectiveCount() : 0;
    }

    @Override
    public int hashCode() {
        // Built from the same effective values as equals, so objects equal under the defaults
        // share a hash.
        return Arrays.hashCode(new Object[]{Integer.valueOf(getEffectiveCount()), Float.valueOf(getEffectiveAngle()), getEffectiveContentRotateType()});
    }

    public final boolean isEmpty() {
        return this.count == null && this.angle == null && this.contentRotateType == null;
    }

    public final boolean isValid() {
        // Java float % keeps the dividend's sign: -360 gives -0.0f, which compares equal to 0.0f
        // and so is invalid, while -90 gives -90 and is valid. A null angle counts as 0 and is
        // never valid.
        return getEffectiveCount() > 0 && getEffectiveAngle() % 360.0f != 0.0f;
    }

    public final void setAngle(Float angle) {
        this.angle = angle;
    }

    public final void setContentRotateType(ContentRotateType contentRotateType) {
        this.contentRotateType = contentRotateType;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        Integer count = this.count;
        parcel.writeInt(count != null ? count.intValue() : -1);
        Float angle = this.angle;
        parcel.writeFloat(angle != null ? angle.floatValue() : Float.NaN);
        ContentRotateType contentRotateType = this.contentRotateType;
        // Stores the enum ordinal, so reading back relies on ContentRotateType.getEntries()
        // keeping the same order.
        parcel.writeInt(contentRotateType != null ? contentRotateType.ordinal() : -1);
    }
}
