/*
 * Holds one repeated rotation step. It adds an id, an optional repeat count, a rotate type and a
 * content rotate type to the angle and pivot kept by FlashScreenRotate. Unset fields stay null,
 * and the getEffective methods substitute defaults: count 0, the RotateType default and
 * ContentRotateType.None. equals and hashCode compare only those effective values, so a null field
 * equals its default. validateData goes the other way and turns defaults back into null, so
 * isEmpty can spot an unconfigured rotation. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordavik.flashlight.service.model.CellTransform.RotateType;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashScreenRotationRepeat extends FlashScreenRotate {

    private final int rotationId;

    private Integer count;

    private RotateType rotateType;

    private ContentRotateType contentRotateType;

    public FlashScreenRotationRepeat(int rotationId, Integer count, Float angle, FlashScreenRotatePivot pivot,
            RotateType rotateType, ContentRotateType contentRotateType) {
        super(angle, pivot);
        this.rotationId = rotationId;
        this.count = count;
        this.rotateType = rotateType;
        this.contentRotateType = contentRotateType;
    }

    // Default-argument form: each set bit of mask replaces the matching parameter with null.
    public FlashScreenRotationRepeat(int rotationId, Integer count, Float angle, FlashScreenRotatePivot pivot,
            RotateType rotateType, ContentRotateType contentRotateType, int mask, DefaultConstructorMarker marker) {
        // Bit 1 would belong to rotationId, a primitive with no null form, so it is never tested.
        // For example, mask 0x12 nulls count and rotateType and keeps angle, pivot and
        // contentRotateType as passed.
        this(rotationId, (mask & 2) != 0 ? null : count, (mask & 4) != 0 ? null : angle,
                (mask & 8) != 0 ? null : pivot, (mask & 0x10) != 0 ? null : rotateType,
                (mask & 0x20) != 0 ? null : contentRotateType);
    }

    public FlashScreenRotationRepeat(int rotationId, FlashScreenRotationRepeat rotation) {
        // Gives the copy a new id. The pivot goes through its own copy() so the two rotations
        // never hold the same pivot object; the Integer and enum values are immutable and are
        // shared.
        this(rotationId, rotation.count, rotation.getAngle(),
                rotation.getPivot() == null ? null : rotation.getPivot().copy(),
                rotation.rotateType, rotation.contentRotateType);
    }

    public FlashScreenRotationRepeat(FlashScreenRotationRepeat rotation) {
        this(rotation.rotationId, rotation);
    }

    public FlashScreenRotationRepeat(FlashScreenCellRotationRepeat rotation) {
        // Takes only count, angle and content rotate type from the cell rotation; the id becomes
        // 0, and pivot and rotate type stay unset.
        this(0, rotation.getCount(), rotation.getAngle(), null, null,
                rotation.getContentRotateType());
    }

    public FlashScreenRotationRepeat(Parcel src) {
        // Arguments are evaluated left to right, so the parcel is consumed as id, count, angle,
        // pivot, rotate type, content rotate type. The middle pair must match what the superclass
        // writes.
        this(src.readInt(), readCount(src), readAngle(src), readPivot(src), readRotateType(src),
                readContentRotateType(src));
    }

    @Override
    public FlashScreenRotationRepeat copy() {
        return new FlashScreenRotationRepeat(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlashScreenRotationRepeat)) {
            return false;
        }
        FlashScreenRotationRepeat other = (FlashScreenRotationRepeat) obj;
        // Works on effective values, so a count of null equals a count of 0 when the id and the
        // superclass state also match.
        return super.equals(obj)
                && rotationId == other.rotationId
                && getEffectiveCount() == other.getEffectiveCount()
                && getEffectiveRotateType() == other.getEffectiveRotateType()
                && getEffectiveContentRotateType() == other.getEffectiveContentRotateType();
    }

    public ContentRotateType getContentRotateType() {
        return contentRotateType;
    }

    public Integer getCount() {
        return count;
    }

    public FlashScreenRotationRepeat getEffectiveRotationRepeat() {
        // Does the reverse of validateData: every default is filled in explicitly, for example
        // count 0 and ContentRotateType.None, and the pivot is copied rather than shared.
        return new FlashScreenRotationRepeat(rotationId, getEffectiveCount(), getEffectiveAngle(),
                getPivot() == null ? null : getPivot().copy(), getEffectiveRotateType(),
                getEffectiveContentRotateType());
    }

    public ContentRotateType getEffectiveContentRotateType() {
        return contentRotateType == null ? ContentRotateType.None : contentRotateType;
    }

    public int getEffectiveCount() {
        return count == null ? 0 : count;
    }

    public RotateType getEffectiveRotateType() {
        return rotateType == null ? RotateType.Companion.getDefault() : rotateType;
    }

    public boolean getHasContentRotate() {
        return getEffectiveContentRotateType() != ContentRotateType.None;
    }

    public RotateType getRotateType() {
        return rotateType;
    }

    public int getRotationId() {
        return rotationId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), rotationId, getEffectiveCount(), getEffectiveRotateType(),
                getEffectiveContentRotateType());
    }

    @Override
    public boolean isEmpty() {
        // Checks the raw fields, so a count explicitly set to 0 keeps the rotation non-empty.
        return super.isEmpty() && count == null && rotateType == null && contentRotateType == null;
    }

    public boolean isValid() {
        // Needs at least one repetition and an angle that is not a whole number of turns. Count 3
        // with angle 720 gives 720 % 360 = 0, so it is invalid, while angle 90 is valid. -360 %
        // 360 is also 0, so -360 is invalid too.
        return getEffectiveCount() > 0 && (getEffectiveAngle() % 360f) != 0f;
    }

    @Override
    public FlashScreenRotationRepeat validateData() {
        super.validateData();
        // The pivot is validated before its emptiness is checked, so that check sees the
        // normalized pivot.
        if (getPivot() != null) {
            getPivot().validateData();
        }
        if (getPivot() != null && getPivot().isEmpty()) {
            setPivot(null);
        }
        // Default enum values are stored as null so isEmpty treats them as unset; count is left as
        // it is.
        if (rotateType == RotateType.Companion.getDefault()) {
            rotateType = null;
        }
        if (contentRotateType == ContentRotateType.None) {
            contentRotateType = null;
        }
        return this;
    }

    public void setContentRotateType(ContentRotateType contentRotateType) {
        this.contentRotateType = contentRotateType;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setRotateType(RotateType rotateType) {
        this.rotateType = rotateType;
    }

    //#region Parcelable
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<FlashScreenRotationRepeat> {

        private CREATOR() {}

        @Override
        public FlashScreenRotationRepeat createFromParcel(Parcel src) {
            return new FlashScreenRotationRepeat(src);
        }

        @Override
        public FlashScreenRotationRepeat[] newArray(int size) {
            return new FlashScreenRotationRepeat[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rotationId);
        // -1 encodes a null count, which readCount maps back to null. The superclass data sits
        // between count and the enums.
        dest.writeInt(count != null ? count : -1);
        super.writeToParcel(dest, flags);
        dest.writeInt(rotateType != null ? rotateType.ordinal() : -1);
        dest.writeInt(contentRotateType != null ? contentRotateType.ordinal() : -1);
    }

    // -1 marks a missing count.
    private static Integer readCount(Parcel src) {
        Integer value = src.readInt();
        return value != -1 ? value : null;
    }

    // NaN marks a missing angle.
    private static Float readAngle(Parcel src) {
        Float value = src.readFloat();
        return !Float.isNaN(value) ? value : null;
    }

    private static FlashScreenRotatePivot readPivot(Parcel src) {
        return (FlashScreenRotatePivot) ParcelCompat.readParcelable(src,
                FlashScreenRotatePivot.class.getClassLoader(), FlashScreenRotatePivot.class);
    }

    private static RotateType readRotateType(Parcel src) {
        Integer ordinal = src.readInt();
        ordinal = ordinal >= 0 ? ordinal : null;
        // A negative stored value means null; any other value is an index into RotateType entries,
        // so the enum order must be the same when writing and reading.
        return ordinal != null ? RotateType.getEntries().get(ordinal) : null;
    }

    private static ContentRotateType readContentRotateType(Parcel src) {
        Integer ordinal = src.readInt();
        ordinal = ordinal >= 0 ? ordinal : null;
        // Same encoding as readRotateType, applied to ContentRotateType entries.
        return ordinal != null ? ContentRotateType.getEntries().get(ordinal) : null;
    }
    //#endregion Parcelable

}
