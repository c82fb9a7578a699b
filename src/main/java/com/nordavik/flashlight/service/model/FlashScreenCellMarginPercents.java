/*
 * Holds optional horizontal and vertical margin percentages for a cell. Null marks an unset axis,
 * which getEffective reads as DEFAULT_PERCENT (0). Equality, hashing and getHasMargin all use
 * these effective values over AxisType.getEntries(). isEmpty instead checks the raw nulls, so an
 * explicit 0 and an unset axis count as equal yet differ in emptiness. The object can be changed
 * through set and the setters, and it round-trips through a Parcel as horizontal then vertical.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;

public final class FlashScreenCellMarginPercents implements Parcelable {
    public static final float DEFAULT_PERCENT = 0.0f;
    public static final Companion Companion = new Companion(null);
    public static final Creator<FlashScreenCellMarginPercents> CREATOR = new Creator<FlashScreenCellMarginPercents>() {
        @Override
        public FlashScreenCellMarginPercents createFromParcel(Parcel source) {
            return new FlashScreenCellMarginPercents(source);
        }

        @Override
        public FlashScreenCellMarginPercents[] newArray(int size) {
            return new FlashScreenCellMarginPercents[size];
        }
    };
    /**
     * Null marks an unset axis. isEmpty tells it apart from an explicit 0, but equals and hashCode
     * do not.
     */
    private Float horizontal;
    private Float vertical;

    public FlashScreenCellMarginPercents(FlashScreenCellMarginPercents other) {
        this(other.horizontal, other.vertical);
    }

    public FlashScreenCellMarginPercents(Parcel parcel) {
        this(readFloatValue(parcel), readFloatValue(parcel));
    }

    private static Float readFloatValue(Parcel parcel) {
        // Returns the Float that writeValue stored. A null written for an unset axis, or any
        // non-Float value, comes back as null.
        Object readValue = parcel.readValue(Float.TYPE.getClassLoader());
        if(readValue instanceof Float)
            return (Float) readValue;
        else
            return null;
    }

    public FlashScreenCellMarginPercents copy() {
        return new FlashScreenCellMarginPercents(this);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenCellMarginPercents)) {
            return false;
        }
        Iterator it = AxisType.getEntries().iterator();
        while (it.hasNext()) {
            AxisType axisType = (AxisType) it.next();
            // Compares effective floats, so a null axis equals an explicit 0. For example, (0f,
            // null) equals the no-argument instance.
            if (getEffective(axisType) != ((FlashScreenCellMarginPercents) obj).getEffective(axisType)) {
                return false;
            }
        }
        return true;
    }

    public final Float get(AxisType axisType) {
        axisType.getClass();
        switch (axisType) {
            case Horizontal:
                return this.horizontal;
            case Vertical:
                return this.vertical;
            default:
                ErrorLog.fail();
                return null;
        }
    }

    public final float getEffective(AxisType type) {
        type.getClass();
        // An unset axis reads as 0. So does the null returned after ErrorLog.fail for an unknown
        // axis.
        Float value = get(type);
        return value != null ? value.floatValue() : 0.0f;
    }

    /**
     * True at the first axis whose effective value is non-zero. For (0f, null) it returns false,
     * although isEmpty is also false there.
     */
    public final boolean getHasMargin() {
        Iterator it = AxisType.getEntries().iterator();
        while (it.hasNext()) {
            if (getEffective((AxisType) it.next()) != DEFAULT_PERCENT) {
                return true;
            }
        }
        return false;
    }

    public final Float getHorizontal() {
        return this.horizontal;
    }

    public final Float getVertical() {
        return this.vertical;
    }

    public int hashCode() {
        Iterable entries = AxisType.getEntries();
        // Collects effective values in entry order and hashes that list inside a one-element
        // array. Like equals, it ignores null versus 0. The fields are mutable, so the hash
        // changes after set or a setter.
        Collection collection = new ArrayList(CollectionUtil.collectionSizeOrDefault(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            collection.add(getEffective((AxisType) it.next()));
        }
        return Arrays.hashCode(new Object[]{collection});
    }

    public final boolean isEmpty() {
        // Checks the raw fields, so an explicit 0 counts as set here.
        return this.horizontal == null && this.vertical == null;
    }

    public final void set(AxisType axisType, Float value) {
        axisType.getClass();
        switch (axisType) {
            case Horizontal:
                this.horizontal = value;
                return;
            case Vertical:
                this.vertical = value;
                return;
            default:
                ErrorLog.fail();
                return;
        }
    }

    public final void setHorizontal(Float horizontal) {
        this.horizontal = horizontal;
    }

    public final void setVertical(Float vertical) {
        this.vertical = vertical;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        // writeValue records the value's type, so an unset axis returns as null rather than 0. The
        // order must match the Parcel constructor: horizontal, then vertical.
        dest.writeValue(this.horizontal);
        dest.writeValue(this.vertical);
    }

    public FlashScreenCellMarginPercents(Float horizontal, Float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public FlashScreenCellMarginPercents(Float horizontal, Float vertical, int mask, DefaultConstructorMarker marker) {
        // A set mask bit nulls its field whatever value was passed: bit 1 is horizontal and bit 2
        // is vertical. The no-argument constructor passes 3, which leaves both unset.
        this((mask & 1) != 0 ? null : horizontal, (mask & 2) != 0 ? null : vertical);
    }

    public FlashScreenCellMarginPercents() {
        this(null, null, 3, null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
