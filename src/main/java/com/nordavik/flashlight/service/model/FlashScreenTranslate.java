/*
 * Holds an optional horizontal and vertical offset, where null means unset and reads as DEFAULT
 * (0) through getEffective. get and set map an AxisType to the matching field, and equals,
 * getValues, hashCode, getHasTranslate, isEmpty and validateData all loop over AxisType entries
 * through them. Equality and hashing use effective values, so an unset axis and an explicit 0
 * count as the same translate. validateData brings the stored fields in line with that by nulling
 * explicit zeros. The object is mutable and Parcelable, and writes each axis as a tagged nullable
 * value so an unset axis stays unset after the round trip.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import unnamed.CollectionOpsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import kotlin.jvm.internal.Intrinsics;

public final class FlashScreenTranslate implements Parcelable {
    public static final float DEFAULT = 0;

    private Float dx;
    private Float dy;

    public FlashScreenTranslate(Float dx, Float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public FlashScreenTranslate copy() { return new FlashScreenTranslate(this); }

    public FlashScreenTranslate(Float dx, Float dy, int mask, DefaultConstructorMarker marker) {
        // Bit 1 forces dx to null and bit 2 forces dy to null; for example, mask 3, which the
        // no-argument constructor passes, leaves both axes unset.
        this((mask & 1) != 0 ? null : dx, (mask & 2) != 0 ? null : dy);
    }

    public FlashScreenTranslate(FlashScreenTranslate translate) {
        // Copies the boxed values; Float is immutable, so later setters on either object do not
        // affect the other.
        this.dx = translate.dx;
        this.dy = translate.dy;
    }

    public FlashScreenTranslate() {
        this(null, null, 3, null);
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        // writeValue tags each value, so a null axis is written distinctly and comes back as null
        // in the Parcel constructor; the order dx then dy must match that constructor.
        parcel.writeValue(dx);
        parcel.writeValue(dy);
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlashScreenTranslate)) return false;
        // Uses primitive != on effective values, so dx null and dx 0 compare equal.
        for (AxisType type : (Iterable<AxisType>) AxisType.getEntries()) if (getEffective(type) != ((FlashScreenTranslate)other).getEffective(type)) return false;
        return true;
    }

    public List<Float> getValues() {
        // Always two non-null entries, horizontal first; unset axes appear as 0.
        return CollectionOpsKt.asList(new Float[]{ getEffective(AxisType.Horizontal), getEffective(AxisType.Vertical) });
    }

    @Override public int hashCode() {
        // Hashes the effective-value list, so an unset axis and an explicit 0 hash alike, as they
        // compare alike in equals.
        return Arrays.hashCode(new Object[]{ getValues() });
    }

    public Float getDx() { return dx; }

    public Float getDy() { return dy; }

    public float getEffective(AxisType type) {
        Float value = get(type);
        return value != null ? (float) value : DEFAULT;
    }

    public boolean getHasTranslate() {
        // True when any axis has a nonzero effective value; for example, (null, 0) gives false and
        // (null, 2.5) gives true.
        for (AxisType type : (Iterable<AxisType>) AxisType.getEntries()) if (getEffective(type) != 0) return true;
        return false;
    }

    public boolean isEmpty() {
        // Checks stored values, not effective ones, so an explicit 0 keeps this false until
        // validateData nulls it.
        for (AxisType type : (Iterable<AxisType>) AxisType.getEntries()) if (get(type) != null)
            return false;
        return true;
    }

    public void setDx(Float value) {
        dx = value;
    }

    public void setDy(Float value) {
        dy = value;
    }

    /**
     * Turns axes equal to DEFAULT back into null, so an explicit 0 is stored as
     * unset. Returns this so calls can be chained.
     */
    public FlashScreenTranslate validateData() {
        for (AxisType dimType : (Iterable<AxisType>) AxisType.getEntries()) {
            Float value = get(dimType);
            // Intrinsics.areEqual compares the boxed value with DEFAULT boxed as 0.0f, so a stored
            // 0 becomes null, while an already-null axis is left as it is.
            if (Intrinsics.areEqual(value, DEFAULT))
                set(dimType, null);
        }
        return this;
    }

    public Float get(AxisType type) {
        switch (type) {
            case Horizontal:
                return dx;
            case Vertical:
                return dy;
            default:
                // Reached only for an AxisType entry other than Horizontal or Vertical; after
                // ErrorLog.fail the method returns null.
                ErrorLog.fail();
                return null;
        }
    }

    public void set(AxisType type, Float value) {
        switch (type) {
            case Horizontal:
                dx = value;
                break;
            case Vertical:
                dy = value;
                break;
            default:
                ErrorLog.fail();
        }
    }

    public static final Creator<FlashScreenTranslate> CREATOR = new Creator<FlashScreenTranslate>() {
        @Override public FlashScreenTranslate createFromParcel(Parcel source) {
            return new FlashScreenTranslate(source);
        }

        @Override public FlashScreenTranslate[] newArray(int size) {
            return new FlashScreenTranslate[size];
        }
    };

    public FlashScreenTranslate(Parcel parcel) {
        // Any value read back that is not a Float, including the null written for an unset axis,
        // is stored as null.
        Object value = parcel.readValue(float.class.getClassLoader());
        dx = value instanceof Float ? (Float) value : null;
        value = parcel.readValue(float.class.getClassLoader());
        dy = value instanceof Float ? (Float) value : null;
    }

    // ************************************************************
    // * Companion
    // ************************************************************

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }
    }

    public static final Companion Companion = new Companion(null);
}
