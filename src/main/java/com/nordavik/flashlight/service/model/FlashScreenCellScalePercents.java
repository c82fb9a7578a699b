/*
 * Holds optional horizontal and vertical scale factors that can be copied and parcelled. A null
 * axis means the default factor 1.0, which getEffective substitutes; getHasScale, getScales,
 * equals and hashCode all work from these effective values, while isEmpty checks the raw nulls.
 * Access by AxisType goes through get and set, mapping Horizontal to horizontal and Vertical to
 * vertical. Parcel order is horizontal, then vertical.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionOpsKt;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;

public final class FlashScreenCellScalePercents implements Parcelable {
    /**
     * The unscaled factor; getEffective and getHasScale use the same value as a literal 1.0f.
     */
    public static final float DEFAULT_SCALE_PERCENT = 1.0f;
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<FlashScreenCellScalePercents> CREATOR = new Parcelable.Creator<FlashScreenCellScalePercents>() {

        @Override
        public FlashScreenCellScalePercents createFromParcel(Parcel parcel) {
            parcel.getClass();
            return new FlashScreenCellScalePercents(parcel);
        }

        @Override
        public FlashScreenCellScalePercents[] newArray(int size) {
            return new FlashScreenCellScalePercents[size];
        }
    };
    private Float horizontal;
    private Float vertical;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FlashScreenCellScalePercents() {
        // Mask 3 leaves both axes null, that is, unscaled.
        this(null, null, 3, null);
    }

    public FlashScreenCellScalePercents(Float horizontal, Float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public FlashScreenCellScalePercents(Parcel parcel) {
        // Read in writeToParcel order, horizontal then vertical; anything that is not a Float
        // becomes null.
        Object readValue = parcel.readValue(Float.TYPE.getClassLoader());
        if (!(readValue instanceof Float)) {
            readValue = null;
        }
        this.horizontal = (Float) readValue;
        Object readValue2 = parcel.readValue(Float.TYPE.getClassLoader());
        this.vertical = !(readValue2 instanceof Float) ? null : (Float) readValue2;
    }

    public FlashScreenCellScalePercents(FlashScreenCellScalePercents flashScreenCellScalePercents) {
        this.horizontal = flashScreenCellScalePercents.horizontal;
        this.vertical = flashScreenCellScalePercents.vertical;
    }

    // Each set bit of mask replaces the matching argument with its default (null).
    public FlashScreenCellScalePercents(Float horizontal, Float vertical, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : horizontal, (mask & 2) != 0 ? null : vertical);
    }

    public final FlashScreenCellScalePercents copy() {
        return new FlashScreenCellScalePercents(this);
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
        if (!(obj instanceof FlashScreenCellScalePercents)) {
            return false;
        }
        for (AxisType axisType : AxisType.getEntries()) {
            // Compares effective values, so a null axis equals an explicit 1.0, while 1.0 and 2.0
            // differ.
            if (getEffective(axisType) != ((FlashScreenCellScalePercents) obj).getEffective(axisType)) {
                return false;
            }
        }
        return true;
    }

    public final Float get(AxisType axisType) {
        switch (axisType) {
            case Horizontal:
                return this.horizontal;
            case Vertical:
                return this.vertical;
            default:
                // Unknown axis constants call ErrorLog.unexpectedCase and return null, which
                // getEffective then turns into 1.0.
                ErrorLog.unexpectedCase();
                return null;
        }
    }

    public final float getEffective(AxisType axisType) {
        axisType.getClass();
        Float scale = get(axisType);
        return scale != null ? scale.floatValue() : 1.0f;
    }

    public final boolean getHasScale() {
        Iterator<AxisType> it = AxisType.getEntries().iterator();
        while (it.hasNext()) {
            // Example: horizontal null and vertical 1.0 give false; vertical 0.5 gives true, and
            // so does a factor of 0.
            if (getEffective(it.next()) != 1.0f) {
                return true;
            }
        }
        return false;
    }

    public final Float getHorizontal() {
        return this.horizontal;
    }

    public final List<Float> getScales() {
        // Horizontal first, then vertical, each with null replaced by 1.0.
        return CollectionOpsKt.listOf(new Float[]{Float.valueOf(getEffective(AxisType.Horizontal)), Float.valueOf(getEffective(AxisType.Vertical))});
    }

    public final Float getVertical() {
        return this.vertical;
    }

    @Override
    public int hashCode() {
        List<AxisType> entries = AxisType.getEntries();
        // Collects the effective scale for every AxisType entry, mirroring equals, so null and 1.0
        // hash the same.
        Collection arrayList = new ArrayList(CollectionUtil.sizeOrDefault(entries, 10));
        for (AxisType axisType : entries) {
            arrayList.add(Float.valueOf(getEffective(axisType)));
        }
        // The list is hashed as the single array element, and its hash still depends on every
        // scale in it.
        return Arrays.hashCode(new Object[]{arrayList});
    }

    public final boolean isEmpty() {
        // True only when both axes are null; explicit 1.0 values make it non-empty even though
        // getHasScale is false.
        return this.horizontal == null && this.vertical == null;
    }

    public final void set(AxisType axisType, Float scale) {
        switch (axisType) {
            case Horizontal:
                this.horizontal = scale;
                return;
            case Vertical:
                this.vertical = scale;
                return;
            default:
                ErrorLog.unexpectedCase();
        }
    }

    public final void setHorizontal(Float horizontal) {
        this.horizontal = horizontal;
    }

    public final void setVertical(Float vertical) {
        this.vertical = vertical;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeValue(this.horizontal);
        parcel.writeValue(this.vertical);
    }
}
