/*
 * An immutable count of the rows and columns a cell spans, with shared DEFAULT_SPAN (1 by 1) and
 * EMPTY_SPAN (0 by 0) instances reached through Companion. The constructor checks no values.
 * isEmpty, isValid and getHasRange tell the cases apart. It is Parcelable, written rows before
 * columns.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;

public final class FlashScreenCellSpan implements Parcelable {
    public static final CompanionObject Companion;
    private static final FlashScreenCellSpan DEFAULT_SPAN;
    private static final FlashScreenCellSpan EMPTY_SPAN;
    public static final Creator<FlashScreenCellSpan> CREATOR;
    private final int rows;
    private final int columns;

    public final int getRows() {
        return this.rows;
    }

    public final int getColumns() {
        return this.columns;
    }

    /**
     * Horizontal returns columns and Vertical returns rows, the reverse of the constructor's
     * argument order.
     */
    public final int get(AxisType type) {
        switch(type) {
            case Horizontal:
                return this.columns;
            case Vertical:
                return this.rows;
            default:
                ErrorLog.fail();
                return 0;
        }
    }

    public FlashScreenCellSpan(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public final boolean isEmpty() {
        return this.rows == 0 && this.columns == 0;
    }

    /**
     * Needs at least 1 on each side and more than one cell in all. 1 by 2 is valid; 1 by 1 and 0
     * by 3 are not.
     */
    public final boolean isValid() {
        return this.rows >= 1 && this.columns >= 1 && (this.rows != 1 || this.columns != 1);
    }

    /**
     * Unlike isValid, a 1 by 1 span counts here. 0 by 3 is neither empty nor in range.
     */
    public final boolean getHasRange() {
        return this.rows > 0 && this.columns > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.rows);
        parcel.writeInt(this.columns);
    }

    public FlashScreenCellSpan(FlashScreenCellSpan that) {
        this(that.rows, that.columns);
    }

    public FlashScreenCellSpan(Parcel parcel) {
        // Left-to-right evaluation reads rows first, matching writeToParcel.
        this(parcel.readInt(), parcel.readInt());
    }

    public final FlashScreenCellSpan copy() {
        return new FlashScreenCellSpan(this);
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[]{this.rows, this.columns};
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FlashScreenCellSpan)) {
            return false;
        } else {
            FlashScreenCellSpan span = (FlashScreenCellSpan)other;
            if (this.rows != span.rows) {
                return false;
            } else {
                return this.columns == span.columns;
            }
        }
    }

    static {
        // The two spans built here are handed out as the same instances each time; rows and
        // columns are final, so no caller can change them.
        Companion = new CompanionObject((DefaultConstructorMarker)null);
        DEFAULT_SPAN = new FlashScreenCellSpan(1, 1);
        EMPTY_SPAN = new FlashScreenCellSpan(0, 0);
        CREATOR = new Creator<FlashScreenCellSpan>() {
            @Override
            public FlashScreenCellSpan createFromParcel(Parcel parcel) {
                return new FlashScreenCellSpan(parcel);
            }

            @Override
            public FlashScreenCellSpan[] newArray(int size) {
                return new FlashScreenCellSpan[size];
            }
        };
    }

    public static final class CompanionObject {
        public final FlashScreenCellSpan getDEFAULT_SPAN() {
            return FlashScreenCellSpan.DEFAULT_SPAN;
        }

        public final FlashScreenCellSpan getEMPTY_SPAN() {
            return FlashScreenCellSpan.EMPTY_SPAN;
        }

        private CompanionObject() {
        }

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
