/*
 * Describes a rectangular view box as optional minX, minY, width and height, where a null field
 * falls back to its ValueType default (0, 0, 100, 100). get and set route a ValueType to its
 * field, which lets effective, validateData and optimizeOverrides loop over ValueType entries.
 * equals and hashCode compare the raw nullable fields, so an unset width and an explicit 100 are
 * not equal. A fully filled default box is created by createDefaultBox for the lazy delegate
 * behind Companion.getDefault, while createDefault returns a new box on each call. Parcel writes
 * turn null fields into sentinel floats and the Parcel constructor turns them back.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorLog;
import kotlin.Lazy;
import unnamed.LazyValue;
import kotlin.jvm.internal.Intrinsics;

public final class FlashScreenViewBox implements Parcelable {
    /**
     * Filled by createDefaultBox when its value is first requested through Companion.getDefault.
     */
    private static final Lazy defaultDelegate;

    static {
        defaultDelegate = new LazyValue(FlashScreenViewBox::createDefaultBox);
    }

    private Float minX;
    private Float minY;
    private Float width;
    private Float height;

    public FlashScreenViewBox(Float minX, Float minY, Float width, Float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }

    public FlashScreenViewBox copy() { return new FlashScreenViewBox(this); }

    public FlashScreenViewBox(Float minX, Float minY, Float width, Float height, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 null minX, minY, width and height in turn; mask 15, which the
        // no-argument constructor passes, leaves all four unset.
        this((mask & 1) != 0 ? null : minX, (mask & 2) != 0 ? null : minY, (mask & 4) != 0 ? null : width, (mask & 8) != 0 ? null : height);
    }

    public FlashScreenViewBox(FlashScreenViewBox box) {
        this.minX = box.minX;
        this.minY = box.minY;
        this.width = box.width;
        this.height = box.height;
    }

    public FlashScreenViewBox() {
        this(null, null, null, null, 15, null);
    }

    public float effective(ValueType type) {
        Float value = get(type);
        // Falls back to the type default; for example, an unset Width gives 100 and an unset MinY
        // gives 0.
        return value != null ? (float) value : type.getDefault();
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlashScreenViewBox)) return false;
        // Compares the stored fields, not effective values, so (null width) and (width 100) differ
        // here even though both have an effective width of 100.
        return Intrinsics.areEqual(minX, ((FlashScreenViewBox)other).minX) && Intrinsics.areEqual(minY, ((FlashScreenViewBox)other).minY) && Intrinsics.areEqual(width, ((FlashScreenViewBox)other).width) && Intrinsics.areEqual(height, ((FlashScreenViewBox)other).height);
    }

    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{ minX, minY, width, height });
    }

    public Float getMinX() {
        return minX;
    }

    public Float getMinY() {
        return minY;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }

    public FlashScreenViewBox getEffective() {
        // Returns a new box with every field filled and leaves this one unchanged; for example,
        // with only width 50 set, the result is (0, 0, 50, 100).
        return new FlashScreenViewBox(Float.valueOf(minX != null ? minX : ValueType.MinX.getDefault()), Float.valueOf(minY != null ? minY : ValueType.MinY.getDefault()), Float.valueOf(width != null ? width : ValueType.Width.getDefault()), Float.valueOf(height != null ? height : ValueType.Height.getDefault()));
    }

    public boolean isEffective() {
        // True only when no field would fall back to a default.
        return minX != null && minY != null && width != null && height != null;
    }

    public boolean isEmpty() {
        return minX == null && minY == null && width == null && height == null;
    }

    public boolean isValid() {
        // Uses effective values, so an unset width or height counts as 100 and passes, while a
        // stored 0 or negative size fails.
        return effective(ValueType.Width) > 0 &&
                effective(ValueType.Height) > 0;
    }

    public void setMinX(Float value) {
        minX = value;
    }

    public void setMinY(Float value) {
        minY = value;
    }

    public void setWidth(Float value) {
        width = value;
    }

    public void setHeight(Float value) {
        height = value;
    }

    /**
     * Nulls each field equal to its type default, so only real changes stay stored.
     */
    public void validateData() {
        for (ValueType type : (Iterable<ValueType>) ValueType.getEntries()) {
            Float value = get(type);
            // Nulls a field only when it matches its default exactly; for example, width 100
            // becomes null but width 100.5 stays.
            if (Intrinsics.areEqual(value, type.getDefault()))
                set(type, null);
        }
    }

    public void clear() {
        minX = null;
        minY = null;
        width = null;
        height = null;
    }

    public Float get(ValueType type) {
        switch (type) {
            case MinX:
                return minX;
            case MinY:
                return minY;
            case Width:
                return width;
            case Height:
                return height;
            default:
                ErrorLog.fail();
                return null;
        }
    }

    public void set(ValueType type, Float value) {
        switch (type) {
            case MinX:
                minX = value;
                break;
            case MinY:
                minY = value;
                break;
            case Width:
                width = value;
                break;
            case Height:
                height = value;
                break;
            default:
                ErrorLog.fail();
        }
    }

    /**
     * Nulls each field that equals the matching value of base, so only fields that differ from
     * base stay set; for example, with base width 50, a width of 50 here is cleared but a width of
     * 60 is kept.
     */
    public void optimizeOverrides(FlashScreenViewBox base) {
        for (ValueType type : (Iterable<ValueType>) ValueType.getEntries()) {
            Float value = get(type);
            // Resolves base's value for this field: a null base or an unset base field falls back
            // to the type default, otherwise the base field is used.
            float baseValue = base != null ? (base.get(type) != null) ? (float) base.get(type) : type.getDefault() : type.getDefault();
            if (Intrinsics.areEqual(value, baseValue)) set(type, null);
        }
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        // Unset minX and minY are written as negative infinity and unset width and height as -1;
        // because the Parcel constructor maps those values back to null, a stored width of -1 or a
        // minX of negative infinity also comes back unset.
        parcel.writeFloat(minX != null ? minX : Float.NEGATIVE_INFINITY);
        parcel.writeFloat(minY != null ? minY : Float.NEGATIVE_INFINITY);
        parcel.writeFloat(width != null ? width : -1);
        parcel.writeFloat(height != null ? height : -1);
    }

    public static final Creator<FlashScreenViewBox> CREATOR = new Creator<FlashScreenViewBox>() {
        @Override public FlashScreenViewBox createFromParcel(Parcel source) {
            return new FlashScreenViewBox(source);
        }

        @Override public FlashScreenViewBox[] newArray(int size) {
            return new FlashScreenViewBox[size];
        }
    };

    public FlashScreenViewBox(Parcel parcel) {
        // Reads the four floats in the order writeToParcel wrote them: minX, minY, width, height.
        Float minX = parcel.readFloat();
        this.minX = minX == Float.NEGATIVE_INFINITY ? null : minX;
        Float minY = parcel.readFloat();
        this.minY = minY == Float.NEGATIVE_INFINITY ? null : minY;
        Float width = parcel.readFloat();
        this.width = width == -1 ? null : width;
        Float height = parcel.readFloat();
        this.height = height == -1 ? null : height;
    }

    /**
     * Declaration order sets the order in which validateData and optimizeOverrides visit the
     * fields; each constant holds the value used in place of an unset field.
     */
    public enum ValueType {
        MinX(0.0f),

        MinY(0.0f),

        Width(100.0f),

        Height(100.0f);

        private static final EnumEntries<ValueType> ENTRIES = EnumEntriesKt.enumEntries(values());

        private final float default_;

        ValueType(float default_) {
            this.default_ = default_;
        }

        /** Pre-allocated list of enum entries. */
        public static EnumEntries<ValueType> getEntries() { return ENTRIES; }

        public float getDefault() {
            return default_;
        }
    }

    // ************************************************************
    // * Companion
    // ************************************************************

    public static final class CompanionObject {

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }

        private CompanionObject() { }

        public FlashScreenViewBox getDefault() {
            return (FlashScreenViewBox) defaultDelegate.getValue();
        }
    }

    public static final CompanionObject Companion = new CompanionObject(null);

    public static FlashScreenViewBox createDefault() {
        return createDefaultBox();
    }

    private static FlashScreenViewBox createDefaultBox() {
        // Every field is set explicitly, so the result is both isEffective and isValid, and
        // isEmpty is false.
        return new FlashScreenViewBox(Float.valueOf(ValueType.MinX.getDefault()),
                Float.valueOf(ValueType.MinY.getDefault()),
                Float.valueOf(ValueType.Width.getDefault()),
                Float.valueOf(ValueType.Height.getDefault()));
    }
}
