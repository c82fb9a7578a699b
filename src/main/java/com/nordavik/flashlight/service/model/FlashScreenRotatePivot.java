/*
 * Stores a rotation pivot as four optional numbers: an x and y in units and an x and y in percent,
 * each null when unset. Callers address them by AxisType together with a usePercent flag, or
 * directly by ValueType, and each get or set routes to the matching field. Unit and percent values
 * sit side by side, and nothing here derives one from the other or clears one when the other is
 * set. Unset values are parceled as NaN and read back as null, in the fixed order px, py,
 * pxPercent, pyPercent.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import unnamed.Preconditions2;

public final class FlashScreenRotatePivot implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private Double px;
    private Double py;
    private Double pxPercent;
    private Double pyPercent;

    public FlashScreenRotatePivot(Double px, Double py, Double pxPercent, Double pyPercent) {
        this.px = px;
        this.py = py;
        this.pxPercent = pxPercent;
        this.pyPercent = pyPercent;
    }

    public FlashScreenRotatePivot(Double px, Double py, Double pxPercent, Double pyPercent, int mask,
            DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 of mask null px, py, pxPercent and pyPercent in turn, so 15 nulls all
        // four.
        this((mask & 1) != 0 ? null : px, (mask & 2) != 0 ? null : py, (mask & 4) != 0 ? null : pxPercent,
                (mask & 8) != 0 ? null : pyPercent);
    }

    public FlashScreenRotatePivot(FlashScreenRotatePivot pivot) {
        // The boxed Doubles are immutable, so sharing them gives an independent copy.
        this(pivot.px, pivot.py, pivot.pxPercent, pivot.pyPercent);
    }

    public FlashScreenRotatePivot(Parcel parcel) {
        // Arguments are evaluated left to right, so the four reads land in px, py, pxPercent and
        // pyPercent, the order writeToParcel uses.
        this(readValue(parcel), readValue(parcel), readValue(parcel), readValue(parcel));
    }

    public FlashScreenRotatePivot() {
        this(null, null, null, null, 15, null);
    }

    // NaN in the parcel stands for no value.
    private static Double readValue(Parcel parcel) {
        double value = parcel.readDouble();
        // A NaN value cannot be kept, because it comes back as null.
        return Double.isNaN(value) ? null : Double.valueOf(value);
    }

    public final Double getPx() {
        return px;
    }

    public final void setPx(Double px) {
        this.px = px;
    }

    public final Double getPxPercent() {
        return pxPercent;
    }

    public final void setPxPercent(Double pxPercent) {
        this.pxPercent = pxPercent;
    }

    public final Double getPy() {
        return py;
    }

    public final void setPy(Double py) {
        this.py = py;
    }

    public final Double getPyPercent() {
        return pyPercent;
    }

    public final void setPyPercent(Double pyPercent) {
        this.pyPercent = pyPercent;
    }

    /**
     * True only when all four are null, so a pivot holding 0.0 is not empty.
     */
    public final boolean isEmpty() {
        return px == null && py == null && pxPercent == null && pyPercent == null;
    }

    /**
     * The body is empty, so the call from FlashScreenRotate.validateData changes nothing.
     */
    public final void validateData() {
    }

    public final FlashScreenRotatePivot copy() {
        return new FlashScreenRotatePivot(this);
    }

    /**
     * Example: get(Vertical, true) returns pyPercent, and get(Horizontal, false) returns px.
     */
    public final Double get(AxisType axisType, boolean usePercent) {
        if (usePercent) {
            return getPercent(axisType);
        }
        return getUnits(axisType);
    }

    public final Double get(ValueType valueType) {
        // The default branch calls ErrorLog.noWhenBranchMatched and, if that returns, yields null;
        // the other switches here follow the same pattern.
        switch (valueType) {
            case Px:
                return px;
            case Py:
                return py;
            case PxPercent:
                return pxPercent;
            case PyPercent:
                return pyPercent;
            default:
                ErrorLog.noWhenBranchMatched();
                return null;
        }
    }

    public final Double getPercent(AxisType axisType) {
        switch (axisType) {
            case Horizontal:
                return pxPercent;
            case Vertical:
                return pyPercent;
            default:
                ErrorLog.noWhenBranchMatched();
                return null;
        }
    }

    public final Double getUnits(AxisType axisType) {
        switch (axisType) {
            case Horizontal:
                return px;
            case Vertical:
                return py;
            default:
                ErrorLog.noWhenBranchMatched();
                return null;
        }
    }

    public final void set(ValueType valueType, Double value) {
        switch (valueType) {
            case Px:
                px = value;
                return;
            case Py:
                py = value;
                return;
            case PxPercent:
                pxPercent = value;
                return;
            case PyPercent:
                pyPercent = value;
                return;
            default:
                ErrorLog.noWhenBranchMatched();
                return;
        }
    }

    public final void setPercent(AxisType axisType, Double percent) {
        switch (axisType) {
            case Horizontal:
                pxPercent = percent;
                return;
            case Vertical:
                pyPercent = percent;
                return;
            default:
                ErrorLog.noWhenBranchMatched();
                return;
        }
    }

    /**
     * Example: setPivot(Horizontal, false, 50.0) sets px, and with usePercent true it would set
     * pxPercent.
     */
    public final void setPivot(AxisType axisType, boolean usePercent, Double value) {
        if (usePercent) {
            setPercent(axisType, value);
            return;
        }
        setUnits(axisType, value);
    }

    /**
     * The px parameter carries the value for either axis, and Vertical writes it to py.
     */
    public final void setUnits(AxisType axisType, Double px) {
        switch (axisType) {
            case Horizontal:
                this.px = px;
                return;
            case Vertical:
                py = px;
                return;
            default:
                ErrorLog.noWhenBranchMatched();
                return;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each null is written as NaN, in the order the Parcel constructor reads.
        Double px = this.px;
        dest.writeDouble(px != null ? px.doubleValue() : Double.NaN);
        Double py = this.py;
        dest.writeDouble(py != null ? py.doubleValue() : Double.NaN);
        Double pxPercent = this.pxPercent;
        dest.writeDouble(pxPercent != null ? pxPercent.doubleValue() : Double.NaN);
        Double pyPercent = this.pyPercent;
        dest.writeDouble(pyPercent != null ? pyPercent.doubleValue() : Double.NaN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlashScreenRotatePivot)) {
            return false;
        }
        FlashScreenRotatePivot pivot = (FlashScreenRotatePivot) o;
        return Preconditions2.doublesEqual(px, pivot.px) && Preconditions2.doublesEqual(py, pivot.py)
                && Preconditions2.doublesEqual(pxPercent, pivot.pxPercent)
                && Preconditions2.doublesEqual(pyPercent, pivot.pyPercent);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Arrays.hashCode(new Object[]{px, py, pxPercent, pyPercent});
    }

    public static final class CREATOR implements Parcelable.Creator<FlashScreenRotatePivot> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {}

        @Override
        public FlashScreenRotatePivot createFromParcel(Parcel parcel) {
            return new FlashScreenRotatePivot(parcel);
        }

        @Override
        public FlashScreenRotatePivot[] newArray(int size) {
            return new FlashScreenRotatePivot[size];
        }
    }

    /**
     * One constant per stored field, used by get(ValueType) and set(ValueType, Double).
     */
    public enum ValueType {
        Px,
        Py,
        PxPercent,
        PyPercent;

        /**
         * Built once, in declaration order.
         */
        private static final EnumEntries<ValueType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ValueType> getEntries() {
            return $ENTRIES;
        }
    }
}
