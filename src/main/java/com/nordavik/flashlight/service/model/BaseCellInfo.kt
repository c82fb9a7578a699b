package com.nordavik.flashlight.service.model

import unnamed.al1
import unnamed.hl1
import unnamed.jl1
import unnamed.n33
import unnamed.rl1
import unnamed.w63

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
         * Every field that is missing or carries no effective value ends up null, so a caller can
         * test each part for null instead of checking its contents.
         */
        fun deserialize(json: rl1, context: hl1): BaseCellInfo {
            val keyValues = json
            val gson = ((context as n33).b as w63).c
            val shapeInfo = gson.a(keyValues.B("shapeInfo"), FlashScreenCellShapeInfo::class.java) as FlashScreenCellShapeInfo?
            val color = (context.g(keyValues.B("color"), Int::class.javaPrimitiveType) as Int?)
            val strokeInfo = gson.a(keyValues.B("strokeInfo"), FlashScreenCellStrokeInfo::class.java) as FlashScreenCellStrokeInfo?
            val margin = (gson.a(keyValues.B("marginPercents"), FlashScreenCellMarginPercents::class.java) as FlashScreenCellMarginPercents?)
            // Margin, position, scale and size are kept only when their has-flag is true;
            // otherwise they are stored as null.
            val marginPercents = (if (margin?.hasMargin == true) margin else null)
            val position = (gson.a(keyValues.B("positionPercents"), FlashScreenCellPositionPercents::class.java) as FlashScreenCellPositionPercents?)
            val positionPercents = (if (position?.hasPosition == true) position else null)
            val scale = (gson.a(keyValues.B("scalePercents"), FlashScreenCellScalePercents::class.java) as FlashScreenCellScalePercents?)
            val scalePercents = (if (scale?.hasScale == true) scale else null)
            val size = (gson.a(keyValues.B("sizePercents"), FlashScreenCellSizePercents::class.java) as FlashScreenCellSizePercents?)
            val sizePercents = (if (size?.hasSize == true) size else null)

            var paddingPercents: FlashScreenCellPaddingPercents? = null
            val paddingPercentsElement = keyValues.B("paddingPercents")
            if (paddingPercentsElement != null) {
                // An array form holds full padding values that are halved per side
                paddingPercents = if (paddingPercentsElement is al1) {
                    val values = (paddingPercentsElement as Iterable<jl1>).map {
                        val p = context.g(it, Float::class.javaPrimitiveType) as Float?
                        ((p ?: 0.0f) / 2)
                    }
                    // Exactly two entries are required, and any other count drops the padding. A
                    // null entry counts as 0, so [10, null] gives (5, 0).
                    if (values.size == 2) FlashScreenCellPaddingPercents(values[0], values[1])
                    else null
                } else {
                    gson.a(
                        paddingPercentsElement,
                        FlashScreenCellPaddingPercents::class.java
                    ) as FlashScreenCellPaddingPercents?
                }
                // This check covers both the array and the object form.
                if (paddingPercents?.hasPadding != true)
                    paddingPercents = null
            }

            var paddingUnits: FlashScreenCellPaddingPercents? = null
            val paddingUnitsElement = keyValues.B("paddingUnits")
            if (paddingUnitsElement != null) {
                // Unlike paddingPercents, only the object form is read here, and the values are
                // not halved.
                paddingUnits = gson.a(paddingUnitsElement, FlashScreenCellPaddingPercents::class.java) as FlashScreenCellPaddingPercents?
                if (paddingUnits?.hasPadding != true)
                    paddingUnits = null
            }

            val radius = (context.g(keyValues.B("cornerRadiusPercent"), Float::class.javaPrimitiveType) as Float?)
            // A radius of 0 means no radius, and a missing value stays null. For example, 0
            // becomes null and 12 stays 12.
            val cornerRadiusPercent = (if (radius != 0f) radius else null)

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
