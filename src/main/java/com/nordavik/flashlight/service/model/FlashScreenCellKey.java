/*
 * Identifies a grid cell by row and column. The key is immutable because both fields are final.
 * Keys sort row-major through compareTo, and equals and hashCode use the same two fields. A key
 * travels through a Parcel as row then column, and the Parcel constructor reads it back in that
 * order. The companion exposes FIRST_CELL_KEY, a shared (0, 0) key.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import unnamed.StringFormat;

public final class FlashScreenCellKey implements Parcelable, Comparable<FlashScreenCellKey> {
    /**
     * Column is declared before row, yet the int constructor and the Parcel format both put row
     * first.
     */
    private final int column;
    private final int row;
    public static final CompanionObject Companion = new CompanionObject(null);
    private static final FlashScreenCellKey FIRST_CELL_KEY = new FlashScreenCellKey(0, 0);
    public static final Creator<FlashScreenCellKey> CREATOR = new Creator<FlashScreenCellKey>() {
        @Override
        public FlashScreenCellKey createFromParcel(Parcel source) {
            return new FlashScreenCellKey(source);
        }

        @Override
        public FlashScreenCellKey[] newArray(int size) {
            return new FlashScreenCellKey[size];
        }
    };

    public FlashScreenCellKey(FlashScreenCellKey other) {
        this(other.row, other.column);
    }

    public FlashScreenCellKey(Parcel parcel) {
        // Java evaluates arguments left to right, so the first int read is the row, matching
        // writeToParcel.
        this(parcel.readInt(), parcel.readInt());
    }

    /**
     * Rows are compared first, and columns only break ties. For example, (row 1, column 5) against
     * (2, 0) returns -1, and (1, 5) against (1, 3) returns 1.
     */
    public int compareTo(FlashScreenCellKey other) {
        other.getClass();
        int i = this.row;
        int otherRow = other.row;
        if (i < otherRow) {
            return -1;
        }
        if (i > otherRow) {
            return 1;
        }
        int otherColumn = this.column;
        int otherColumn2 = other.column;
        if (otherColumn < otherColumn2) {
            return -1;
        }
        return otherColumn <= otherColumn2 ? 0 : 1;
    }

    public FlashScreenCellKey copy() {
        return new FlashScreenCellKey(this);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenCellKey)) {
            return false;
        }
        int i = this.row;
        FlashScreenCellKey flashScreenCellKey = (FlashScreenCellKey) obj;
        return i == flashScreenCellKey.row && this.column == flashScreenCellKey.column;
    }

    /**
     * Horizontal maps to column and Vertical to row. Any other AxisType reports through
     * ErrorLog.fail and yields 0.
     */
    public final int get(AxisType axis) {
        axis.getClass();
        switch (axis) {
            case Horizontal:
                return this.column;
            case Vertical:
                return this.row;
            default:
                ErrorLog.fail();
                return 0;
        }
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getRow() {
        return this.row;
    }

    /**
     * Hashes the same two fields that equals compares, so equal keys share a hash.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.row), Integer.valueOf(this.column)});
    }

    public String toString() {
        return StringFormat.format(this.row, this.column, "row: ", ", column: ");
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeInt(this.row);
        dest.writeInt(this.column);
    }

    public FlashScreenCellKey(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static final class CompanionObject {
        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        public final FlashScreenCellKey getFIRST_CELL_KEY() {
            return FlashScreenCellKey.FIRST_CELL_KEY;
        }

        private CompanionObject() {
        }
    }
}
