/*
 * Holds optional padding percentages for the left, right, top and bottom sides of a cell. Null
 * marks an unset side, which getEffective reads as DEFAULT_PERCENT (0). The constructors take one
 * value for all sides, a horizontal/vertical pair, or four sides, and every one ends in the
 * four-argument form. Equality, hashing and getHasPadding compare effective values over
 * PaddingType.getEntries(). isEmpty and getValues instead expose the raw nullable fields. The
 * four-argument constructor, the Parcel format and getValues all share the left, right, top,
 * bottom order.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordavik.flashlight.service.model.FlashScreenCellInfo.PaddingAxisLockType;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo.PaddingType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionOpsKt;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;

public final class FlashScreenCellPaddingPercents implements Parcelable {
    public static final float DEFAULT_PERCENT = 0.0f;
    public static final Companion Companion = new Companion(null);
    public static final Creator<FlashScreenCellPaddingPercents> CREATOR = new Creator<FlashScreenCellPaddingPercents>() {
        @Override
        public FlashScreenCellPaddingPercents createFromParcel(Parcel source) {
            return new FlashScreenCellPaddingPercents(source);
        }

        @Override
        public FlashScreenCellPaddingPercents[] newArray(int size) {
            return new FlashScreenCellPaddingPercents[size];
        }
    };
    /**
     * The fields are declared bottom first, but the constructors, the Parcel format and getValues
     * all use left, right, top, bottom.
     */
    private Float bottom;
    private Float left;
    private Float right;
    private Float top;

    public FlashScreenCellPaddingPercents(FlashScreenCellPaddingPercents other) {
        this(other.left, other.right, other.top, other.bottom);
    }

    public FlashScreenCellPaddingPercents(Parcel parcel) {
        // Arguments are evaluated left to right, so the four reads fill left, right, top and
        // bottom in the order writeToParcel wrote them.
        this(readFloatValue(parcel), readFloatValue(parcel), readFloatValue(parcel), readFloatValue(parcel));
    }

    public FlashScreenCellPaddingPercents(float all) {
        // Sets every side to the same explicit value. For example, new
        // FlashScreenCellPaddingPercents(0f) is not empty, yet getHasPadding returns false.
        this(Float.valueOf(all), Float.valueOf(all), Float.valueOf(all), Float.valueOf(all));
    }

    private static Float readFloatValue(Parcel parcel) {
        // Returns the Float that writeValue stored. A null written for an unset side, or any
        // non-Float value, comes back as null.
        Object object = parcel.readValue(Float.TYPE.getClassLoader());
        if(object instanceof Float)
            return (Float) object;
        else
            return null;
    }

    public FlashScreenCellPaddingPercents copy() {
        return new FlashScreenCellPaddingPercents(this);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenCellPaddingPercents)) {
            return false;
        }
        Iterator it = PaddingType.getEntries().iterator();
        while (it.hasNext()){
            PaddingType paddingType = (PaddingType) it.next();
            // Compares effective floats, so a null side equals an explicit 0 on the same side.
            if (getEffective(paddingType) != ((FlashScreenCellPaddingPercents) obj).getEffective(paddingType)) {
                return false;
            }
        }
        return true;
    }

    public final Float get(PaddingType type) {
        type.getClass();
        switch (type) {
            case Left:
                return this.left;
            case Right:
                return this.right;
            case Top:
                return this.top;
            case Bottom:
                return this.bottom;
            default:
                ErrorLog.fail();
                return null;
        }
    }

    public final Float getBottom() {
        return this.bottom;
    }

    public final float getEffective(PaddingType type2) {
        type2.getClass();
        // An unset side reads as 0. So does the null that get returns after ErrorLog.fail for an
        // unknown type.
        Float value = get(type2);
        return value != null ? value.floatValue() : 0.0f;
    }

    public final List<Float> getEffectiveValues() {
        // Follows getValues order and replaces each null with 0. For example, left 2, right null,
        // top null, bottom 5 yields [2, 0, 0, 5].
        Iterable<Float> values = (Iterable) getValues();
        Collection collection = new ArrayList(CollectionUtil.collectionSizeOrDefault(values, 10));
        for (Float value : values) {
            collection.add(Float.valueOf(value != null ? value.floatValue() : 0.0f));
        }
        return (List) collection;
    }

    public final boolean getHasPadding() {
        // True at the first side whose effective value is non-zero. A padding of all explicit
        // zeros returns false.
        Iterator it = PaddingType.getEntries().iterator();
        while (it.hasNext()){
            if (getEffective((PaddingType) it.next()) != DEFAULT_PERCENT) {
                return true;
            }
        }
        return false;
    }

    public final Float getLeft() {
        return this.left;
    }

    public final Float getRight() {
        return this.right;
    }

    public final Float getTop() {
        return this.top;
    }

    /**
     * Returns effective values only for the sides that axisLock.getPaddingTypes() lists, in that
     * list's order, with unset sides as 0.
     */
    public final List<Float> getValues(PaddingAxisLockType axisLock) {
        axisLock.getClass();
        Iterable paddingTypes = (Iterable) axisLock.getPaddingTypes();
        Collection collection = new ArrayList(CollectionUtil.collectionSizeOrDefault(paddingTypes, 10));
        Iterator it = paddingTypes.iterator();
        while (it.hasNext()) {
            collection.add(getEffective((PaddingType) it.next()));
        }
        return (List) collection;
    }

    public int hashCode() {
        // Collects effective values in PaddingType entry order and hashes that list inside a
        // one-element array. Like equals, it ignores null versus 0. The fields are mutable, so the
        // hash changes after set or a setter.
        Iterable entries = PaddingType.getEntries();
        Collection collection = new ArrayList(CollectionUtil.collectionSizeOrDefault(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            collection.add(getEffective((PaddingType) it.next()));
        }
        return Arrays.hashCode(new Object[]{collection});
    }

    public final boolean isEmpty() {
        // Checks the raw fields, so any explicit value, even 0, makes the padding non-empty.
        return this.left == null && this.right == null && this.top == null && this.bottom == null;
    }

    public final void set(PaddingType type, Float value) {
        type.getClass();
        switch (type) {
            case Left:
                this.left = value;
                return;
            case Right:
                this.right = value;
                return;
            case Top:
                this.top = value;
                return;
            case Bottom:
                this.bottom = value;
                return;
            default:
                ErrorLog.fail();
                return;
        }
    }

    public final void setBottom(Float bottom) {
        this.bottom = bottom;
    }

    public final void setLeft(Float left) {
        this.left = left;
    }

    public final void setRight(Float right) {
        this.right = right;
    }

    public final void setTop(Float top) {
        this.top = top;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        // writeValue records the value's type, so unset sides return as null. The order left,
        // right, top, bottom must match the Parcel constructor.
        dest.writeValue(this.left);
        dest.writeValue(this.right);
        dest.writeValue(this.top);
        dest.writeValue(this.bottom);
    }

    public final List<Float> getValues() {
        // Returns raw values in left, right, top, bottom order, nulls included. getEffectiveValues
        // maps over this list.
        return CollectionOpsKt.listOf(new Float[]{this.left, this.right, this.top, this.bottom});
    }

    /**
     * Horizontal fills left and right, and vertical fills top and bottom. For example, (2f, 5f)
     * gives left 2, right 2, top 5 and bottom 5.
     */
    public FlashScreenCellPaddingPercents(Float horizontal, Float vertical) {
        this(horizontal, horizontal, vertical, vertical);
    }

    public FlashScreenCellPaddingPercents(Float left, Float right, Float top, Float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public FlashScreenCellPaddingPercents(Float left, Float right, Float top, Float bottom, int mask, DefaultConstructorMarker marker) {
        // A set mask bit nulls its side whatever value was passed: bit 1 is left, 2 is right, 4 is
        // top and 8 is bottom. The no-argument constructor passes 15, which leaves all four unset.
        this((mask & 1) != 0 ? null : left, (mask & 2) != 0 ? null : right, (mask & 4) != 0 ? null : top, (mask & 8) != 0 ? null : bottom);
    }

    public FlashScreenCellPaddingPercents() {
        this(null, null, null, null, 15, null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
