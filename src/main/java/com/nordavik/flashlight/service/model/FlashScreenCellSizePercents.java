/*
 * Holds optional width and height percentages for a cell and reads or writes them by axis; null
 * marks an axis as unset. getEffective turns null into DEFAULT_PERCENT (1.0), and getHasSize,
 * equals and hashCode all read through it, so an unset axis and an explicit 1.0 count as the same.
 * isEmpty looks at the raw values instead. The object is mutable and Parcelable, written width
 * first, then height.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;

public final class FlashScreenCellSizePercents implements Parcelable {
    public static final float DEFAULT_PERCENT = 1.0F;
    public static final Creator<FlashScreenCellSizePercents> CREATOR = new Creator<FlashScreenCellSizePercents>() {
        @Override
        public FlashScreenCellSizePercents createFromParcel(Parcel parcel) {
            return new FlashScreenCellSizePercents(parcel);
        }

        @Override
        public FlashScreenCellSizePercents[] newArray(int size) {
            return new FlashScreenCellSizePercents[size];
        }
    };
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private Float widthPercent;
    private Float heightPercent;

    public final Float getWidthPercent() {
        return this.widthPercent;
    }

    public final void setWidthPercent(Float widthPercent) {
        this.widthPercent = widthPercent;
    }

    public final Float getHeightPercent() {
        return this.heightPercent;
    }

    public final void setHeightPercent(Float heightPercent) {
        this.heightPercent = heightPercent;
    }

    public FlashScreenCellSizePercents(Float widthPercent, Float heightPercent) {
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
    }

    public FlashScreenCellSizePercents() {
        // Mask 3 sets both bits, so both fields start as null.
        this((Float)null, (Float)null, 3, (DefaultConstructorMarker)null);
    }

    /**
     * Horizontal maps to width and Vertical to height; any other axis calls ErrorLog.fail() and
     * returns null.
     */
    public final Float get(AxisType type) {
        switch (type) {
            case Horizontal:
                return this.widthPercent;
            case Vertical:
                return this.heightPercent;
            default:
                ErrorLog.fail();
                return null;
        }
    }

    public final void set(AxisType type, Float percent) {
        switch (type) {
            case Horizontal:
                this.widthPercent = percent;
                break;
            case Vertical:
                this.heightPercent = percent;
                break;
            default:
                ErrorLog.fail();
        }

    }

    /**
     * For example (null, 0.5) gives 1.0 for Horizontal and 0.5 for Vertical.
     */
    public final float getEffective(AxisType type) {
        Float percent = this.get(type);
        return percent != null ? (float)percent : DEFAULT_PERCENT;
    }

    /**
     * True as soon as one axis has an effective value other than 1.0. For (null, 0.5) the width
     * reads 1.0 and the loop moves on, then the height reads 0.5 and it returns true. (null, 1.0)
     * returns false, though isEmpty is also false for it.
     */
    public final boolean getHasSize() {
        Iterator iterator = AxisType.getEntries().iterator();

        AxisType it;
        float effective;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            it = (AxisType)iterator.next();
            effective = this.getEffective(it);
        } while(effective == 1.0F);

        return true;
    }

    /**
     * Returns false as soon as any axis is non-null, and true only when both axes are null.
     */
    public final boolean isEmpty() {
        Iterator iterator = AxisType.getEntries().iterator();

        AxisType it;
        boolean isUnset;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            it = (AxisType)iterator.next();
            isUnset = this.get(it) == null;
        } while(isUnset);

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue also records null, so unset axes survive the round trip. The Parcel
        // constructor reads in this same order.
        parcel.writeValue(this.widthPercent);
        parcel.writeValue(this.heightPercent);
    }

    public FlashScreenCellSizePercents(Float widthPercent, Float heightPercent, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : widthPercent, (mask & 2) != 0 ? null : heightPercent);
    }

    /**
     * Copies the boxed values; Float is immutable, so later setters on either object leave the
     * other unchanged.
     */
    public FlashScreenCellSizePercents(FlashScreenCellSizePercents that) {
        this(that.widthPercent, that.heightPercent);
    }

    public FlashScreenCellSizePercents(Parcel parcel) {
        // Java evaluates arguments left to right, so the first value read lands in width, matching
        // writeToParcel.
        this((Float)parcel.readValue(Float.TYPE.getClassLoader()), (Float)parcel.readValue(Float.TYPE.getClassLoader()));
    }

    public final Float component1() {
        return this.widthPercent;
    }

    public final Float component2() {
        return this.heightPercent;
    }

    public final FlashScreenCellSizePercents copy() {
        return new FlashScreenCellSizePercents(this);
    }

    @Override
    public int hashCode() {
        // Hashes effective values so that objects equal under equals, such as (null, 0.5) and
        // (1.0, 0.5), get the same hash.
        Object[] values = new Object[]{this.getEffective(AxisType.Horizontal), this.getEffective(AxisType.Vertical)};
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FlashScreenCellSizePercents)) {
            return false;
        } else {
            Iterator iterator = AxisType.getEntries().iterator();

            AxisType it;
            float effective;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                it = (AxisType)iterator.next();
                effective = this.getEffective(it);
            } while(effective == ((FlashScreenCellSizePercents)other).getEffective(it));

            return false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
