/*
 * Holds an optional shape and an optional shape attribute for a cell, where null means "not set"
 * and the effective getters fall back to DEFAULT_SHAPE and that shape type's default attribute.
 * Equality and hashing use these effective values, so an empty info compares equal to
 * DEFAULT_SHAPE_INFO. The set methods keep the attribute's type matching the effective shape.
 * optimizeOverrides and validateData strip values that match the parent or the defaults. Parcel
 * reading and writing use the same field order.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.annotations.JsonAdapter

import android.os.Parcel
import android.os.Parcelable
import unnamed.AppLog
import androidx.core.os.ParcelCompat

@JsonAdapter(FlashScreenCellShapeInfoDeserializer::class)
class FlashScreenCellShapeInfo(
    var shape: FlashScreenCellShape? = null,
    var shapeAttr: FlashScreenCellShapeAttr? = null
    ): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: first the boxed shape ordinal (null
     * when no shape was written), mapped back through entries, then the attribute.
     */
    constructor(parcel: Parcel) : this(
        parcel.run {
            readValue(Int::class.java.classLoader) as? Int
        }?.let {
            FlashScreenCellShape.entries[it]
        },
        ParcelCompat.readParcelable(
            parcel,
            FlashScreenCellShapeAttr::class.java.classLoader,
            FlashScreenCellShapeAttr::class.java
        )
    )

    /**
     * The shape enum is shared, while the attribute goes through its own copy().
     */
    constructor(info: FlashScreenCellShapeInfo)
    : this(
        info.shape,
        info.shapeAttr?.copy()
    )

    val effectiveShape: FlashScreenCellShape
        get() = shape ?: DEFAULT_SHAPE

    /**
     * With both fields null, this resolves to Rectangle and then to the default attribute of
     * Rectangle's attribute type.
     */
    val effectiveShapeAttr: FlashScreenCellShapeAttr
        get() {
            return shapeAttr
                ?: effectiveShape.shapeAttrType.defaultAttr
        }

    /**
     * Non-null only when the attribute is a FlashScreenHostAttr whose cellType is FlashScreen; any
     * other attribute, or none, gives null.
     */
    val flashScreen: FlashScreen?
        get() = (shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.run {
            if (cellType == FlashScreenCellType.FlashScreen) {
                flashScreen
            }
            else {
                null
            }
        }

    /**
     * True for an empty info and also for one that explicitly holds Rectangle with its default
     * attribute.
     */
    val isDefault: Boolean
        get() {
            return effectiveShape == DEFAULT_SHAPE
                && effectiveShapeAttr == effectiveShape.shapeAttrType.defaultAttr
        }

    val isEmpty: Boolean
        get() = shape == null && shapeAttr == null


    fun copy(): FlashScreenCellShapeInfo {
        return FlashScreenCellShapeInfo(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares effective values, so an info with both fields null equals DEFAULT_SHAPE_INFO;
     * hashCode hashes the same pair to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlashScreenCellShapeInfo) return false
        return effectiveShape == other.effectiveShape
            && effectiveShapeAttr == other.effectiveShapeAttr
    }

    override fun hashCode(): Int {
        return arrayOf<Any>(
            effectiveShape,
            effectiveShapeAttr
        ).contentHashCode()
    }

    fun materialize() {
        shapeAttr?.materialize()
    }

    fun materialize(depth: Int) {
        shapeAttr?.materialize(depth)
    }

    // Drops values equal to the parent's so only real overrides remain
    fun optimizeOverrides(parent: FlashScreenCellShapeInfo?) {
        // A shape differing from the parent's shape (or from Rectangle when there is no parent) is
        // a real override, so its attribute is kept whole and only validated.
        if (shape != null && shape != (parent?.shape ?: DEFAULT_SHAPE)) {
            shapeAttr?.validateData()
            return
        }
        // Past this point the shape is either null or equal to the parent's, so it carries no
        // information.
        shape = null

        // The attribute is compared against the parent's explicit attribute, or else against the
        // default attribute of the parent's effective shape type.
        shapeAttr?.optimizeOverrides(
            parent?.shapeAttr ?: (parent?.effectiveShape ?: DEFAULT_SHAPE).shapeAttrType.defaultAttr
        )
        // Remove shape attr if its content is empty
        if (shapeAttr?.isEmpty() == true) {
            shapeAttr = null
        }
    }

    /**
     * An attribute whose type differs from the current effective shape's type is only logged and
     * not stored; with shape null, a Rectangle-type attribute is required.
     */
    fun set(shapeAttr: FlashScreenCellShapeAttr) {
        if (effectiveShape.shapeAttrType == shapeAttr.shapeAttrType) {
            this.shapeAttr = shapeAttr
        } else {
            AppLog.log(
                """"Attempting to set attr ${shapeAttr.shapeAttrType.name}
                    | to ${effectiveShape.shapeAttrType.name} shape""".trimMargin()
            )
        }
    }

    fun set(shape: FlashScreenCellShape) {
        this.shape = shape
        // Drops an attribute of another type so that the shape and attribute types stay
        // consistent.
        if (this.shapeAttr?.shapeAttrType != effectiveShape.shapeAttrType) {
            shapeAttr = null
        }
    }

    fun validateData() {
        shapeAttr?.validateData()
        // Validation runs first, so an attribute that validation turns into a default is dropped
        // as well.
        if (shapeAttr?.isDefault == true) {
            shapeAttr = null
        }

        // Read after the possible drop, so this is null if the attribute was just removed.
        flashScreen?.validateData()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue lets a null shape round-trip as null, not as an ordinal.
        parcel.writeValue(shape?.ordinal)
        parcel.writeParcelable(shapeAttr, flags)
    }

    /**
     * The companion also serves as the Parcelable CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<FlashScreenCellShapeInfo> {
        val DEFAULT_SHAPE = FlashScreenCellShape.Rectangle
        val DEFAULT_SHAPE_INFO = FlashScreenCellShapeInfo(
                DEFAULT_SHAPE,
                DEFAULT_SHAPE.shapeAttrType.defaultAttr
        )


        override fun createFromParcel(parcel: Parcel): FlashScreenCellShapeInfo {
            return FlashScreenCellShapeInfo(parcel)
        }

        override fun newArray(size: Int): Array<FlashScreenCellShapeInfo?> {
            return arrayOfNulls(size)
        }

    }
}
