/*
 * Wraps one int as an immutable Parcelable value. Equality is by that int, copy goes through the
 * copy constructor, and CREATOR rebuilds an instance from a Parcel that holds only the int.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashViewCellOnClickData implements Parcelable {
    private final int data;

    public final FlashViewCellOnClickData copy() {
        return new FlashViewCellOnClickData(this);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over one boxed int gives 31 + data; for example, data 5 gives 36. Equal
        // data therefore gives equal hashes, as equals requires.
        return Arrays.hashCode(new Object[]{this.data});
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Otherwise null or any other class is unequal, and
        // two instances are equal only when their data matches.
        if (this != o) {
            if (!(o instanceof FlashViewCellOnClickData)) {
                return false;
            } else {
                if (this.data != ((FlashViewCellOnClickData) o).data) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

            // This single int is the whole parcel format; the Parcel constructor reads it back
            // with readInt.
            dest.writeInt(this.data);

    }

    public final int getData() {
        return this.data;
    }

    public FlashViewCellOnClickData(int data) {
        this.data = data;
    }

    public static final class CREATOR implements Creator<FlashViewCellOnClickData> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public FlashViewCellOnClickData createFromParcel(Parcel source) {
            return new FlashViewCellOnClickData(source);
        }

        @Override
        public FlashViewCellOnClickData[] newArray(int size) {
            return new FlashViewCellOnClickData[size];
        }

        private CREATOR() {
        }
    }

    public FlashViewCellOnClickData(FlashViewCellOnClickData flashViewCellOnClickData) {
        this(flashViewCellOnClickData.data);

    }

    public FlashViewCellOnClickData(Parcel source) {
        this(source.readInt());
    }

    /**
     * Static initialisation runs when the class loads, so CREATOR is set before any code can read
     * it, even though it is declared last.
     */
    public static final FlashViewCellOnClickData.CREATOR CREATOR = new FlashViewCellOnClickData.CREATOR((DefaultConstructorMarker) null);
}
