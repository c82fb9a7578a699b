/*
 * Holds an optional on color and off color for a flash, where null means falling back to the
 * FlashState default. Callers read or set a color either by state or by an on flag, and
 * getEffectiveColor substitutes the default. Equality and hashing use these effective values, and
 * the pair travels through a Parcel as two serializable Integers.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashColor implements Parcelable {
    private Integer onColor;
    private Integer offColor;
    public static final FlashColor.Companion Companion = new FlashColor.Companion(null);
    public static final Parcelable.Creator<FlashColor> CREATOR = new Parcelable.Creator<FlashColor>() {
        @Override
        public FlashColor createFromParcel(Parcel source) {
            return new FlashColor(source, null);
        }

        @Override
        public FlashColor[] newArray(int size) {
            return new FlashColor[size];
        }
    };

    public final void clearColor(FlashState state) {
        this.setColor(state, null);
    }

    public final Integer getColor(FlashState state) {
        // Any state other than Off maps to the on color.
        return state == FlashState.Off ? this.offColor : this.onColor;
    }

    public final int getEffectiveColor(FlashState state) {
        Integer color = this.getColor(state);
        // Example: with onColor null, getEffectiveColor(On) returns On's default color, while
        // getColor(On) returns null.
        return color != null ? color : state.getDefaultColor();
    }

    public final Integer getOffColor() {
        return this.offColor;
    }

    public final Integer getOnColor() {
        return this.onColor;
    }

    public final void setColor(FlashState state, Integer color) {
        if (state == FlashState.Off) {
            this.offColor = color;
        } else {
            this.onColor = color;
        }

    }

    public final void setOffColor(Integer offColor) {
        this.offColor = offColor;
    }

    public final void setOnColor(Integer onColor) {
        this.onColor = onColor;
    }

    public FlashColor(Integer onColor, Integer offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
    }

    public FlashColor(FlashColor other) {
        this(other.onColor, other.offColor);
    }

    public FlashColor(Parcel source, DefaultConstructorMarker marker) {
        this(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable keeps a null color as null, and the Parcel constructor reads on and
        // then off in this same order.
        dest.writeSerializable(this.onColor);
        dest.writeSerializable(this.offColor);
    }

    private FlashColor(Parcel source) {
        // Arguments are evaluated left to right, so the first value read becomes onColor.
        this((Integer) source.readSerializable(), (Integer) source.readSerializable());
    }

    public final Integer getColor(boolean on) {
        return on ? this.onColor : this.offColor;
    }

    public final int getEffectiveColor(boolean on) {
        // Goes through the FlashState overload, so the boolean form and the state form always pick
        // the same default.
        return this.getEffectiveColor(on ? FlashState.On : FlashState.Off);
    }

    @Override
    public int hashCode() {
        // Hashes the effective colors rather than the raw fields, matching equals, so an unset
        // color and an explicit default hash alike.
        return Arrays.hashCode(new Object[]{this.getEffectiveColor(FlashState.On), this.getEffectiveColor(FlashState.Off)});
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FlashColor)) {
            return false;
        } else {
            // FlashColor(null, x) equals FlashColor(c, x) when c is On's default color, because
            // both compare as c.
            return this.getEffectiveColor(FlashState.On) == ((FlashColor) other).getEffectiveColor(FlashState.On) && this.getEffectiveColor(FlashState.Off) == ((FlashColor) other).getEffectiveColor(FlashState.Off);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
