/*
 * Holds an optional stroke width for a flash screen cell, given either as a percent or as a unit
 * value, plus an optional width base. A null field means the value is unset and the default
 * applies. updatePercent and updateUnits keep percent and units mutually exclusive. validateData
 * normalizes the object by dropping values that equal their defaults. For parceling, each null is
 * written as -1 and the Parcel constructor reads any negative value back as null, so only
 * non-negative widths and real ordinals carry across.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions2;

public final class FlashScreenCellStrokeWidth implements Parcelable {
    private Float percent;
    private Float units;
    private @Nullable WidthBase widthBase;

    public FlashScreenCellStrokeWidth(Float percent, Float units,
                                      @Nullable WidthBase widthBase) {
        this.percent = percent;
        this.units = units;
        this.widthBase = widthBase;
    }

    // Each set bit in defaults leaves the matching argument at its default (null)
    public FlashScreenCellStrokeWidth(Float percent, Float units, @Nullable WidthBase widthBase,
                                      int defaults, DefaultConstructorMarker marker) {
        // The defaults mask has bit 1 for percent, bit 2 for units and bit 4 for widthBase. For
        // example, defaults 6 keeps the given percent and nulls both units and widthBase.
        this((defaults & 1) != 0 ? null : percent,
                (defaults & 2) != 0 ? null : units,
                (defaults & 4) != 0 ? null : widthBase);
    }

    public FlashScreenCellStrokeWidth() {
        this(null, null, null);
    }

    /**
     * Float boxes are immutable and widthBase is an enum constant, so copying the references gives
     * an independent copy.
     */
    public FlashScreenCellStrokeWidth(FlashScreenCellStrokeWidth other) {
        percent = other.percent;
        units = other.units;
        widthBase = other.widthBase;
    }

    /**
     * Fields are read in the same order writeToParcel writes them. A non-negative int is an
     * ordinal that indexes WidthBase.getEntries().
     */
    public FlashScreenCellStrokeWidth(Parcel in) {
        float percent = in.readFloat();
        this.percent = percent >= 0 ? percent : null;
        float units = in.readFloat();
        this.units = units >= 0 ? units : null;
        int widthBase = in.readInt();
        this.widthBase = widthBase >= 0
                ? (WidthBase) WidthBase.getEntries().get(widthBase)
                : null;
    }

    public void clear() {
        percent = null;
        units = null;
        widthBase = null;
    }

    public FlashScreenCellStrokeWidth copy() {
        return new FlashScreenCellStrokeWidth(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        else if (!(obj instanceof FlashScreenCellStrokeWidth)) return false;
        else {
            var other = (FlashScreenCellStrokeWidth) obj;
            return Objects.equals(percent, other.percent) &&
                    Objects.equals(units, other.units) &&
                    widthBase == other.widthBase;
        }
    }

    /**
     * Only percent and units count here, so an object whose only value is a widthBase reports
     * false.
     */
    public boolean getCanClear() {
        return percent != null || units != null;
    }

    /// The width base, or the [WidthBase] default when none is set
    public WidthBase getEffectiveWidthBase() {
        return widthBase == null
                ? WidthBase.Companion.getDefault()
                : widthBase;
    }

    /**
     * The && binds tighter than the ||. The result is true for a percent other than 0.01, for any
     * set units, or for a base that differs from the default; percent 0.01 alone gives false.
     */
    public boolean getHasNonDefaultWidth() {
        return percent != null && !Preconditions2.equalsFloat(percent, WIDTH_PERCENT_DEFAULT) ||
                units != null ||
                getEffectiveWidthBase() != WidthBase.Companion.getDefault();
    }

    /// False if either percent or units is set to zero
    public boolean getHasWidth() {
        return !Preconditions2.equalsFloat(percent, 0) &&
                !Preconditions2.equalsFloat(units, 0);
    }

    /// True if any of percent, units or widthBase is set
    public boolean getHasWidthValue() {
        return percent != null ||
                units != null ||
                widthBase != null;
    }

    public Float getPercent() {
        return percent;
    }

    public Float getUnits() {
        return units;
    }

    public @Nullable WidthBase getWidthBase() {
        return widthBase;
    }

    @Override
    public int hashCode() {
        return Objects.hash(percent, units, widthBase);
    }

    /// True only if ALL are null
    public boolean isEmpty() {
        return percent == null &&
                units == null &&
                widthBase == null;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    public void setUnits(Float units) {
        this.units = units;
    }

    public void setWidthBase(@Nullable WidthBase widthBase) {
        this.widthBase = widthBase;
    }

    /**
     * A non-null percent clears units, but passing null leaves units untouched.
     */
    public void updatePercent(Float percent) {
        this.percent = percent;
        if (percent != null) units = null;
    }

    /**
     * A non-null units value clears percent, while null leaves percent as it was.
     */
    public void updateUnits(Float units) {
        this.units = units;
        if (units != null) percent = null;
    }

    /**
     * Order matters because percent wins over units before the default check runs. With percent
     * 0.01 and units 3, units is dropped first and then percent, so both end up null.
     */
    public void validateData() {
        if (widthBase == WidthBase.Companion.getDefault()) widthBase = null;
        if (percent != null && units != null) units = null;
        if (Preconditions2.equalsFloat(percent, WIDTH_PERCENT_DEFAULT)) percent = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 is the null marker that the Parcel constructor recognizes as any negative value.
        dest.writeFloat(percent != null ? percent : -1);
        dest.writeFloat(units != null ? units : -1);
        dest.writeInt(widthBase != null ? widthBase.ordinal() : -1);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Creator<FlashScreenCellStrokeWidth> CREATOR = new Creator<>() {
        @Override
        public FlashScreenCellStrokeWidth createFromParcel(Parcel source) {
            return new FlashScreenCellStrokeWidth(source);
        }

        @Override
        public FlashScreenCellStrokeWidth[] newArray(int size) {
            return new FlashScreenCellStrokeWidth[size];
        }
    };
    public static final Companion Companion = new Companion(null);
    /**
     * The percent treated as the default width; validateData clears a percent equal to it.
     */
    public static final float WIDTH_PERCENT_DEFAULT = .01f;
}
