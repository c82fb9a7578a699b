/*
 * Resolves and edits the canvas transform of a flash screen, layer or cell, and applies it to an
 * Android Canvas. Effective values, the has flags and drawing all go through the level getters
 * such as getTranslate, and Extension overrides these to fall back on its baseTransform, so every
 * later step sees the merged result. Setters read the effective value first and then store a
 * value, which is null when an Extension would only repeat its base. They then drop parts left
 * empty and report whether the effective value moved. Material owns the rotation repeats list and
 * edits it by position, while Extension reads that list from its base and refuses each repeat
 * edit. Parts go to a Parcel in a fixed order and come back from JSON as TransformData.
 */
package com.nordavik.flashlight.service.model

import android.graphics.Canvas
import android.graphics.RectF
import android.os.Parcel
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.util.Arrays

/**
 * Canvas transform of a flash screen, a layer or a cell: translate, skew, scale and rotate, plus
 * rotation repeats. A Material keeps its own values; an Extension keeps only the values that
 * differ from its base transform and reads everything else from it. Unset values read as null;
 * the effective value falls back to the default (0 for translate, skew and angles, 1 for scale).
 */
interface FlashTransform {
    /**
     * The four parts are mutable and may be null; the setters and clear methods below set a part
     * back to null once it reports isEmpty, so null is the usual state for nothing set.
     */
    var translate: FlashScreenTranslate?
    var skew: FlashScreenSkew?
    var scaleCanvas: FlashScreenScaleCanvas?
    var rotate: FlashScreenRotate?
    val rotationRepeats: List<FlashScreenRotationRepeat>?

    // Values at this level (an Extension falls back to its base)

    fun getTranslate(type: AxisType): Float? = translate?.get(type)
    /**
     * Like getTranslate above, these read only this object's parts, but Extension overrides them
     * to fall back on its base, so every value built on them sees the merged result.
     */
    fun getSkew(type: AxisType): Float? = skew?.get(type)
    fun getScaleCanvas(type: AxisType): Float? = scaleCanvas?.get(type)
    fun getRotateAngle(): Float? = rotate?.angle
    fun getRotatePivot(axis: AxisType, usePercent: Boolean): Double? = rotate?.getPivot(axis, usePercent)

    fun getRotatePivotPercent(axis: AxisType): Double? = getRotatePivot(axis, true)
    fun getRotatePivotUnits(axis: AxisType): Double? = getRotatePivot(axis, false)

    /** Only the value stored at this level, never the base's. */
    fun getRotatePivotPercentAtLevel(axis: AxisType): Double? = rotate?.getPivotPercent(axis)
    fun getRotatePivotUnitsAtLevel(axis: AxisType): Double? = rotate?.getPivotValue(axis)

    // Effective values

    fun getEffectiveTranslate(type: AxisType): Float = getTranslate(type) ?: 0f
    /**
     * The defaults 0 and 1 leave the canvas unchanged: with no translate, skew or scale resolved,
     * every has flag is false and transformCanvas applies nothing.
     */
    fun getEffectiveSkew(type: AxisType): Float = getSkew(type) ?: 0f
    fun getEffectiveScaleCanvas(type: AxisType): Float = getScaleCanvas(type) ?: 1f

    /**
     * Each access builds a new object from the effective values, so editing the result never
     * changes the transform.
     */
    val effectiveTranslate: FlashScreenTranslate
        get() = FlashScreenTranslate(getEffectiveTranslate(AxisType.Horizontal), getEffectiveTranslate(AxisType.Vertical))
    val effectiveSkew: FlashScreenSkew
        get() = FlashScreenSkew(getEffectiveSkew(AxisType.Horizontal), getEffectiveSkew(AxisType.Vertical))
    val effectiveScaleCanvas: FlashScreenScaleCanvas
        get() = FlashScreenScaleCanvas(getEffectiveScaleCanvas(AxisType.Horizontal), getEffectiveScaleCanvas(AxisType.Vertical))

    val effectiveRotateAngle: Float get() = getRotateAngle() ?: 0f

    /** Each pivot value is resolved on its own, so a base pivot fills the values unset here. */
    val effectiveRotatePivot: FlashScreenRotatePivot
        get() = FlashScreenRotatePivot(
            getRotatePivotUnits(AxisType.Horizontal),
            getRotatePivotUnits(AxisType.Vertical),
            getRotatePivotPercent(AxisType.Horizontal),
            getRotatePivotPercent(AxisType.Vertical),
        )

    /**
     * A resolved pivot that reports isEmpty is passed as null, so the effective rotate then
     * carries no pivot object.
     */
    val effectiveRotate: FlashScreenRotate
        get() = FlashScreenRotate(effectiveRotateAngle, effectiveRotatePivot.takeUnless { it.isEmpty })

    /** Only the repeats that draw something: a count above 0 and an angle that is no whole turn. */
    val effectiveRotationRepeats: List<FlashScreenRotationRepeat>
        get() = rotationRepeats.orEmpty().filter { Material.rotationRepeatFilter(it) }

    /**
     * An axis counts only when its effective value differs from the default; transformCanvas uses
     * these flags to skip canvas calls.
     */
    val hasTranslate: Boolean get() = AxisType.values().any { getEffectiveTranslate(it) != 0f }
    val hasSkew: Boolean get() = AxisType.values().any { getEffectiveSkew(it) != 0f }
    val hasScaleCanvas: Boolean get() = AxisType.values().any { getEffectiveScaleCanvas(it) != 1f }
    /**
     * Whole turns do not count: 720 % 360 gives 0 and no rotate, while 370 gives 10 and one; -360
     * gives -0, which also compares equal to 0.
     */
    val hasRotate: Boolean get() = effectiveRotateAngle % 360f != 0f

    /**
     * Checks the stored parts and not effective values, so an Extension with nothing of its own
     * reads as empty even when its base has values; Material also requires no repeats.
     */
    val transformIsEmpty: Boolean
        get() = translate == null && skew == null && scaleCanvas == null && rotate == null

    /**
     * Zero and positive scales give 1; only a negative scale, which mirrors that axis, gives -1.
     */
    fun curScaleSign(type: AxisType): Int = if (getEffectiveScaleCanvas(type) < 0f) -1 else 1

    /**
     * Compares effective values, so on an Extension an inherited axis counts like an own one: base
     * horizontal 2 and own vertical 2 give true.
     */
    fun isSameLockAllScaleCanvas(): Boolean =
        getEffectiveScaleCanvas(AxisType.Horizontal) == getEffectiveScaleCanvas(AxisType.Vertical)

    fun isSameLockAllSkew(): Boolean = getEffectiveSkew(AxisType.Horizontal) == getEffectiveSkew(AxisType.Vertical)

    /** True when both values give the same effective value, a null standing for defaultValue. */
    fun effectiveSame(value: Float?, other: Float?, defaultValue: Float): Boolean =
        (value ?: defaultValue) == (other ?: defaultValue)

    /**
     * These compare the rebuilt effective objects, so a part absent on one side and a part holding
     * the defaults on the other produce the same values.
     */
    fun effectiveEqualsTranslate(other: FlashTransform) = effectiveTranslate == other.effectiveTranslate
    fun effectiveEqualsSkew(other: FlashTransform) = effectiveSkew == other.effectiveSkew
    fun effectiveEqualsScaleCanvas(other: FlashTransform) = effectiveScaleCanvas == other.effectiveScaleCanvas
    fun effectiveEqualsRotate(other: FlashTransform) = effectiveRotate == other.effectiveRotate
    fun effectiveEqualsRotationRepeats(other: FlashTransform) = effectiveRotationRepeats == other.effectiveRotationRepeats

    // Clearing

    fun canClearTranslate(): Boolean = translate?.isEmpty == false
    /**
     * On Material a stored part must report isEmpty false; Extension overrides these three to
     * count any stored part, even an empty one.
     */
    fun canClearSkew(): Boolean = skew?.isEmpty == false
    fun canClearScaleCanvas(): Boolean = scaleCanvas?.isEmpty == false
    /**
     * Only the angle counts, and a rotate holding just a pivot goes through clearRotatePivot;
     * Extension does not override this, so only its own angle counts.
     */
    fun canClearRotate(): Boolean = rotate?.angle != null
    fun canClearRotatePivot(): Boolean = rotate?.pivot?.isEmpty == false
    /**
     * Extension overrides this to false, since its repeats belong to the base.
     */
    fun canClearRotationRepeats(): Boolean = !rotationRepeats.isNullOrEmpty()

    /**
     * The result is what canClear reported before the drop; the part is set to null either way,
     * which on an Extension brings back the base's values.
     */
    fun clearTranslate(): Boolean = canClearTranslate().also { translate = null }
    fun clearSkew(): Boolean = canClearSkew().also { skew = null }
    fun clearScaleCanvas(): Boolean = canClearScaleCanvas().also { scaleCanvas = null }

    /**
     * Clears only the angle and keeps any pivot; the rotate part itself goes only when nothing is
     * left in it.
     */
    fun clearRotate(): Boolean {
        val rotate = rotate ?: return false
        if (rotate.angle == null) return false
        rotate.angle = null
        // Without this drop an empty rotate would stay set, and transformIsEmpty would read false.
        if (rotate.isEmpty) this.rotate = null
        return true
    }

    fun clearRotatePivot(): Boolean {
        val rotate = rotate ?: return false
        if (rotate.pivot == null) return false
        rotate.pivot = null
        if (rotate.isEmpty) this.rotate = null
        return true
    }

    /**
     * Material overrides this to also drop the repeats; on an Extension it makes every value fall
     * back to the base.
     */
    fun clearTransform() {
        translate = null
        skew = null
        scaleCanvas = null
        rotate = null
    }

    // Setting. A value equal to what the base gives is not stored (see storedValue).

    /** The value to store: null when it adds nothing over the base (an Extension) or the default. */
    fun storedValue(value: Float?, baseValue: Float?, defaultValue: Float): Float? =
        if (this is Extension && effectiveSame(value, baseValue, defaultValue)) null else value

    /**
     * Reads the effective value first, stores through storedValue with the base's value (null for
     * a Material), drops an emptied part and reports whether the effective value changed.
     * Extension with base X 5: setting X to 5 stores null, X still reads 5, and the result is
     * false when it was already 5.
     */
    fun setTranslate(type: AxisType, value: Float?): Boolean {
        val pre = getEffectiveTranslate(type)
        val translate = translate ?: FlashScreenTranslate().also { translate = it }
        translate.set(type, storedValue(value, (this as? Extension)?.baseTransform?.getTranslate(type), 0f))
        if (translate.isEmpty) this.translate = null
        return pre != getEffectiveTranslate(type)
    }

    fun setSkew(type: AxisType, value: Float?): Boolean {
        val pre = getEffectiveSkew(type)
        val skew = skew ?: FlashScreenSkew().also { skew = it }
        skew.set(type, storedValue(value, (this as? Extension)?.baseTransform?.getSkew(type), 0f))
        if (skew.isEmpty) this.skew = null
        return pre != getEffectiveSkew(type)
    }

    /**
     * Same steps with 1 as the default: on an Extension with no base scale, setting 1 stores null,
     * since 1 already matches the default.
     */
    fun setScaleCanvas(type: AxisType, value: Float?): Boolean {
        val pre = getEffectiveScaleCanvas(type)
        val scaleCanvas = scaleCanvas ?: FlashScreenScaleCanvas().also { scaleCanvas = it }
        scaleCanvas.set(type, storedValue(value, (this as? Extension)?.baseTransform?.getScaleCanvas(type), 1f))
        if (scaleCanvas.isEmpty) this.scaleCanvas = null
        return pre != getEffectiveScaleCanvas(type)
    }

    /**
     * Creates and attaches an empty rotate when none is stored; the callers below drop it again if
     * it stays empty.
     */
    fun getOrMakeRotate(): FlashScreenRotate = rotate ?: FlashScreenRotate().also { rotate = it }

    /**
     * Extension with base angle 30 and none of its own: setting 30 stores null and returns false,
     * while setting 0 stores 0 because 0 differs from the base's 30.
     */
    fun setRotateAngle(angle: Float?): Boolean {
        val pre = effectiveRotateAngle
        val rotate = getOrMakeRotate()
        rotate.angle = storedValue(angle, (this as? Extension)?.baseTransform?.getRotateAngle(), 0f)
        if (rotate.isEmpty) this.rotate = null
        return pre != effectiveRotateAngle
    }

    /**
     * Unlike the other setters, the base is matched by plain equality with no default, so on an
     * Extension with no base pivot only a null is left unstored and 0 is stored. The before and
     * after values are the resolved percent of this axis alone.
     */
    fun setRotatePivotPercent(axis: AxisType, percent: Double?): Boolean {
        val pre = getRotatePivotPercent(axis)
        val base = (this as? Extension)?.baseTransform?.getRotatePivotPercent(axis)
        val rotate = getOrMakeRotate()
        rotate.setPivotPercent(axis, if (this is Extension && percent == base) null else percent)
        // The pivot is dropped before the rotate is checked, so a rotate left holding only an
        // empty pivot also goes away.
        if (rotate.pivot?.isEmpty == true) rotate.pivot = null
        if (rotate.isEmpty) this.rotate = null
        return pre != getRotatePivotPercent(axis)
    }

    /**
     * Same steps as setRotatePivotPercent for the unit value; percent and units are separate
     * values, and pivotPosition prefers the percent when both resolve.
     */
    fun setRotatePivotUnits(axis: AxisType, units: Double?): Boolean {
        val pre = getRotatePivotUnits(axis)
        val base = (this as? Extension)?.baseTransform?.getRotatePivotUnits(axis)
        val rotate = getOrMakeRotate()
        rotate.setPivotUnits(axis, if (this is Extension && units == base) null else units)
        if (rotate.pivot?.isEmpty == true) rotate.pivot = null
        if (rotate.isEmpty) this.rotate = null
        return pre != getRotatePivotUnits(axis)
    }

    // Rotation repeats, addressed by id or by position in the list

    val rotationIds: List<Int> get() = rotationRepeats.orEmpty().map { it.rotationId }

    /**
     * Ids come from addRotationRepeat and are kept by clear and paste, so they stay stable while
     * positions shift with inserts and deletes.
     */
    fun getRotationRepeat(id: Int): FlashScreenRotationRepeat? = rotationRepeats?.firstOrNull { it.rotationId == id }

    /**
     * indexOfFirst gives -1 when no id matches; that becomes null here.
     */
    fun getRotationRepeatIndex(id: Int): Int? =
        rotationRepeats?.indexOfFirst { it.rotationId == id }?.takeIf { it >= 0 }

    /**
     * A null or out-of-range position gives null, and each position getter below then returns null
     * too.
     */
    fun getRotationRepeatFromPosition(position: Int?): FlashScreenRotationRepeat? =
        position?.let { rotationRepeats?.getOrNull(it) }

    fun getRotationRepeatAngle(position: Int?): Float? = getRotationRepeatFromPosition(position)?.angle
    fun getRotationRepeatCount(position: Int?): Int? = getRotationRepeatFromPosition(position)?.count
    fun getRotationRepeatContentRotateType(position: Int?): ContentRotateType? =
        getRotationRepeatFromPosition(position)?.contentRotateType
    fun getRotationRepeatRotateType(position: Int?): CellTransform.RotateType? =
        getRotationRepeatFromPosition(position)?.rotateType
    fun getRotationRepeatPivotValue(axis: AxisType, usePercent: Boolean, position: Int?): Double? =
        getRotationRepeatFromPosition(position)?.getPivot(axis, usePercent)

    /**
     * Material implements these; Extension returns null or false from each. Add returns the index
     * used, the others whether anything changed.
     */
    fun addRotationRepeat(position: Int?, repeat: FlashScreenRotationRepeat?): Int?
    fun deleteRotationRepeat(position: Int): Boolean
    fun clearRotationRepeat(position: Int): Boolean
    fun clearRotationRepeatPivot(position: Int): Boolean
    fun clearRotationRepeats(): Boolean
    fun pasteRotationRepeat(position: Int, repeat: FlashScreenRotationRepeat?): Boolean
    fun updateRotationRepeats(rotationRepeats: List<FlashScreenRotationRepeat>?): Boolean
    fun setRotationRepeatAngle(position: Int?, angle: Float?): Boolean
    fun setRotationRepeatCount(position: Int?, count: Int?): Boolean
    fun setRotationRepeatContentRotateType(position: Int?, contentRotateType: ContentRotateType?): Boolean
    fun setRotationRepeatRotateType(position: Int?, rotateType: CellTransform.RotateType?): Boolean
    fun setRotationRepeatPivot(axis: AxisType, usePercent: Boolean, position: Int?, value: Double?): Boolean

    // Drawing

    /**
     * Rotates the canvas by the effective angle plus additionalAngle around the pivot. The pivot
     * comes from pivotProvider when it gives one, else from this transform, else the rect's centre.
     * Pivot percents are fractions of the rect; pivot units go through the screen attr.
     */
    fun doRotate(
        canvas: Canvas,
        attr: FlashScreenAttr,
        rect: RectF,
        additionalAngle: Float? = null,
        pivotProvider: ((FlashTransform) -> FlashScreenRotatePivot?)? = null,
    ) {
        // With no provider, or one that returns null, this transform's effective pivot is used; an
        // axis with nothing set then falls back to the centre in pivotPosition.
        val pivot = pivotProvider?.invoke(this) ?: effectiveRotatePivot
        canvas.rotate(
            effectiveRotateAngle + (additionalAngle ?: 0f),
            pivotPosition(attr, rect, pivot, AxisType.Horizontal),
            pivotPosition(attr, rect, pivot, AxisType.Vertical),
        )
    }

    /**
     * Each axis is resolved on its own, percent before units. Rect left 100, width 200: percent
     * 0.25 gives 100 + 50 = 150, and with neither set the result is 100 + 100 = 200.
     */
    fun pivotPosition(attr: FlashScreenAttr, rect: RectF, pivot: FlashScreenRotatePivot?, axis: AxisType): Float {
        val start = if (axis == AxisType.Horizontal) rect.left else rect.top
        val length = if (axis == AxisType.Horizontal) rect.width() else rect.height()
        pivot?.getPercent(axis)?.let { return start + (length * it).toFloat() }
        pivot?.getUnits(axis)?.let { return start + attr.unitsToPixels(axis, it.toFloat(), rect, false) }
        return start + length / 2f
    }

    /**
     * Applies translate, then scale and skew around the rect's centre. Returns whether anything was
     * applied. isFinalPass is passed on by the drawers; the transform is the same either way.
     */
    fun transformCanvas(canvas: Canvas, attr: FlashScreenAttr, rect: RectF, isFinalPass: Boolean): Boolean {
        // Each Canvas call pre-concatenates onto the current matrix, so content drawn afterwards
        // is skewed first, then scaled, then translated; reordering these blocks changes the
        // result when more than one applies.
        var applied = false
        if (hasTranslate) {
            canvas.translate(
                attr.unitsToPixels(AxisType.Horizontal, getEffectiveTranslate(AxisType.Horizontal), rect, false),
                attr.unitsToPixels(AxisType.Vertical, getEffectiveTranslate(AxisType.Vertical), rect, false),
            )
            applied = true
        }
        if (hasScaleCanvas) {
            canvas.scale(
                getEffectiveScaleCanvas(AxisType.Horizontal),
                getEffectiveScaleCanvas(AxisType.Vertical),
                rect.centerX(),
                rect.centerY(),
            )
            applied = true
        }
        if (hasSkew) {
            // Canvas.skew takes no pivot, so the centre is moved to the origin, skewed and moved
            // back, which skews around the rect's centre.
            canvas.translate(rect.centerX(), rect.centerY())
            canvas.skew(getEffectiveSkew(AxisType.Horizontal), getEffectiveSkew(AxisType.Vertical))
            canvas.translate(-rect.centerX(), -rect.centerY())
            applied = true
        }
        // Rotation is not applied here; doRotate does it as a separate call.
        return applied
    }

    // Whole-transform operations

    fun transformEquals(other: FlashTransform): Boolean =
        effectiveEqualsTranslate(other) && effectiveEqualsSkew(other) && effectiveEqualsScaleCanvas(other) &&
            effectiveEqualsRotate(other) && effectiveEqualsRotationRepeats(other)

    /**
     * Built from the same five effective values that transformEquals compares; keep both lists in
     * step when a part is added.
     */
    fun transformHashCode(): Int =
        Arrays.hashCode(arrayOf(effectiveTranslate, effectiveSkew, effectiveScaleCanvas, effectiveRotate, effectiveRotationRepeats))

    /** Drops values equal to their defaults, and parts left empty. */
    fun validateTransform() {
        // Each part is replaced by what its validateData returns, and set to null when that result
        // reports isEmpty.
        translate = translate?.validateData()?.takeUnless { it.isEmpty }
        skew = skew?.validateData()?.takeUnless { it.isEmpty }
        scaleCanvas = scaleCanvas?.validateData()?.takeUnless { it.isEmpty }
        rotate = rotate?.validateData()?.takeUnless { it.isEmpty }
    }

    /**
     * Every part is replaced, so a part absent in the source clears it here; parts go through
     * copy() instead of sharing the source's objects.
     */
    fun pasteTransform(transform: FlashTransform) {
        translate = transform.translate?.copy()
        skew = transform.skew?.copy()
        scaleCanvas = transform.scaleCanvas?.copy()
        rotate = transform.rotate?.copy()
    }

    /**
     * The reading side must follow this order of translate, skew, scale, rotate and then
     * Material's repeats, since Parcel data carries no field names.
     */
    fun writeTransformToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(translate, flags)
        parcel.writeParcelable(skew, flags)
        parcel.writeParcelable(scaleCanvas, flags)
        parcel.writeParcelable(rotate, flags)
    }

    /** A transform that keeps its own values and rotation repeats. */
    interface Material : FlashTransform {
        /**
         * A var here and a val in Extension, so only Material replaces the list; the list edits
         * below build and assign a new list, while the per-repeat setters change a repeat in
         * place.
         */
        override var rotationRepeats: List<FlashScreenRotationRepeat>?

        override val transformIsEmpty: Boolean
            get() = super.transformIsEmpty && rotationRepeats.isNullOrEmpty()

        /**
         * Returns false when the position is null or out of range; otherwise the edit changes the
         * repeat in place and rotationRepeats is not reassigned.
         */
        private fun editRotationRepeat(position: Int?, edit: (FlashScreenRotationRepeat) -> Boolean): Boolean {
            val repeat = getRotationRepeatFromPosition(position) ?: return false
            return edit(repeat)
        }

        override fun addRotationRepeat(position: Int?, repeat: FlashScreenRotationRepeat?): Int? {
            val list = rotationRepeats.orEmpty().toMutableList()
            // New ids are one above the highest in use, 0 for an empty list: ids 0 and 3 give 4,
            // so a deleted id comes back only if it was the highest.
            val id = (list.maxOfOrNull { rotationRepeatSelector(it) } ?: -1) + 1
            // Null appends; other positions are clamped, so -1 becomes 0 and 10 on a two-item list
            // becomes 2.
            val index = position?.coerceIn(0, list.size) ?: list.size
            // A given repeat goes to the two-argument constructor with the new id; null inserts a
            // blank repeat.
            list.add(
                index,
                if (repeat != null) FlashScreenRotationRepeat(id, repeat)
                else FlashScreenRotationRepeat(id, null, null, null, null, null),
            )
            rotationRepeats = list
            return index
        }

        override fun deleteRotationRepeat(position: Int): Boolean {
            val list = rotationRepeats?.toMutableList() ?: return false
            if (position !in list.indices) return false
            list.removeAt(position)
            // An emptied list is stored as null, as in updateRotationRepeats and
            // validateTransform.
            rotationRepeats = list.takeUnless { it.isEmpty() }
            return true
        }

        override fun clearRotationRepeat(position: Int): Boolean {
            val list = rotationRepeats?.toMutableList() ?: return false
            val repeat = list.getOrNull(position) ?: return false
            if (repeat.isEmpty) return false
            // Keeps the id and the position but blanks every other field; a repeat that already
            // reports isEmpty gives false.
            list[position] = FlashScreenRotationRepeat(repeat.rotationId, null, null, null, null, null)
            rotationRepeats = list
            return true
        }

        override fun clearRotationRepeatPivot(position: Int): Boolean =
            editRotationRepeat(position) { repeat -> (repeat.pivot != null).also { repeat.pivot = null } }

        /**
         * The list is set to null even when there was nothing to clear; the result reports only
         * whether there was.
         */
        override fun clearRotationRepeats(): Boolean = canClearRotationRepeats().also { rotationRepeats = null }

        /** The pasted repeat keeps the id of the one it replaces. */
        override fun pasteRotationRepeat(position: Int, repeat: FlashScreenRotationRepeat?): Boolean {
            // Replaces an existing position only and never appends; it gives false with no list, a
            // bad position, or a result equal to the old repeat once it takes the old id.
            if (repeat == null) return false
            val list = rotationRepeats?.toMutableList() ?: return false
            val old = list.getOrNull(position) ?: return false
            val new = FlashScreenRotationRepeat(old.rotationId, repeat)
            if (new == old) return false
            list[position] = new
            rotationRepeats = list
            return true
        }

        override fun updateRotationRepeats(rotationRepeats: List<FlashScreenRotationRepeat>?): Boolean {
            // Each incoming repeat goes through copy(), and an empty list becomes null before the
            // comparison, so passing an empty list when none is stored returns false.
            val new = rotationRepeats?.map { it.copy() }?.takeUnless { it.isEmpty() }
            if (new == this.rotationRepeats) return false
            this.rotationRepeats = new
            return true
        }

        /**
         * Inside also the change flag is computed before the write, so an equal value returns
         * false.
         */
        override fun setRotationRepeatAngle(position: Int?, angle: Float?): Boolean =
            editRotationRepeat(position) { repeat -> (repeat.angle != angle).also { repeat.angle = angle } }

        override fun setRotationRepeatCount(position: Int?, count: Int?): Boolean =
            editRotationRepeat(position) { repeat -> (repeat.count != count).also { repeat.count = count } }

        override fun setRotationRepeatContentRotateType(position: Int?, contentRotateType: ContentRotateType?): Boolean =
            editRotationRepeat(position) { repeat ->
                (repeat.contentRotateType != contentRotateType).also { repeat.contentRotateType = contentRotateType }
            }

        override fun setRotationRepeatRotateType(position: Int?, rotateType: CellTransform.RotateType?): Boolean =
            editRotationRepeat(position) { repeat -> (repeat.rotateType != rotateType).also { repeat.rotateType = rotateType } }

        override fun setRotationRepeatPivot(axis: AxisType, usePercent: Boolean, position: Int?, value: Double?): Boolean =
            editRotationRepeat(position) { repeat ->
                (repeat.getPivot(axis, usePercent) != value).also {
                    // An emptied pivot is then dropped, so the repeat keeps no empty pivot object.
                    repeat.setPivotValue(axis, usePercent, value)
                    if (repeat.pivot?.isEmpty == true) repeat.pivot = null
                }
            }

        /**
         * Adds the repeats, which only Material stores, to the four parts cleared by the base
         * version.
         */
        override fun clearTransform() {
            super.clearTransform()
            rotationRepeats = null
        }

        override fun validateTransform() {
            super.validateTransform()
            // An empty list is stored as null.
            rotationRepeats = rotationRepeats?.onEach { it.validateData() }?.takeUnless { it.isEmpty() }
        }

        override fun pasteTransform(transform: FlashTransform) {
            super.pasteTransform(transform)
            // Pasting from an Extension takes its base's repeats, since that is what its
            // rotationRepeats returns.
            rotationRepeats = transform.rotationRepeats?.map { it.copy() }
        }

        override fun writeTransformToParcel(parcel: Parcel, flags: Int) {
            super.writeTransformToParcel(parcel, flags)
            // Written after the four parts, so a reader for a Material must read this list last.
            parcel.writeList(rotationRepeats)
        }

        companion object {
            /** Orders repeats by id; the next id is one above the highest. */
            @JvmStatic
            fun rotationRepeatSelector(repeat: FlashScreenRotationRepeat): Int = repeat.rotationId

            /** Keeps only repeats that draw something. */
            fun rotationRepeatFilter(repeat: FlashScreenRotationRepeat): Boolean = repeat.isValid

            /**
             * Elements that deserialize to null are dropped, and a rotationRepeats value that is
             * no JsonArray gives null.
             */
            fun deserializeTransform(jsonObject: JsonObject, context: JsonDeserializationContext): FlashTransform.Companion.TransformData {
                val rotationRepeats = (jsonObject.get("rotationRepeats") as? JsonArray)?.mapNotNull {
                    context.deserialize<FlashScreenRotationRepeat?>(it, FlashScreenRotationRepeat::class.java)
                }
                return FlashTransform.deserializeTransform(jsonObject, context, rotationRepeats)
            }
        }
    }

    /**
     * A transform over a base: it stores only what differs from the base. Rotation repeats come
     * from the base and are not edited here.
     */
    interface Extension : FlashTransform {
        /**
         * The getters below fall back here per value, not per part: with an own translate X and no
         * Y, Y is still read from the base.
         */
        val baseTransform: Material

        /**
         * Only a non-null own value hides the base's; a null on one axis is no override.
         */
        override fun getTranslate(type: AxisType): Float? = translate?.get(type) ?: baseTransform.getTranslate(type)
        override fun getSkew(type: AxisType): Float? = skew?.get(type) ?: baseTransform.getSkew(type)
        override fun getScaleCanvas(type: AxisType): Float? = scaleCanvas?.get(type) ?: baseTransform.getScaleCanvas(type)
        override fun getRotateAngle(): Float? = rotate?.angle ?: baseTransform.getRotateAngle()
        override fun getRotatePivot(axis: AxisType, usePercent: Boolean): Double? =
            rotate?.getPivot(axis, usePercent) ?: baseTransform.getRotatePivot(axis, usePercent)

        /**
         * Reads the base's list, so every repeat getter and effectiveRotationRepeats show the
         * base's repeats.
         */
        override val rotationRepeats: List<FlashScreenRotationRepeat>? get() = baseTransform.rotationRepeats

        /**
         * Any stored part counts, even an empty one, so clearing it still reports true.
         */
        override fun canClearTranslate(): Boolean = translate != null
        override fun canClearSkew(): Boolean = skew != null
        override fun canClearScaleCanvas(): Boolean = scaleCanvas != null
        override fun canClearRotationRepeats(): Boolean = false

        /**
         * Repeat edits are refused: add gives null and every other edit false, leaving the base's
         * list untouched.
         */
        override fun addRotationRepeat(position: Int?, repeat: FlashScreenRotationRepeat?): Int? = null
        override fun deleteRotationRepeat(position: Int): Boolean = false
        override fun clearRotationRepeat(position: Int): Boolean = false
        override fun clearRotationRepeatPivot(position: Int): Boolean = false
        override fun clearRotationRepeats(): Boolean = false
        override fun pasteRotationRepeat(position: Int, repeat: FlashScreenRotationRepeat?): Boolean = false
        override fun updateRotationRepeats(rotationRepeats: List<FlashScreenRotationRepeat>?): Boolean = false
        override fun setRotationRepeatAngle(position: Int?, angle: Float?): Boolean = false
        override fun setRotationRepeatCount(position: Int?, count: Int?): Boolean = false
        override fun setRotationRepeatContentRotateType(position: Int?, contentRotateType: ContentRotateType?): Boolean = false
        override fun setRotationRepeatRotateType(position: Int?, rotateType: CellTransform.RotateType?): Boolean = false
        override fun setRotationRepeatPivot(axis: AxisType, usePercent: Boolean, position: Int?, value: Double?): Boolean = false

        companion object {
            /**
             * Passes null repeats, since an Extension reads its repeats from the base.
             */
            fun deserializeTransform(jsonObject: JsonObject, context: JsonDeserializationContext): FlashTransform.Companion.TransformData =
                FlashTransform.deserializeTransform(jsonObject, context, null)
        }
    }

    companion object {
        /**
         * Carries the parsed parts and repeats back to the caller, each null when missing or
         * empty.
         */
        data class TransformData(
            val translate: FlashScreenTranslate?,
            val skew: FlashScreenSkew?,
            val scaleCanvas: FlashScreenScaleCanvas?,
            val rotate: FlashScreenRotate?,
            val rotationRepeats: List<FlashScreenRotationRepeat>?,
        )

        /** Parts that are missing or empty read as null. */
        fun deserializeTransform(
            jsonObject: JsonObject,
            context: JsonDeserializationContext,
            rotationRepeats: List<FlashScreenRotationRepeat>?,
        ): TransformData = TransformData(
            context.deserialize<FlashScreenTranslate?>(jsonObject.get("translate"), FlashScreenTranslate::class.java)
                ?.takeUnless { it.isEmpty },
            context.deserialize<FlashScreenSkew?>(jsonObject.get("skew"), FlashScreenSkew::class.java)
                ?.takeUnless { it.isEmpty },
            context.deserialize<FlashScreenScaleCanvas?>(jsonObject.get("scaleCanvas"), FlashScreenScaleCanvas::class.java)
                ?.takeUnless { it.isEmpty },
            context.deserialize<FlashScreenRotate?>(jsonObject.get("rotate"), FlashScreenRotate::class.java)
                ?.takeUnless { it.isEmpty },
            rotationRepeats?.takeUnless { it.isEmpty() },
        )
    }
}
