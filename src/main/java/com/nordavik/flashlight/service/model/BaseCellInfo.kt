/*
 * Holds the optional visual settings of one screen cell and builds them from a Gson JSON object.
 * The companion deserialize reads each key through the supplied context, so a missing key leaves
 * its field null. Margin, position, scale, size and both padding objects are kept only when their
 * own has-flag is true, and a zero corner radius becomes null, so null consistently means "not
 * set" for those fields. Padding percents accept either an object or a two-number array.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext


data class BaseCellInfo(
    var shapeInfo: FlashScreenCellShapeInfo? = null,
    var color: Int? = null,
    var strokeInfo: FlashScreenCellStrokeInfo? = null,
    var marginPercents: FlashScreenCellMarginPercents? = null,
    var positionPercents: FlashScreenCellPositionPercents? = null,
    var scalePercents: FlashScreenCellScalePercents? = null,
    var sizePercents: FlashScreenCellSizePercents? = null,
    var paddingPercents: FlashScreenCellPaddingPercents? = null,
    var paddingUnits: FlashScreenCellPaddingPercents? = null,
    var cornerRadiusPercent: Float? = null
) {

    companion object {
        /**
         * Expects the caller's Gson context to know how to read every nested cell type, and
         * returns a new instance without mutating the input object.
         */
        fun deserialize(json: JsonObject, context: JsonDeserializationContext): BaseCellInfo {
            val keyValues = json
            val shapeInfo = context.deserialize<Any?>(keyValues.get("shapeInfo"), FlashScreenCellShapeInfo::class.java) as FlashScreenCellShapeInfo?
            val color = (context.deserialize<Any?>(keyValues.get("color"), Int::class.javaPrimitiveType) as Int?)
            val strokeInfo = context.deserialize<Any?>(keyValues.get("strokeInfo"), FlashScreenCellStrokeInfo::class.java) as FlashScreenCellStrokeInfo?
            val margin = (context.deserialize<Any?>(keyValues.get("marginPercents"), FlashScreenCellMarginPercents::class.java) as FlashScreenCellMarginPercents?)
            // A margin object that parsed but reports no margin is discarded, so callers see null
            // rather than an empty margin.
            val marginPercents = (if (margin?.hasMargin == true) margin else null)
            val position = (context.deserialize<Any?>(keyValues.get("positionPercents"), FlashScreenCellPositionPercents::class.java) as FlashScreenCellPositionPercents?)
            val positionPercents = (if (position?.hasPosition == true) position else null)
            val scale = (context.deserialize<Any?>(keyValues.get("scalePercents"), FlashScreenCellScalePercents::class.java) as FlashScreenCellScalePercents?)
            val scalePercents = (if (scale?.hasScale == true) scale else null)
            val size = (context.deserialize<Any?>(keyValues.get("sizePercents"), FlashScreenCellSizePercents::class.java) as FlashScreenCellSizePercents?)
            val sizePercents = (if (size?.hasSize == true) size else null)

            var paddingPercents: FlashScreenCellPaddingPercents? = null
            val paddingPercentsElement = keyValues.get("paddingPercents")
            if (paddingPercentsElement != null) {
                // An array form holds full padding values that are halved per side
                paddingPercents = if (paddingPercentsElement is JsonArray) {
                    // Each array entry is halved and a null entry counts as 0, so [10, 4] becomes
                    // 5.0 and 2.0.
                    val values = (paddingPercentsElement as Iterable<JsonElement>).map {
                        val p = context.deserialize<Any?>(it, Float::class.javaPrimitiveType) as Float?
                        ((p ?: 0.0f) / 2)
                    }
                    // Only exactly two entries produce padding; an array of any other length
                    // yields null.
                    if (values.size == 2) FlashScreenCellPaddingPercents(values[0], values[1])
                    else null
                } else {
                    context.deserialize<Any?>(
                        paddingPercentsElement,
                        FlashScreenCellPaddingPercents::class.java
                    ) as FlashScreenCellPaddingPercents?
                }
                // Applies to both the array and object forms, so [0, 0] ends up null too.
                if (paddingPercents?.hasPadding != true)
                    paddingPercents = null
            }

            var paddingUnits: FlashScreenCellPaddingPercents? = null
            val paddingUnitsElement = keyValues.get("paddingUnits")
            if (paddingUnitsElement != null) {
                // Units accept only the object form and are not halved, unlike paddingPercents.
                paddingUnits = context.deserialize<Any?>(paddingUnitsElement, FlashScreenCellPaddingPercents::class.java) as FlashScreenCellPaddingPercents?
                if (paddingUnits?.hasPadding != true)
                    paddingUnits = null
            }

            val radius = (context.deserialize<Any?>(keyValues.get("cornerRadiusPercent"), Float::class.javaPrimitiveType) as Float?)
            // An absent radius stays null because null is not equal to 0f; only an explicit zero
            // is dropped.
            val cornerRadiusPercent = (if (radius != 0f) radius else null)

            // Arguments are positional and must follow the constructor's field order.
            return BaseCellInfo(
                shapeInfo,
                color,
                strokeInfo,
                marginPercents,
                positionPercents,
                scalePercents,
                sizePercents,
                paddingPercents,
                paddingUnits,
                cornerRadiusPercent
            )
        }
    }
}
