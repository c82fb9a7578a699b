package com.nordavik.flashlight.service.model

/**
 * Something that carries an optional view box (a flash screen, a path shape attr). A value not
 * set at this level reads as null; the effective value falls back to the value type's default.
 */
interface FlashViewBox {
    var viewBox: FlashScreenViewBox?

    fun get(type: FlashScreenViewBox.ValueType): Float? = viewBox?.get(type)

    fun getEffectiveViewBox(type: FlashScreenViewBox.ValueType): Float = get(type) ?: type.default

    val effectiveViewBox: FlashScreenViewBox
        get() = FlashScreenViewBox(
            getEffectiveViewBox(FlashScreenViewBox.ValueType.MinX),
            getEffectiveViewBox(FlashScreenViewBox.ValueType.MinY),
            getEffectiveViewBox(FlashScreenViewBox.ValueType.Width),
            getEffectiveViewBox(FlashScreenViewBox.ValueType.Height),
        )
}
