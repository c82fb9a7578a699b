/*
 * Describes how a shape is repeated. It holds an id, an optional offset between clones (dx, dy),
 * an optional flip type and an optional clone count, each null when unset. The effective getters
 * fill in defaults, and the clone count counts only when the offset is non-zero; otherwise the
 * shape gets one clone. validateData drops a clone count that neither an offset nor a flip uses,
 * and isValid requires one of those two. equals and hashCode use the stored fields and the id, not
 * the effective values.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import unnamed.ErrorLog;
import unnamed.Preconditions2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** Shape repeat configuration. */
public final class FlashScreenShapeRepeat implements Parcelable {

    /** Default horizontal translate between clones. */
    public static final float DX_DEFAULT = 0f;

    /** Default vertical translate between clones. */
    public static final float DY_DEFAULT = 0f;

    /** Default number of clones. */
    public static final int CLONES_DEFAULT = 1;

    public static final Companion Companion = new Companion();

    private final int repeatId;

    private Float dx;

    private Float dy;

    private ShapeFlipType flipType;

    private Integer clones;

    public FlashScreenShapeRepeat(int repeatId, Float dx, Float dy, ShapeFlipType flipType,
            Integer clones) {
        this.repeatId = repeatId;
        this.dx = dx;
        this.dy = dy;
        this.flipType = flipType;
        this.clones = clones;
    }

    // Default-argument form: each set bit of mask replaces the matching parameter with null.
    public FlashScreenShapeRepeat(int repeatId, Float dx, Float dy, ShapeFlipType flipType,
            Integer clones, int mask, DefaultConstructorMarker marker) {
        // Bit 1 would belong to repeatId, which cannot be null, so it is not tested. For example,
        // mask 0x06 nulls dx and dy.
        this(repeatId, (mask & 2) != 0 ? null : dx, (mask & 4) != 0 ? null : dy,
                (mask & 8) != 0 ? null : flipType, (mask & 0x10) != 0 ? null : clones);
    }

    public FlashScreenShapeRepeat(int repeatId, FlashScreenShapeRepeat repeat) {
        // Takes a new id and shares the other fields, which are immutable boxed numbers and an
        // enum.
        this(repeatId, repeat.dx, repeat.dy, repeat.flipType, repeat.clones);
    }

    public FlashScreenShapeRepeat(FlashScreenShapeRepeat repeat) {
        this(repeat.repeatId, repeat);
    }

    public FlashScreenShapeRepeat(Parcel src) {
        // Reads in the order writeToParcel writes: id, dx, dy, flip ordinal, clones.
        this(src.readInt(), readOptionalDelta(src), readOptionalDelta(src), readFlipType(src),
                readClones(src));
    }

    // Negative infinity marks a missing delta.
    private static Float readOptionalDelta(Parcel src) {
        float value = src.readFloat();
        return value == Float.NEGATIVE_INFINITY ? null : value;
    }

    private static ShapeFlipType readFlipType(Parcel src) {
        Integer ordinal = src.readInt();
        ordinal = ordinal >= 0 ? ordinal : null;
        // -1 means no flip; any other value indexes the ShapeFlipType entries.
        return ordinal != null ? ShapeFlipType.getEntries().get(ordinal) : null;
    }

    private static Integer readClones(Parcel src) {
        Integer clones = src.readInt();
        // Any negative value, including the -1 written for null, becomes null.
        return clones >= 0 ? clones : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenShapeRepeat)) {
            return false;
        }
        // Compares stored values field by field, including repeatId, so two repeats that differ
        // only in id are not equal.
        return repeatId == ((FlashScreenShapeRepeat) obj).repeatId
                && Preconditions2.boxedFloatEquals(dx, ((FlashScreenShapeRepeat) obj).dx)
                && Preconditions2.boxedFloatEquals(dy, ((FlashScreenShapeRepeat) obj).dy)
                && flipType == ((FlashScreenShapeRepeat) obj).flipType
                && Preconditions2.objectEquals(clones, ((FlashScreenShapeRepeat) obj).clones);
    }

    public FlashScreenShapeRepeat copy() {
        return new FlashScreenShapeRepeat(this);
    }

    public Float get(AxisType axis) {
        switch (axis) {
            case Horizontal:
                return dx;
            case Vertical:
                return dy;
            default:
                ErrorLog.unreachable();
                return null;
        }
    }

    public Integer getClones() {
        return clones;
    }

    public Float getDx() {
        return dx;
    }

    public Float getDy() {
        return dy;
    }

    public int getEffectiveClones() {
        // dx 10 with clones 4 gives 4. dx and dy both 0 or null with clones 4 gives 1, because
        // clones are ignored without a translate. dx 10 with clones null also gives 1.
        Integer effectiveClones = getHasTranslate() ? clones : null;
        return effectiveClones != null ? effectiveClones : CLONES_DEFAULT;
    }

    public float getEffectiveDx() {
        return dx != null ? dx : DX_DEFAULT;
    }

    public float getEffectiveDy() {
        return dy != null ? dy : DY_DEFAULT;
    }

    public FlashScreenShapeRepeat getEffectiveNoRepeatId() {
        // The result has id -1 and explicit offsets and clone count; flipType is kept as stored
        // and may be null.
        return new FlashScreenShapeRepeat(-1, getEffectiveDx(), getEffectiveDy(), flipType,
                getEffectiveClones());
    }

    public ShapeFlipType getFlipType() {
        return flipType;
    }

    public boolean getHasTranslate() {
        // Uses float comparison with 0f, so an offset of -0f also counts as no translate.
        return getEffectiveDx() != DX_DEFAULT || getEffectiveDy() != DY_DEFAULT;
    }

    public int getRepeatId() {
        return repeatId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(repeatId, dx, dy, flipType, clones);
    }

    public boolean isEmpty() {
        return dx == null && dy == null && flipType == null && clones == null;
    }

    public boolean isValid() {
        // Valid when the repeat moves or flips its clones; a clone count alone is not enough.
        return getEffectiveDx() != DX_DEFAULT || getEffectiveDy() != DY_DEFAULT
                || flipType != null;
    }

    public void set(AxisType axis, Float delta) {
        switch (axis) {
            case Horizontal:
                dx = delta;
                break;
            case Vertical:
                dy = delta;
                break;
            default:
                ErrorLog.unreachable();
        }
    }

    public void setClones(Integer clones) {
        this.clones = clones;
    }

    public void setDx(Float dx) {
        this.dx = dx;
    }

    public void setDy(Float dy) {
        this.dy = dy;
    }

    public void setFlipType(ShapeFlipType flipType) {
        this.flipType = flipType;
    }

    public void validateData() {
        // Keeps clones when a translate or a flip is set, and clears it otherwise.
        // getEffectiveClones still ignores clones when only a flip is set.
        clones = getHasTranslate() || flipType != null ? clones : null;
    }

    //#region Parcelable
    public static final Parcelable.Creator<FlashScreenShapeRepeat> CREATOR =
            new Parcelable.Creator<FlashScreenShapeRepeat>() {
                @Override
                public FlashScreenShapeRepeat createFromParcel(Parcel src) {
                    return new FlashScreenShapeRepeat(src);
                }

                @Override
                public FlashScreenShapeRepeat[] newArray(int size) {
                    return new FlashScreenShapeRepeat[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(repeatId);
        // A null offset is written as negative infinity, and a null flip or clone count as -1. The
        // order must match the Parcel constructor.
        dest.writeFloat(dx != null ? dx : Float.NEGATIVE_INFINITY);
        dest.writeFloat(dy != null ? dy : Float.NEGATIVE_INFINITY);
        dest.writeInt(flipType != null ? flipType.ordinal() : -1);
        dest.writeInt(clones != null ? clones : -1);
    }
    //#endregion Parcelable

    public static final class Companion {

        private Companion() {}

    }

}
