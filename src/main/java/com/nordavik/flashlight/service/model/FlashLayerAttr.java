/*
 * Describes a grid of rows and columns, with an optional orientation and aspect ratio. It maps
 * between cell keys, row-major cell indices and the normalized center of each cell. Size and the
 * index conversions all read the current rows and columns, so a setter changes every derived value
 * at once. Equality and hashing cover all four fields, but parceling carries only rows and
 * columns, so orientation and aspect ratio arrive null on the receiving side.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class FlashLayerAttr implements Parcelable {

    private int rows;

    private int columns;

    private FlashScreenOrientation orientation;

    private AspectRatio aspectRatio;

    public FlashLayerAttr(int rows, int columns, FlashScreenOrientation orientation, AspectRatio aspectRatio) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
        this.aspectRatio = aspectRatio;
    }

    public FlashLayerAttr(FlashLayerAttr attr) {
        // The copy gets its own AspectRatio instance rather than sharing the source's, while
        // orientation, an enum value, is shared.
        this(attr.rows, attr.columns, attr.orientation, attr.aspectRatio ==  null ? null : new AspectRatio(attr.aspectRatio));
    }

    public FlashLayerAttr() {
        // Mask 15 sets all four default bits, giving a 1x1 grid with null orientation and aspect
        // ratio.
        this(0, 0, null, null, 15, null);
    }


    /**
     * Restores the same 1x1 state, with null orientation and null ratio, that the no-argument
     * constructor produces.
     */
    public final void clear() {
        rows = 1;
        columns = 1;
        orientation = null;
        aspectRatio = null;
    }


    public final FlashLayerAttr copy() {
        return new FlashLayerAttr(this);
    }

    /**
     * Horizontal maps to columns and Vertical to rows. A null axis throws at getClass before the
     * switch is reached.
     */
    public final int get(AxisType axisType) {
        axisType.getClass();
        switch (axisType) {
            case Horizontal:
                return getColumns();
            case Vertical:
                return getRows();
            default:
                ErrorLog.onUnmatchedCase();
                return 0;
        }
    }

    public final AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Computes a row-major index. With 3 columns, key (2, 1) gives 2 * 3 + 1 = 7. The key is not
     * range checked.
     */
    public final int getCellIndex(FlashScreenCellKey k) {
        k.getClass();
        return k.getRow() * getColumns() + k.getColumn();
    }

    /**
     * Inverse of getCellIndex. With 3 columns, 7 gives row 7 / 3 = 2 and column 7 % 3 = 1. Columns
     * must be nonzero for the integer division.
     */
    public final FlashScreenCellKey getCellKey(int n) {
        return new FlashScreenCellKey(n / getColumns(), n % getColumns());
    }

    /**
     * Generates keys for indices 0 through size - 1, so a grid of zero size yields an empty set.
     */
    public final Set<FlashScreenCellKey> getCellKeys() {
        int size = getSize();
        FlashScreenCellKey[] flashScreenCellKeyArr = new FlashScreenCellKey[size];
        for (int i = 0; i < size; i++) {
            flashScreenCellKeyArr[i] = getCellKey(i);
        }
        return ArraysKt.toSet(flashScreenCellKeyArr);
    }


    public final int getColumns() {
        return columns;
    }

    public final boolean getHasSplit() {
        return getRows() > 1 || getColumns() > 1;
    }

    /**
     * Returns the center of cell n as a fraction of the axis. With 4 columns the unit is 0.25, so
     * n = 1 gives 0.25 + 0.125 = 0.375.
     */
    public final float getNominalPercent(AxisType axisType, int n) {
        float unit = 1.0f / get(axisType);
        return ((float) n) * unit + (unit / 2.0f);
    }


    public final float getNominalXPercent(int n) {
        return getNominalPercent(AxisType.Horizontal, n);
    }

    public final float getNominalYPercent(int n) {
        return getNominalPercent(AxisType.Vertical, n);
    }

    public final FlashScreenOrientation getOrientation() {
        return orientation;
    }

    public final int getRows() {
        return rows;
    }

    public final int getSize() {
        return getRows() * getColumns();
    }

    public final boolean isValid(FlashScreenCellKey k) {
        k.getClass();
        int rows = getRows();
        int row = k.getRow();
        if (0 <= row && row < rows) {
            int columns = getColumns();
            int column = k.getColumn();
            if (0 <= column && column < columns) {
                return true;
            }
        }
        return false;
    }

    /**
     * Out-of-range indices fail here. An n above size - 1 yields a row of at least rows, and a
     * negative n yields a negative row or column.
     */
    public final boolean isValid(int n) {
        return isValid(getCellKey(n));
    }

    /**
     * Reads rows, then columns, in the same order writeToParcel writes them. Orientation and
     * aspect ratio keep the null values set by this().
     */
    public FlashLayerAttr(Parcel in) {
        this();
        rows = in.readInt();
        columns = in.readInt();
    }

    public static void getAspectRatio$annotations() {
    }

    public static void getOrientation$annotations() {
    }

    /**
     * Each set bit in n3 replaces the matching argument with its default: bit 1 sets rows to 1,
     * bit 2 sets columns to 1, bit 4 sets orientation to null, and bit 8 sets aspect ratio to
     * null.
     */
    public FlashLayerAttr(int n, int n2, FlashScreenOrientation flashScreenOrientation, AspectRatio aspectRatio, int n3, DefaultConstructorMarker defaultConstructorMarker) {
        this((n3 & 1) != 0 ? 1 : n, (n3 & 2) != 0 ? 1 : n2, (n3 & 4) != 0 ? null : flashScreenOrientation, (n3 & 8) != 0 ? null : aspectRatio);
    }

    public final void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public final void setColumns(int n) {
        columns = n;
    }

    public final void setOrientation(FlashScreenOrientation flashScreenOrientation) {
        orientation = flashScreenOrientation;
    }

    public final void setRows(int n) {
        rows = n;
    }

    /**
     * Orientation enters through its ordinal, or 0 when null, so objects that equals treats as
     * equal produce equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{rows, columns,
                (orientation == null) ? 0 : orientation.ordinal(), aspectRatio});
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlashLayerAttr)) {
            return false;
        }
        FlashLayerAttr other = (FlashLayerAttr) o;
        return rows == other.rows &&
                columns == other.columns &&
                orientation == other.orientation &&
                Intrinsics.areEqual(aspectRatio, other.aspectRatio);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("rows: ");
        stringBuilder.append(rows);
        stringBuilder.append(", columns: ");
        stringBuilder.append(columns);
        stringBuilder.append(", orientation: ");
        stringBuilder.append((orientation == null) ? null : orientation.name());
        stringBuilder.append(", aspectRadio: ");
        stringBuilder.append(aspectRatio);
        return stringBuilder.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only the two grid dimensions are written, and their order must match the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int n) {
        parcel.getClass();
        parcel.writeInt(rows);
        parcel.writeInt(columns);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<FlashLayerAttr> CREATOR = new Parcelable.Creator<FlashLayerAttr>() {
        public FlashLayerAttr createFromParcel(Parcel parcel) {
            parcel.getClass();
            return new FlashLayerAttr(parcel);
        }

        public FlashLayerAttr[] newArray(int size) {
            return new FlashLayerAttr[size];
        }
    };
}
