package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable pair of a cell key and its cell info. The copy constructor deep-copies both parts
 * through their copy methods. For parceling, writeToParcel writes the key and then the info, and
 * the Parcel constructor reads them back in that order. requireNonNull makes unparceling fail fast
 * with a NullPointerException if either part comes back null. component1 and component2 allow
 * destructuring into key and info.
 */
public final class FlashScreenKeyCellInfo implements Parcelable {
    /**
     * The Parcelable contract needs a static field named CREATOR; here it is an instance of the
     * nested CREATOR class.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private final FlashScreenCellKey cellKey;
    private final FlashScreenCellInfo cellInfo;

    public FlashScreenKeyCellInfo(FlashScreenCellKey cellKey,
                                  FlashScreenCellInfo cellInfo) {
        this.cellKey = cellKey;
        this.cellInfo = cellInfo;
    }

    public FlashScreenKeyCellInfo(FlashScreenKeyCellInfo other) {
        cellKey = other.cellKey.copy();
        cellInfo = other.cellInfo.copy();
    }

    public FlashScreenKeyCellInfo(Parcel in) {
        // Reading uses the class loader of the expected type and is typed by ParcelCompat;
        // requireNonNull rejects a missing key.
        cellKey = (FlashScreenCellKey) Objects.requireNonNull(ParcelCompat.readParcelable(in,
                FlashScreenCellKey.class.getClassLoader(), FlashScreenCellKey.class));
        cellInfo = (FlashScreenCellInfo) Objects.requireNonNull(ParcelCompat.readParcelable(in,
                FlashScreenCellInfo.class.getClassLoader(), FlashScreenCellInfo.class));
    }

    public FlashScreenCellKey component1() {
        return cellKey;
    }

    public FlashScreenCellInfo component2() {
        return cellInfo;
    }

    public FlashScreenKeyCellInfo copy() {
        return new FlashScreenKeyCellInfo(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FlashScreenCellInfo getCellInfo() {
        return cellInfo;
    }

    public FlashScreenCellKey getCellKey() {
        return cellKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor: key first, then info.
        dest.writeParcelable(cellKey, flags);
        dest.writeParcelable(cellInfo, flags);
    }

    public static final class CREATOR implements Creator<FlashScreenKeyCellInfo> {

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {
        }

        @Override
        public FlashScreenKeyCellInfo createFromParcel(Parcel source) {
            return new FlashScreenKeyCellInfo(source);
        }

        @Override
        public FlashScreenKeyCellInfo[] newArray(int size) {
            return new FlashScreenKeyCellInfo[size];
        }
    }
}
