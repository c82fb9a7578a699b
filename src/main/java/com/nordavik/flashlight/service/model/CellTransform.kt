/*
 * Adds a second rotation to a flash transform: rotateShape turns the shape inside a cell, while
 * rotate turns the whole cell, and the RotateType methods pick one of the two. Reads go through
 * getRotateShapeAngle and getRotateShapePivot, which an Extension overrides to fall back to its
 * base, so the effective values include what is inherited. Setters store a value, then set
 * rotateShape back to null once it holds nothing, so transformIsEmpty stays true after a clear.
 * Equality and hashing use the effective rotation, so no rotateShape matches an angle of 0 with no
 * pivot.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import com.nordavik.flashlight.R
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.util.Arrays

/**
 * The transform of one cell: a flash transform plus a second rotation, rotateShape, that turns
 * the shape inside the cell. RotateType.Cell addresses rotate, RotateType.Shape rotateShape.
 */
interface CellTransform : FlashTransform {
    /**
     * Null means no shape rotation is stored; the setters below return it to null instead of
     * leaving an empty object.
     */
    var rotateShape: FlashScreenRotate?

    enum class RotateType(val displayRes: Int) {
        Shape(R.string.flash_screen_rotate_type_shape),
        Cell(R.string.flash_screen_rotate_type_cell);

        companion object {
            val default: RotateType get() = Cell
        }
    }

    /**
     * Cell reads the inherited rotate property and Shape reads rotateShape, with no fallback to
     * defaults.
     */
    fun get(type: RotateType): FlashScreenRotate? = when (type) {
        RotateType.Shape -> rotateShape
        RotateType.Cell -> rotate
    }

    /**
     * The parameter hides the property named rotate, so the Cell branch writes through
     * this.rotate.
     */
    fun set(type: RotateType, rotate: FlashScreenRotate?) {
        when (type) {
            RotateType.Shape -> rotateShape = rotate
            RotateType.Cell -> this.rotate = rotate
        }
    }

    fun getRotateShapeAngle(): Float? = rotateShape?.angle
    /**
     * usePercent picks the percent pivot value or the units pivot value for the axis.
     */
    fun getRotateShapePivot(axis: AxisType, usePercent: Boolean): Double? = rotateShape?.getPivot(axis, usePercent)
    /**
     * Unlike getRotateShapePivot, these two read only this object's own rotateShape, even in an
     * Extension, because they skip the overridable getter.
     */
    fun getRotateShapePivotPercentAtLevel(axis: AxisType): Double? = rotateShape?.getPivotPercent(axis)
    fun getRotateShapePivotUnitsAtLevel(axis: AxisType): Double? = rotateShape?.getPivotValue(axis)

    /**
     * A missing angle, stored or inherited, counts as 0.
     */
    val effectiveRotateShapeAngle: Float get() = getRotateShapeAngle() ?: 0f

    /**
     * Collects four lookups, horizontal and vertical units first, then horizontal and vertical
     * percent; any of them may be null.
     */
    val effectiveRotateShapePivot: FlashScreenRotatePivot
        get() = FlashScreenRotatePivot(
            getRotateShapePivot(AxisType.Horizontal, false),
            getRotateShapePivot(AxisType.Vertical, false),
            getRotateShapePivot(AxisType.Horizontal, true),
            getRotateShapePivot(AxisType.Vertical, true),
        )

    /**
     * An all-null pivot becomes null, so a cell with no pivot and one with an empty pivot compare
     * as equal.
     */
    val effectiveRotateShape: FlashScreenRotate
        get() = FlashScreenRotate(effectiveRotateShapeAngle, effectiveRotateShapePivot.takeUnless { it.isEmpty })

    /**
     * Only angles that are whole turns count as no rotation: 360 or -720 give 0 and return false,
     * while 450 gives 90 and returns true.
     */
    val hasRotateShape: Boolean get() = effectiveRotateShapeAngle % 360f != 0f

    fun getEffectiveRotateAngle(type: RotateType): Float = when (type) {
        RotateType.Shape -> effectiveRotateShapeAngle
        RotateType.Cell -> effectiveRotateAngle
    }

    fun hasRotate(type: RotateType): Boolean = when (type) {
        RotateType.Shape -> hasRotateShape
        RotateType.Cell -> hasRotate
    }

    /**
     * Returns whether the effective angle of the chosen rotation changed.
     */
    fun setRotateAngle(type: RotateType, angle: Float?): Boolean = when (type) {
        RotateType.Shape -> setRotateShapeAngle(angle)
        RotateType.Cell -> setRotateAngle(angle)
    }

    /**
     * An other that is not a CellTransform compares as angle 0 with no pivot, the same value a
     * cell without rotateShape yields.
     */
    fun effectiveEqualsRotateShape(other: FlashTransform): Boolean =
        effectiveRotateShape == ((other as? CellTransform)?.effectiveRotateShape ?: FlashScreenRotate(0f, null))

    /**
     * True only when this object stores its own angle; an Extension widens this to any stored
     * rotateShape.
     */
    fun canClearRotateShape(): Boolean = rotateShape?.angle != null

    /**
     * Removes only the angle, and drops the whole rotateShape once nothing else is left in it;
     * returns false when there was no angle to remove.
     */
    fun clearRotateShape(): Boolean {
        val rotateShape = rotateShape ?: return false
        if (rotateShape.angle == null) return false
        rotateShape.angle = null
        if (rotateShape.isEmpty) this.rotateShape = null
        return true
    }

    fun clearRotateShapePivot(): Boolean {
        val rotateShape = rotateShape ?: return false
        if (rotateShape.pivot == null) return false
        rotateShape.pivot = null
        if (rotateShape.isEmpty) this.rotateShape = null
        return true
    }

    /**
     * Creates and stores an empty rotation when none exists; the callers below set it back to null
     * if it stays empty.
     */
    fun getOrMakeRotateShape(): FlashScreenRotate = rotateShape ?: FlashScreenRotate().also { rotateShape = it }

    /**
     * Only an Extension has a base; on a Material this returns null, so the setters get no base
     * value.
     */
    private fun baseRotateShape(): CellTransform? = (this as? Extension)?.baseTransform

    /**
     * The stored angle comes from storedValue, given the requested angle, the base angle and 0.
     * The result compares effective angles, so setting the angle already in effect returns false.
     */
    fun setRotateShapeAngle(angle: Float?): Boolean {
        val pre = effectiveRotateShapeAngle
        val rotateShape = getOrMakeRotateShape()
        rotateShape.angle = storedValue(angle, baseRotateShape()?.getRotateShapeAngle(), 0f)
        if (rotateShape.isEmpty) this.rotateShape = null
        return pre != effectiveRotateShapeAngle
    }

    /**
     * In an Extension, a percent equal to the base's value is stored as null so the base keeps
     * supplying it. For example, with a base of 0.5, setting 0.5 stores null and still reads 0.5.
     * An empty pivot, and then an empty rotation, are dropped.
     */
    fun setRotateShapePivotPercent(axis: AxisType, percent: Double?): Boolean {
        val pre = getRotateShapePivot(axis, true)
        val base = baseRotateShape()?.getRotateShapePivot(axis, true)
        val rotateShape = getOrMakeRotateShape()
        rotateShape.setPivotPercent(axis, if (this is Extension && percent == base) null else percent)
        if (rotateShape.pivot?.isEmpty == true) rotateShape.pivot = null
        if (rotateShape.isEmpty) this.rotateShape = null
        return pre != getRotateShapePivot(axis, true)
    }

    /**
     * Works like the percent setter, but on the pivot in units; a value equal to the base's units
     * value is stored as null in an Extension.
     */
    fun setRotateShapePivotUnits(axis: AxisType, units: Double?): Boolean {
        val pre = getRotateShapePivot(axis, false)
        val base = baseRotateShape()?.getRotateShapePivot(axis, false)
        val rotateShape = getOrMakeRotateShape()
        rotateShape.setPivotUnits(axis, if (this is Extension && units == base) null else units)
        if (rotateShape.pivot?.isEmpty == true) rotateShape.pivot = null
        if (rotateShape.isEmpty) this.rotateShape = null
        return pre != getRotateShapePivot(axis, false)
    }

    /**
     * Empty also requires that no shape rotation is stored.
     */
    override val transformIsEmpty: Boolean get() = super.transformIsEmpty && rotateShape == null

    override fun clearTransform() {
        super.clearTransform()
        rotateShape = null
    }

    /**
     * Combines the base transform check with the effective shape rotation, so stored nulls and
     * explicit defaults compare as equal.
     */
    override fun transformEquals(other: FlashTransform): Boolean =
        super.transformEquals(other) && effectiveEqualsRotateShape(other)

    /**
     * Hashes the effective shape rotation so that objects equal under transformEquals hash alike.
     */
    override fun transformHashCode(): Int = Arrays.hashCode(arrayOf(super.transformHashCode(), effectiveRotateShape))

    /**
     * The validated rotation is kept only if something is left in it.
     */
    override fun validateTransform() {
        super.validateTransform()
        rotateShape = rotateShape?.validateData()?.takeUnless { it.isEmpty }
    }

    /**
     * Takes a copy of the source's shape rotation, or null when the source is not a CellTransform.
     */
    override fun pasteTransform(transform: FlashTransform) {
        super.pasteTransform(transform)
        rotateShape = (transform as? CellTransform)?.rotateShape?.copy()
    }

    /**
     * rotateShape is written after the base fields; reading must follow the same order.
     */
    override fun writeTransformToParcel(parcel: Parcel, flags: Int) {
        super.writeTransformToParcel(parcel, flags)
        parcel.writeParcelable(rotateShape, flags)
    }

    /** A cell's own values (a cell info). */
    interface Material : CellTransform, FlashTransform.Material {
        /**
         * A cell's own values are empty only when it also has no rotation repeats.
         */
        override val transformIsEmpty: Boolean
            get() = super<CellTransform>.transformIsEmpty && rotationRepeats.isNullOrEmpty()

        override fun clearTransform() {
            super<CellTransform>.clearTransform()
            rotationRepeats = null
        }

        override fun validateTransform() {
            super<CellTransform>.validateTransform()
            // Each repeat is validated in place, and an empty list becomes null.
            rotationRepeats = rotationRepeats?.onEach { it.validateData() }?.takeUnless { it.isEmpty() }
        }

        override fun pasteTransform(transform: FlashTransform) {
            super<CellTransform>.pasteTransform(transform)
            // The repeats come from any FlashTransform, since rotationRepeats is declared there;
            // each is copied.
            rotationRepeats = transform.rotationRepeats?.map { it.copy() }
        }

        /** Writes translate, skew, scale, rotate, rotateShape, then the rotation repeats. */
        override fun writeTransformToParcel(parcel: Parcel, flags: Int) {
            super<CellTransform>.writeTransformToParcel(parcel, flags)
            parcel.writeList(rotationRepeats)
        }

        companion object {
            /**
             * Reads the base transform fields, then rotateShape; a rotation with nothing in it is
             * read as absent.
             */
            fun deserializeTransform(jsonObject: JsonObject, context: JsonDeserializationContext): CellTransform.Companion.TransformData =
                CellTransform.Companion.TransformData(
                    FlashTransform.Material.deserializeTransform(jsonObject, context),
                    context.deserialize<FlashScreenRotate?>(jsonObject.get("rotateShape"), FlashScreenRotate::class.java)
                        ?.takeUnless { it.isEmpty },
                )
        }
    }

    /**
     * A cell override. Its base is a plain cell info unless the implementer names another, so
     * unset values read as the defaults.
     */
    interface Extension : CellTransform, FlashTransform.Extension {
        /**
         * Each read builds a fresh default cell info, so a base with nothing set supplies every
         * fallback.
         */
        override val baseTransform: CellTransform.Material get() = FlashScreenCellInfo()

        /**
         * This object's own angle comes first, then the base's.
         */
        override fun getRotateShapeAngle(): Float? = rotateShape?.angle ?: baseTransform.getRotateShapeAngle()

        override fun getRotateShapePivot(axis: AxisType, usePercent: Boolean): Double? =
            rotateShape?.getPivot(axis, usePercent) ?: baseTransform.getRotateShapePivot(axis, usePercent)

        /**
         * Any stored rotateShape can be cleared here, including one that holds only a pivot.
         */
        override fun canClearRotateShape(): Boolean = rotateShape != null
    }

    companion object {
        /**
         * Pairs the base transform data with the deserialized rotateShape.
         */
        data class TransformData(
            val transform: FlashTransform.Companion.TransformData,
            val rotateShape: FlashScreenRotate?,
        )
    }
}
