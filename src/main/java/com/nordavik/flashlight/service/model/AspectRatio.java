/*
 * Holds an immutable aspect ratio as a major side and a minor side, with major never below minor.
 * The sides are mapped to height and width by screen orientation, and page sizes are scaled from
 * them. It is read from JSON through AspectRatioDeserializer and passed in a Parcel as two ints.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.annotations.JsonAdapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.Assertions;
import unnamed.ErrorLog;
import unnamed.PageSize;
import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonAdapter(AspectRatioDeserializer.class)
public final class AspectRatio implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);

    private final int major;
    private final int minor;

    public AspectRatio(int major, int minor) {
        this.major = major;
        // Fields are assigned before the check runs, so a pair like 9:16 is rejected after
        // assignment and the object is never returned.
        this.minor = minor;
        if (major < minor) {
            Assertions.throwIllegalState("Check failed.");
            throw null;
        }
    }
    
    public boolean isSquare() {
        return major == minor;
    }

    public double getRatio() {
        // Major over minor, so 16:9 gives about 1.778. It is at least 1, and a zero minor gives an
        // infinite double rather than an exception.
        return (double) getMajor() / (double) getMinor();
    }

    public double getInverseRatio() {
        // Minor over major, so 16:9 gives 0.5625; a 1:1 ratio gives 1.0.
        return (double) getMinor() / (double) getMajor();
    }

    public int getHeight(FlashScreenOrientation orientation) {
        // The null check is needed because a switch on a null enum throws NullPointerException. A
        // null orientation is treated like portrait, where the major side is the height.
        if (orientation != null) {
            switch (orientation) {
                case Portrait:
                case PortraitLocked:
                    return getMajor();
                case Landscape:
                case LandscapeLocked:
                    return getMinor();
            }
        } else {
            return getMajor();
        }

        // Reached only for an orientation constant the switch does not list; 0 is returned after
        // reporting.
        ErrorLog.reportUnreachable();
        return 0;
    }

    /**
     * Mirrors getHeight: portrait and null give the minor side, and landscape gives the major
     * side.
     */
    public int getWidth(FlashScreenOrientation orientation) {
        if (orientation != null) {
            switch (orientation) {
                case Portrait:
                case PortraitLocked:
                    return getMinor();
                case Landscape:
                case LandscapeLocked:
                    return getMajor();
            }
        } else {
            return getMinor();
        }

        ErrorLog.reportUnreachable();
        return 0;
    }

    public int getSize(FlashScreenOrientation orientation, AxisType axisType) {
        // Horizontal maps to width and Vertical to height. axisType is not null-checked, so null
        // throws in the switch.
        switch (axisType) {
            case Horizontal:
                return getWidth(orientation);
            case Vertical:
                return getHeight(orientation);
        }

        ErrorLog.reportUnreachable();
        return 0;
    }

    /**
     * scaledSize fixes one side and the other is scaled by the ratio. For 16:9 with scaledSize
     * 100, portrait gives (100, 177.78), portrait transposed gives (56.25, 100), landscape gives
     * (177.78, 100) and landscape transposed gives (100, 56.25). A null orientation gives (100,
     * 177.78), or (100, 56.25) when transposed.
     */
    public PageSize calcPageSize(FlashScreenOrientation orientation, float scaledSize, boolean transposed) {
        if (orientation != null) {
            switch (orientation) {
                case Portrait:
                case PortraitLocked:
                    if (transposed)
                        return new PageSize((float)(scaledSize * getInverseRatio()), scaledSize);
                    return new PageSize(scaledSize, (float) (scaledSize * getRatio()));
                case Landscape:
                case LandscapeLocked:
                    if (transposed)
                        return new PageSize(scaledSize, (float) (scaledSize * getInverseRatio()));
                    return new PageSize((float) (scaledSize * getRatio()), scaledSize);
            }
        } else {
            if (transposed)
                return new PageSize(scaledSize, (float)(scaledSize * getInverseRatio()));
            return new PageSize(scaledSize, (float)(scaledSize * getRatio()));
        }

        ErrorLog.reportUnreachable();
        return null;
    }

    /* POJO Boilerplate */

    public AspectRatio(AspectRatio value) {
        this(value.getMajor(), value.getMinor());
    }

    public AspectRatio copy() {
        return new AspectRatio(this);
    }

    public AspectRatio(Parcel parcel) {
        // Java evaluates arguments left to right, so major is read first, matching the write order
        // in writeToParcel.
        this(parcel.readInt(), parcel.readInt());
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof AspectRatio))
            return false;

        return this.major == ((AspectRatio) obj).major && this.minor == ((AspectRatio) obj).minor;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ratios hash alike.
        return Arrays.hashCode(new Object[] {
                this.major, this.minor
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must stay major then minor, because the Parcel constructor reads in that
        // order.
        out.writeInt(this.major);
        out.writeInt(this.minor);
    }

    public static final class CREATOR implements Parcelable.Creator<AspectRatio> {
        @Override
        public AspectRatio createFromParcel(Parcel parcel) {
            return new AspectRatio(parcel);
        }

        @Override
        public AspectRatio[] newArray(int i) {
            return new AspectRatio[i];
        }

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
