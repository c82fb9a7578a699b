/*
 * Pairs an optional rotation for the cell and for its shape.
 */
package com.nordavik.flashlight.service.model

data class CellRotations(
    var rotate: FlashScreenRotate?,
    var rotateShape: FlashScreenRotate?
)
