/*
 * Stores optional horizontal and vertical canvas scale factors, where null means the neutral
 * factor DEFAULT (1f). get and set pick the field by AxisType, and getEffective replaces null with
 * 1f. equals, hashCode and getHasScale work only on effective values, so null and 1f are
 * interchangeable there. validateData turns an explicit 1f back into null, after which isEmpty
 * reports whether either axis carries a scale.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import unnamed.ErrorLog;
import unnamed.Preconditions2;
import unnamed.CollectionOpsKt;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** Canvas scale. */
public final class FlashScreenScaleCanvas implements Parcelable {

    /** Scaling neutral option. */
    public static final float DEFAULT = 1f;

    public static final Companion Companion = new Companion();

    /** Horizontal scale factor. */
    private Float sx;

    /** Vertical scale factor. */
    private Float sy;

    public FlashScreenScaleCanvas() {
        this(null, null);
    }

    public FlashScreenScaleCanvas(Float sx, Float sy) {
        this.sx = sx;
        this.sy = sy;
    }

    // Default-argument form: each set bit of mask replaces the matching parameter with null.
    public FlashScreenScaleCanvas(Float sx, Float sy, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : sx, (mask & 2) != 0 ? null : sy);
    }

    public FlashScreenScaleCanvas(
            FlashScreenScaleCanvas canvas) {
        this(canvas.sx, canvas.sy);
    }

    public FlashScreenScaleCanvas(Parcel src) {
        // Reads sx, then sy, the same order writeToParcel writes them.
        this(readOptionalFloat(src), readOptionalFloat(src));
    }

    private static Float readOptionalFloat(Parcel src) {
        Object readValue = src.readValue(float.class.getClassLoader());
        // A value written as null by writeValue reads back as null, and anything that is not a
        // Float also becomes null.
        return readValue instanceof Float ? (Float) readValue : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FlashScreenScaleCanvas)) {
            return false;
        }
        for (AxisType axis : AxisType.getEntries()) {
            // Compares the effective factors as primitive floats, so sx null on one side and sx 1f
            // on the other count as equal.
            if (getEffective(axis) != ((FlashScreenScaleCanvas) obj).getEffective(axis)) {
                return false;
            }
        }
        return true;
    }

    public FlashScreenScaleCanvas copy() {
        return new FlashScreenScaleCanvas(this);
    }

    public Float get(AxisType axis) {
        switch (axis) {
            case Horizontal:
                return sx;
            case Vertical:
                return sy;
            default:
                ErrorLog.unreachable();
                return null;
        }
    }

    public float getEffective(AxisType axis) {
        Float scale = get(axis);
        // For example, sx null gives 1f and sx 2f gives 2f.
        return scale != null ? scale : DEFAULT;
    }

    public boolean getHasScale() {
        for (AxisType axis : AxisType.getEntries()) {
            // Only 1f on both axes means no scaling; sx 0.5f alone is enough to return true.
            if (getEffective(axis) != DEFAULT) {
                return true;
            }
        }
        return false;
    }

    public List<Float> getScales() {
        // Always horizontal first, then vertical, with nulls already replaced by 1f.
        return CollectionOpsKt.listOf(new Float[]{getEffective(AxisType.Horizontal),
                getEffective(AxisType.Vertical)});
    }

    public Float getSx() {
        return sx;
    }

    public Float getSy() {
        return sy;
    }

    @Override
    public int hashCode() {
        Iterable<AxisType> entries = AxisType.getEntries();
        // Collects the effective factor of each axis so the hash agrees with equals, which
        // compares the same values.
        Collection<Float> scales = new ArrayList<>(CollectionUtil.sizeOrDefault(entries, 10));
        for (AxisType axis : entries) {
            scales.add(getEffective(axis));
        }
        return Objects.hash(scales);
    }

    public boolean isEmpty() {
        for (AxisType axis : AxisType.getEntries()) {
            // Looks at the raw fields, so an explicit 1f still counts as set until validateData
            // clears it.
            if (get(axis) != null) {
                return false;
            }
        }
        return true;
    }

    public void set(AxisType axis, Float scale) {
        switch (axis) {
            case Horizontal:
                sx = scale;
                break;
            case Vertical:
                sy = scale;
                break;
            default:
                ErrorLog.unreachable();
        }
    }

    public void setSx(Float sx) {
        this.sx = sx;
    }

    public void setSy(Float sy) {
        this.sy = sy;
    }

    public FlashScreenScaleCanvas validateData() {
        for (AxisType axis : AxisType.getEntries()) {
            // An axis that holds the neutral 1f is reset to null, so a canvas without a real scale
            // then reports isEmpty.
            if (Preconditions2.floatEquals(get(axis), DEFAULT)) {
                set(axis, null);
            }
        }
        return this;
    }

    //#region Parcelable
    public static final Creator<FlashScreenScaleCanvas> CREATOR =
            new Creator<FlashScreenScaleCanvas>() {
                @Override
                public FlashScreenScaleCanvas createFromParcel(Parcel src) {
                    return new FlashScreenScaleCanvas(src);
                }

                @Override
                public FlashScreenScaleCanvas[] newArray(int size) {
                    return new FlashScreenScaleCanvas[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets a null survive the round trip
        // through readOptionalFloat.
        dest.writeValue(sx);
        dest.writeValue(sy);
    }
    //#endregion Parcelable

    public static final class Companion {

        private Companion() {}

    }

}
