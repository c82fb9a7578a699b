/*
 * Holds optional horizontal and vertical skew amounts, where null means the no-effect value
 * DEFAULT (0f). get and set pick the field by AxisType, and getEffective replaces null with 0f.
 * equals, hashCode and getHasSkew use only effective values, so null and 0f are interchangeable
 * there. validateData stores 0f back as null so isEmpty can tell whether any skew is set. Both
 * values go through a Parcel with writeValue and readValue, X first, then Y.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import unnamed.ErrorLog;
import unnamed.Preconditions2;
import unnamed.CollectionOpsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashScreenSkew implements Parcelable {

    /** Skew no effect option. */
    public static final float DEFAULT = 0f;

    public static final Companion Companion = new Companion();

    private Float skewX;

    private Float skewY;

    public FlashScreenSkew() {
        this(null, null);
    }

    public FlashScreenSkew(Float skewX, Float skewY) {
        this.skewX = skewX;
        this.skewY = skewY;
    }

    // Default-argument form: each set bit of mask replaces the matching parameter with null.
    public FlashScreenSkew(Float skewX, Float skewY, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : skewX, (mask & 2) != 0 ? null : skewY);
    }

    public FlashScreenSkew(FlashScreenSkew skew) {
        this(skew.skewX, skew.skewY);
    }

    public FlashScreenSkew(Parcel src) {
        // Reads skewX, then skewY, the order writeToParcel uses.
        this(readOptionalFloat(src), readOptionalFloat(src));
    }

    private static Float readOptionalFloat(Parcel src) {
        Object readValue = src.readValue(float.class.getClassLoader());
        // A null written by writeValue reads back as null, and a value that is not a Float also
        // maps to null.
        return readValue instanceof Float ? (Float) readValue : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenSkew)) {
            return false;
        }
        for (AxisType axis : AxisType.getEntries()) {
            // Compares effective values, so skewX null equals skewX 0f.
            if (getEffective(axis) != ((FlashScreenSkew) obj).getEffective(axis)) {
                return false;
            }
        }
        return true;
    }

    public FlashScreenSkew copy() {
        return new FlashScreenSkew(this);
    }

    public Float get(AxisType axis) {
        switch (axis) {
            case Horizontal:
                return skewX;
            case Vertical:
                return skewY;
            default:
                ErrorLog.unreachable();
                return null;
        }
    }

    public float getEffective(AxisType axis) {
        Float skew = get(axis);
        // For example, skewY null gives 0f and skewY 0.3f gives 0.3f.
        return skew != null ? skew : DEFAULT;
    }

    public boolean getHasSkew() {
        for (AxisType axis : AxisType.getEntries()) {
            // Any non-zero effective value on either axis means a skew is applied.
            if (getEffective(axis) != DEFAULT) {
                return true;
            }
        }
        return false;
    }

    public Float getSkewX() {
        return skewX;
    }

    public Float getSkewY() {
        return skewY;
    }

    public List<Float> getValues() {
        // Horizontal, then vertical, with defaults already applied; hashCode hashes this list.
        return CollectionOpsKt.listOf(new Float[]{getEffective(AxisType.Horizontal),
                getEffective(AxisType.Vertical)});
    }

    @Override
    public int hashCode() {
        // Hashing the effective list keeps hashCode consistent with equals.
        return Objects.hash(getValues());
    }

    public boolean isEmpty() {
        for (AxisType axis : AxisType.getEntries()) {
            // Checks the raw fields, so an explicit 0f still counts until validateData clears it.
            if (get(axis) != null) {
                return false;
            }
        }
        return true;
    }

    public void set(AxisType axis, Float skew) {
        switch (axis) {
            case Horizontal:
                skewX = skew;
                break;
            case Vertical:
                skewY = skew;
                break;
            default:
                ErrorLog.unreachable();
        }
    }
    
    public void setSkewX(Float skewX) {
        this.skewX = skewX;
    }

    public void setSkewY(Float skewY) {
        this.skewY = skewY;
    }

    public FlashScreenSkew validateData() {
        for (AxisType axis : AxisType.getEntries()) {
            // Clears each axis that matches DEFAULT, so a skew of (0f, 0.2f) becomes (null, 0.2f).
            if (Preconditions2.floatEquals(get(axis), DEFAULT)) {
                set(axis, null);
            }
        }
        return this;
    }

    //#region Parcelable
    public static final Creator<FlashScreenSkew> CREATOR = new Creator<FlashScreenSkew>() {
        @Override
        public FlashScreenSkew createFromParcel(Parcel src) {
            return new FlashScreenSkew(src);
        }

        @Override
        public FlashScreenSkew[] newArray(int size) {
            return new FlashScreenSkew[size];
        }
    };
 
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(skewX);
        dest.writeValue(skewY);
    }
    //#endregion Parcelable

    public static final class Companion {

        private Companion() {}

    }
}
