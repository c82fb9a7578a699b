/*
 * Adds a Parcelable form to Preset for a preset created from a StockPreset, either from display
 * info and a flash type or from a list of flash items. All state lives in Preset: writing defers
 * to its writeToParcel and reading to its Parcel constructor, so the parcel format is Preset's.
 * The public CREATOR rebuilds instances through the constructor that takes the marker.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BoundStockPreset extends Preset implements Parcelable {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<BoundStockPreset> CREATOR = new Parcelable.Creator<BoundStockPreset>() {
        @Override
        public BoundStockPreset createFromParcel(Parcel parcel) {
            // The private Parcel constructor is reached through the public overload that takes the
            // marker.
            return new BoundStockPreset(parcel, null);
        }

        @Override
        public BoundStockPreset[] newArray(int i) {
            return new BoundStockPreset[i];
        }
    };

    public BoundStockPreset(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }

    public BoundStockPreset(StockPreset stockPreset, DisplayInfo displayInfo, FlashType flashType) {
        super(stockPreset, displayInfo, flashType);
    }

    public BoundStockPreset(StockPreset stockPreset, List<FlashItem> list) {
        super(stockPreset, list);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Nothing is added beyond Preset's fields, which keeps writing in step with the Parcel
        // constructor.
        super.writeToParcel(parcel, i);
    }

    private BoundStockPreset(Parcel parcel) {
        super(parcel);
    }
}
