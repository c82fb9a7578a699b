/*
 * Holds a screen's size in density-independent units plus an orientation flag, as an immutable
 * value that can travel in a Parcel. Instances are built from a Context's display metrics and
 * resources, copied from another instance, or rebuilt from a Parcel, and compareMajorMinor orders
 * two instances by size whichever side is the width.
 */
package com.nordavik.flashlight.service.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisplayInfo implements Parcelable {
    private final float width;
    private final float height;
    private final boolean portrait;
    /**
     * Parcelable lookup reads this public static CREATOR field to rebuild instances, and it
     * delegates to the Parcel constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    public final DisplayInfo copy() {
        return new DisplayInfo(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final float getHeight() {
        return this.height;
    }

    public final boolean getPortrait() {
        return this.portrait;
    }

    public final float getWidth() {
        return this.width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: width, then
        // height, then portrait.
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeBoolean(this.portrait);
    }

    public DisplayInfo(float width, float height, boolean portrait) {
        this.width = width;
        this.height = height;
        this.portrait = portrait;
    }

    public DisplayInfo(DisplayInfo other) {
        this(other.width, other.height, other.portrait);
    }

    public DisplayInfo(Context context) {
        // Dividing pixels by density gives dp, so 1080 px at density 2.625 gives about 411.4;
        // portrait comes from a boolean resource, not from comparing width with height.
        this((float) ((float) context.getResources().getDisplayMetrics()
                .widthPixels / (float) context.getResources().getDisplayMetrics()
                .density), (float) ((float) context.getResources().getDisplayMetrics()
                .heightPixels / (float) context.getResources().getDisplayMetrics()
                .density), context.getResources().getBoolean(
                com.nordavik.flashlight.R.bool.is_portrait_orientation));
    }

    public DisplayInfo(Parcel source) {
        // Java evaluates the arguments left to right, so the three reads follow the order that
        // writeToParcel used.
        this(source.readFloat(), source.readFloat(), source.readBoolean());
    }

    // Compares the larger dimensions first, then the smaller ones.
    public final int compareMajorMinor(DisplayInfo other) {
        float major1 = this.width;
        float minor1 = this.height;
        // tmp ends up as this object's larger side, and after the next step major1 is reused to
        // hold its smaller side; the same pattern repeats for the other object.
        float tmp = major1;
        if (minor1 > major1) {
            tmp = minor1;
        }

        major1 = major1 > minor1 ? minor1 : major1;
        float major2 = other.width;
        float minor2 = other.height;
        float tmp2 = major2;
        if (minor2 > major2) {
            tmp2 = minor2;
        }

        major2 = major2 > minor2 ? minor2 : major2;
        // Example: 400x800 against 800x360 gives larger sides of 800 and 800, so the result falls
        // to the smaller sides, 400 against 360, and returns 1.
        double majorDiff = (double) (tmp - tmp2);
        if (majorDiff == 0.0D) {
            double minorDiff = (double) (major1 - major2);
            if (minorDiff == 0.0D) {
                return 0;
            } else {
                return minorDiff < 0.0D ? -1 : 1;
            }
        } else {
            return majorDiff < 0.0D ? -1 : 1;
        }
    }

    public static final class CREATOR implements Parcelable.Creator<DisplayInfo> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public DisplayInfo createFromParcel(Parcel source) {
            return new DisplayInfo(source);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }

        private CREATOR() {
        }
    }
}
