/*
 * Favorite is a Preset that can be passed through a Parcel and adds only constructors and its own
 * CREATOR; all of its state and parceling come from Preset.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Favorite extends Preset implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written after the Preset data, so a Favorite parcel has the layout that
        // Preset writes and that the private Parcel constructor reads back.
        super.writeToParcel(dest, flags);
    }

    public Favorite(Long id) {
        super(id);
    }

    public Favorite(long id, String name, List<FlashItem> items) {
        super(id, name, items);
    }

    public Favorite(UUID guid, String name, List<FlashItem> items) {
        // The id is the GUID's int hash widened to long, so two different GUIDs can share an id;
        // the sort sequence and the last update take the same instant from a single Date.
        super(guid.hashCode(), name, items);
        this.setGuid(guid.toString());
        Date now = new Date();
        this.setSortSeq(now.getTime());
        this.setLastUpdate(now);
    }

    public Favorite(Parcel source, DefaultConstructorMarker marker) {
        this(source);
    }

    private Favorite(Parcel source) {
        super(source);
    }

    public static final class CREATOR implements Parcelable.Creator<Favorite> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source, null);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }

        private CREATOR() {
        }
    }
}
