/*
 * Describes a cell's stroke with all-nullable fields, where null means unset and the effective
 * getters supply defaults. drawColor and isValid decide from color and width whether anything is
 * drawn. validateData normalises values that equal their defaults to null. equals and hashCode
 * compare the raw fields. When parcelled, the color is written as a nullable value, the width and
 * dash effect as parcelables, and the three enums as ordinals with -1 for null.
 */
package com.nordavik.flashlight.service.model

import android.graphics.Color
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import androidx.core.os.ParcelCompat

class FlashScreenCellStrokeInfo(
    var color: Int? = null,
    var strokeWidth: FlashScreenCellStrokeWidth? = null,
    var strokeAlign: FlashScreenStrokeAlign? = null,
    var lineCap: Cap? = null,
    var lineJoin: Join? = null,
    var pathDashEffect: FlashScreenPathDashEffect? = null,
): Parcelable {
    val effectiveColor: Int
        get() = color ?: 0
    val effectiveStrokeAlign: FlashScreenStrokeAlign
        get() = strokeAlign ?: FlashScreenStrokeAlign.Companion.default
    val effectiveLineCap: Cap
        get() = lineCap ?: lineCapDefault
    val effectiveLineJoin: Join
        get() = lineJoin ?: lineJoinDefault
    /**
     * Null when color is unset or transparent, or when a width is set but hasWidth is false; a
     * null width does not suppress drawing. For example, opaque red with strokeWidth null gives
     * red.
     */
    val drawColor: Int?
        get() = if (color == null || color == Color.TRANSPARENT
            || strokeWidth != null && !strokeWidth!!.hasWidth) {
            null
        } else {
            color
        }

    val isEmpty: Boolean
        get() = color == null
            && strokeWidth == null
            && strokeAlign == null
            && lineCap == null
            && lineJoin == null
            && pathDashEffect == null

    /**
     * False for a null color as well as for a transparent one.
     */
    val isValid: Boolean
        get() = color?.let {
                it != Color.TRANSPARENT
            } == true

    /**
     * Checks only the three enum fields, the same set that clearProperties resets and Properties
     * holds.
     */
    val hasPropertiesValue: Boolean
            get() = strokeAlign != null || lineCap != null || lineJoin != null

    /**
     * Unset fields count as their effective defaults; alignment is compared with Center, the value
     * validateData also clears.
     */
    val hasNonDefaultProperties: Boolean
        get() = effectiveStrokeAlign != FlashScreenStrokeAlign.Center
                || effectiveLineCap != lineCapDefault
                || effectiveLineJoin != lineJoinDefault

    val hasPathDashEffectValue: Boolean
        get() = pathDashEffect?.isEmpty == false

    /**
     * Reads in writeToParcel's order; a negative int marks an enum that was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        ParcelCompat.readParcelable(
            parcel,
            FlashScreenCellStrokeWidth::class.java.classLoader,
            FlashScreenCellStrokeWidth::class.java
        ),
        parcel.readInt().let {
            if (it < 0) null
            else FlashScreenStrokeAlign.entries[it]
        },
        parcel.readInt().let {
            if (it < 0) null
            else Cap.entries[it]
        },
        parcel.readInt().let {
            if (it < 0) null
            else Join.entries[it]
        },
        ParcelCompat.readParcelable(
            parcel,
            FlashScreenPathDashEffect::class.java.classLoader,
            FlashScreenPathDashEffect::class.java
        ),
    )

    /**
     * The enums are shared; the width and dash effect go through their own copy().
     */
    constructor(info: FlashScreenCellStrokeInfo): this(
        info.color,
        info.strokeWidth?.copy(),
        info.strokeAlign,
        info.lineCap,
        info.lineJoin,
        info.pathDashEffect?.copy(),
    )


    fun clearProperties() {
        strokeAlign = null
        lineCap = null
        lineJoin = null
    }

    fun clearColor() {
        color = null
    }

    fun clearWidth() {
        strokeWidth = null
    }

    fun clearPathDashEffect() {
        pathDashEffect = null
    }

    // Resets values equal to their defaults to null
    fun validateData() {
        // After this, a transparent stroke and an unset one look the same to isEmpty and equals.
        if (color == Color.TRANSPARENT) {
            color = null
        }
        // The width is validated before its isEmpty check, so emptiness reflects the normalised
        // width.
        strokeWidth?.validateData()
        if (strokeWidth?.isEmpty == true) {
            strokeWidth = null
        }

        if (strokeAlign == FlashScreenStrokeAlign.Center) {
            strokeAlign = null
        }
        if (lineCap == lineCapDefault) {
            lineCap = null
        }
        if (lineJoin == lineJoinDefault) {
            lineJoin = null
        }
        // The dash effect is removed when hasEffect is false, a different test from the isEmpty
        // used by hasPathDashEffectValue.
        pathDashEffect?.validateData()

        if (pathDashEffect?.hasEffect == false) {
            pathDashEffect = null
        }
    }

    fun copy(): FlashScreenCellStrokeInfo {
        return FlashScreenCellStrokeInfo(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match the Parcel constructor, and -1 is the null marker it checks for.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(color)
        parcel.writeParcelable(strokeWidth, flags)
        parcel.writeInt(strokeAlign?.ordinal ?: -1)
        parcel.writeInt(lineCap?.ordinal ?: -1)
        parcel.writeInt(lineJoin?.ordinal ?: -1)
        parcel.writeParcelable(pathDashEffect, flags)
    }

    /**
     * Compares raw fields, not effective values, so color null and color TRANSPARENT are unequal
     * until validateData runs.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FlashScreenCellStrokeInfo) return false
        return color == other.color
            && strokeWidth == other.strokeWidth
            && strokeAlign == other.strokeAlign
            && lineCap == other.lineCap
            && lineJoin == other.lineJoin
            && pathDashEffect == other.pathDashEffect
    }

    override fun hashCode(): Int {
        // Hashes the same six fields equals compares, keeping the two consistent.
        return Objects.hash(
            color,
            strokeWidth,
            strokeAlign,
            lineCap,
            lineJoin,
            pathDashEffect,
        )
    }

    /**
     * A value snapshot of the three enum properties; as a data class it compares them by value.
     */
    data class Properties(
        val strokeAlign: FlashScreenStrokeAlign?,
        val lineCap: Cap?,
        val lineJoin: Join?
    ) {
        constructor(info: FlashScreenCellStrokeInfo): this(
            info.strokeAlign, info.lineCap, info.lineJoin
        )
    }

    companion object {
        val lineCapDefault = Cap.BUTT
        val lineJoinDefault = Join.MITER

        @JvmField
        val CREATOR: Parcelable.Creator<FlashScreenCellStrokeInfo?> =
            object : Parcelable.Creator<FlashScreenCellStrokeInfo?> {
                override fun createFromParcel(parcel: Parcel): FlashScreenCellStrokeInfo {
                    return FlashScreenCellStrokeInfo(parcel)
                }

                override fun newArray(size: Int): Array<FlashScreenCellStrokeInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
