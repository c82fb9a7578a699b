/*
 * Holds an optional horizontal and vertical position as nullable Floats that can be copied and
 * sent through an Android Parcel. Values are reached by field accessors or by AxisType through get
 * and set, whose switch maps Horizontal to xPercent and Vertical to yPercent. Null means unset:
 * isEmpty is true only when both fields are null, and getHasPosition is true as soon as any
 * AxisType entry yields a non-null value. The parcel layout is two writeValue entries, x then y,
 * which the Parcel constructor reads back in the same order.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import unnamed.Preconditions2;

public final class FlashScreenCellPositionPercents implements Parcelable {
    /**
     * createFromParcel calls getClass first, so a null parcel fails at once with
     * NullPointerException before the Parcel constructor runs.
     */
    public static final Parcelable.Creator<FlashScreenCellPositionPercents> CREATOR = new Parcelable.Creator<FlashScreenCellPositionPercents>() {
        @Override
        public FlashScreenCellPositionPercents createFromParcel(Parcel parcel) {
            parcel.getClass();
            return new FlashScreenCellPositionPercents(parcel);
        }

        @Override
        public FlashScreenCellPositionPercents[] newArray(int size) {
            return new FlashScreenCellPositionPercents[size];
        }
    };
    public static final Companion Companion = new Companion(null);
    /**
     * Null on either field means no position for that axis; no range is enforced here.
     */
    private Float xPercent;
    private Float yPercent;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FlashScreenCellPositionPercents() {
        // Mask 3 sets bits 1 and 2, so both coordinates start as null.
        this(null, null, 3, null);
    }

    public FlashScreenCellPositionPercents(Float xPercent, Float yPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
    }

    public FlashScreenCellPositionPercents(Parcel parcel) {
        // Reads must follow writeToParcel order, x then y; anything read back that is not a Float,
        // including a written null, becomes null.
        Object readValue = parcel.readValue(Float.TYPE.getClassLoader());
        if (!(readValue instanceof Float)) {
            readValue = null;
        }
        this.xPercent = (Float) readValue;
        Object readValue2 = parcel.readValue(Float.TYPE.getClassLoader());
        this.yPercent = !(readValue2 instanceof Float) ? null : (Float) readValue2;
    }

    /**
     * Float is immutable, so sharing the two references gives an independent copy.
     */
    public FlashScreenCellPositionPercents(FlashScreenCellPositionPercents flashScreenCellPositionPercents) {
        this.xPercent = flashScreenCellPositionPercents.xPercent;
        this.yPercent = flashScreenCellPositionPercents.yPercent;
    }

    // Each set bit of mask replaces the matching argument with its default (null).
    public FlashScreenCellPositionPercents(Float xPercent, Float yPercent, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : xPercent, (mask & 2) != 0 ? null : yPercent);
    }

    public final Float component1() {
        return this.xPercent;
    }

    public final Float component2() {
        return this.yPercent;
    }

    public final FlashScreenCellPositionPercents copy() {
        return new FlashScreenCellPositionPercents(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenCellPositionPercents)) {
            return false;
        }
        // Compares axis by axis through get, so equality works on the raw nullable values: a null
        // coordinate is not treated as 0.
        for (AxisType axisType : AxisType.getEntries()) {
            if (!Preconditions2.areEqual(get(axisType), ((FlashScreenCellPositionPercents) obj).get(axisType))) {
                return false;
            }
        }
        return true;
    }

    public final Float get(AxisType axisType) {
        switch (axisType) {
            case Horizontal:
                return this.xPercent;
            case Vertical:
                return this.yPercent;
            default:
                // Reached only for an AxisType constant other than Horizontal or Vertical;
                // ErrorLog.unexpectedCase is called and null returned, as if that axis were unset.
                ErrorLog.unexpectedCase();
                return null;
        }
    }

    public final boolean getHasPosition() {
        Iterator<AxisType> it = AxisType.getEntries().iterator();
        while (it.hasNext()) {
            if (get(it.next()) != null) {
                return true;
            }
        }
        return false;
    }

    public final Float getXPercent() {
        return this.xPercent;
    }

    public final Float getYPercent() {
        return this.yPercent;
    }

    @Override
    public int hashCode() {
        // Hashes the same raw nullable fields that equals compares, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{this.xPercent, this.yPercent});
    }

    public final boolean isEmpty() {
        return this.xPercent == null && this.yPercent == null;
    }

    /**
     * Passing null clears that axis; an unknown axis changes nothing.
     */
    public final void set(AxisType axisType, Float percent) {
        switch (axisType) {
            case Horizontal:
                this.xPercent = percent;
                return;
            case Vertical:
                this.yPercent = percent;
                return;
            default:
                ErrorLog.unexpectedCase();
        }
    }

    public final void setXPercent(Float xPercent) {
        this.xPercent = xPercent;
    }

    public final void setYPercent(Float yPercent) {
        this.yPercent = yPercent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        // writeValue tags each entry with its type, so a null field is written too and reads back
        // as null.
        parcel.writeValue(this.xPercent);
        parcel.writeValue(this.yPercent);
    }
}
