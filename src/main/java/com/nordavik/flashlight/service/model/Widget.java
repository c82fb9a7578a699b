/*
 * Preset subtype that holds a list of FlashItems and can be parceled; it adds no fields, so all of
 * its parceling is left to Preset.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Widget extends Preset implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<Widget> CREATOR = new Parcelable.Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel source) {
            // Goes through the marker constructor because the Parcel constructor is private.
            return new Widget(source, null);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public Widget(long id, String name, List<FlashItem> content) {
        super(id, name, content);
        // A new widget takes the current time in milliseconds as its sort sequence.
        setSortSeq(new Date().getTime());
    }

    public Widget(Widget other, List<FlashItem> content) {
        // Unlike the other public constructor, this one does not set a new sort sequence.
        super(other, content);
    }

    public Widget(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    private Widget(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only Preset state is written, and that is all the private Parcel constructor reads back.
        super.writeToParcel(dest, flags);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
