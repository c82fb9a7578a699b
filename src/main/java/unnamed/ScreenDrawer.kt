package unnamed

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.RectF
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.FlashScreen
import com.nordavik.flashlight.service.model.FlashScreenOrientation

/**
 * Draws flash screens onto a canvas.
 */
object ScreenDrawer {
    
    /**
     * Draws a flash screen.
     *
     * @param flashScreen       The flash screen to draw.
     * @param fillPaintCache    A cache of object used when drawing and filling cells.
     * @param paintMap          A map of object used when drawing and stroking layers.
     * @param drawBackground    True to draw the screen fill color, otherwise false.
     * @param isLargeScreen     True if the alternate orientation flash screen may be drawn, otherwise false.
     * @param isFlashOn         True if flash is on, otherwise false.
     * @param hereditaryFillColor  Inherited default fill color.
     * @param cellClickInfoList    An optional output parameter.
     *                             If non-null, will contain a list of the grid rectangles of the
     *                             drawn on-click cells with their click data.
     */
    fun drawScreen(
        canvas: Canvas,
        imageRect: RectF,
        flashScreen: FlashScreen,
        drawBackground: Boolean,
        isLargeScreen: Boolean,
        fillPaintCache: FillPaintCache,
        paintMap: PaintMap,
        disregardAlternateOrientationFlashScreen: Boolean,
        isFlashOn: Boolean,
        hereditaryFillColor: Int? = null,
        cellClickInfoList: ArrayList<CellOnClickInfo>? = null
    ) {
        // The orientation may be null, and a null orientation is never treated as locked below.
        val attr = flashScreen.attr
        val screenOrientation = attr.orientation

        // The alternate orientation screen replaces this one only when every condition holds: this
        // is a background pass (a nested cell screen passes drawBackground false), the screen is
        // large, an alternate exists, the caller does not disregard it, and the screen is
        // orientation sensitive for the current flash state.
        if (drawBackground
            && isLargeScreen
            && attr.hasAlternateOrientationFlashScreen
            && !disregardAlternateOrientationFlashScreen
            && flashScreen.isOrientationSensitive(isFlashOn)
        ) {
            // Either the alternate attributes or their screen may be null, and in that case
            // control falls through to draw this screen instead.
            attr.alternateOrientation?.let { alternateOrientationFlashScreenAttr ->
                alternateOrientationFlashScreenAttr.flashScreen?.let { alternateOrientationFlashScreen ->
                    drawScreen(
                        canvas, imageRect, alternateOrientationFlashScreen,
                        drawBackground, false, fillPaintCache, paintMap, disregardAlternateOrientationFlashScreen, isFlashOn,
                        hereditaryFillColor, cellClickInfoList
                    )
                    // Returning here keeps this screen from also being drawn over its alternate.
                    // The recursive call passes isLargeScreen false, so the alternate cannot
                    // redirect again to a further alternate.
                    return // Finished drawing because drew alternate flash screen
                }
            }
            // Will fall through to draw this flash screen
        }

        // This requires disregardAlternateOrientationFlashScreen to be true, the opposite of the
        // redirect condition above, so within one call a screen is either replaced by its
        // alternate or handled here, not both.
        val currentOrientationSensitive = drawBackground
                && disregardAlternateOrientationFlashScreen
                && flashScreen.isOrientationSensitive(isFlashOn)

        // Locked means the whole canvas is turned a quarter turn before anything is drawn.
        val currentOrientationLocked = currentOrientationSensitive && (screenOrientation != null && screenOrientation.isLocked)
        // relaxOrientation is true for a sensitive screen that is not locked and is passed to
        // every cell layout; locked and relaxed are never both true.
        val relaxOrientation = !currentOrientationLocked && currentOrientationSensitive

        // This save is paired with the restore at the very end of the method, so all later
        // drawing, including nested screens, happens inside the rotated space.
        if (currentOrientationLocked) {
            canvas.save()
            // Mirroring is a horizontal flip about the centre of imageRect and happens only for
            // locked screens.
            if (attr.mirrorDrawing) {
                canvas.scale(-1f, 1f, imageRect.width() / 2, imageRect.height() / 2)
            }
            when (screenOrientation) {
                FlashScreenOrientation.LandscapeLocked -> {
                    // Translating by the width and then rotating 90 degrees clockwise maps a
                    // drawing point (x, y) to (w - y, x); on a 1080x1920 image the rotated drawing
                    // is 1920 wide and 1080 high.
                    canvas.translate(imageRect.width(), 0f)
                    canvas.rotate(90f)
                }
                else -> {
                    // Any other locked orientation turns the other way: a drawing point (x, y)
                    // lands at (y, h - x).
                    canvas.translate(0f, imageRect.height())
                    canvas.rotate(-90f)
                }
            }
        }

        // SRC replaces the pixels inside the current clip instead of blending with them, and this
        // happens only on background passes, so nested cell screens never repaint the inherited
        // color.
        if (drawBackground && hereditaryFillColor != null) {
            canvas.drawColor(hereditaryFillColor, PorterDuff.Mode.SRC)
        }

        // Canvas dimensions are swapped if in a locked orientation
        val canvasRect = if (currentOrientationLocked) RectF(0f, 0f, imageRect.height(), imageRect.width()) else RectF(imageRect)

        // With an aspect ratio the screen is drawn into the rects returned by
        // TaskUtils.getAspectRatioRects; without one, the whole canvas rect is the single draw
        // rect.
        val hasAspectRatio = flashScreen.hasAspectRatio
        // Tiling is requested only on background passes of screens that allow it.
        val isTileFlashScreen = drawBackground && flashScreen.canClearTileRepeat

        val drawRects = if (hasAspectRatio) TaskUtils.getAspectRatioRects(
            canvasRect,
            flashScreen,
            isTileFlashScreen
        ) else listOf(canvasRect)

        // Each draw rect gets its own full pass over every layer, with its own clip and screen
        // rotation.
        drawRects.forEach { drawRect ->
            if (hasAspectRatio) {
                // This save is restored at the end of the iteration, so each rect's clip is
                // removed before the next one.
                canvas.save()
                canvas.clipRect(drawRect)
            }
            // One bounds object is shared by the screen rotation layout and by every layer of this
            // pass; each layout overwrites it.
            val layerBounds = CellLayoutBounds()
            val layerIdArray = flashScreen.layerIds

            val hasFlashScreenRotate = flashScreen.hasRotate
            if (hasFlashScreenRotate) {
                canvas.save()
                // The first entry of layerIds is laid out first so that its grid rect (secondRect)
                // is the area the screen rotation uses; layerIds must not be empty on this path,
                // or first() throws.
                val topLayer = flashScreen.getLayer(layerIdArray.first().toInt())
                FlashDrawer.layoutCellsNoLabels(drawRect, flashScreen, topLayer, layerBounds, relaxOrientation)
                // This rotation wraps every layer of the pass and is undone after the layer loop.
                flashScreen.doRotate(canvas, flashScreen.attr, layerBounds.secondRect)
            }
            // Layers are drawn in layerIds order, so later layers paint over earlier ones.
            layerIdArray.forEach loopLayer@{ layerId ->
                val layer = flashScreen.getLayer(layerId.toInt())
                // A hidden layer is skipped before layout, so it draws nothing and adds no click
                // info.
                if (layer.isHidden) {
                    return@loopLayer
                }
                // Each layer is laid out again into the shared layerBounds, replacing the previous
                // layer's bounds.
                FlashDrawer.layoutCellsNoLabels(drawRect, flashScreen, layer, layerBounds, relaxOrientation)
                val layerRotationRepeats = layer.effectiveRotationRepeats
                // Index -1 is a plain pass with no rotation repeat; each index from 0 draws the
                // layer once more for one repeat. With two repeats the loop runs for -1, 0 and 1.
                for (i in -1..< layerRotationRepeats.size) {
                    val rotationRepeat = if (i < 0) null else layerRotationRepeats[i]
                    val checkLayerRotate = rotationRepeat == null
                    if (rotationRepeat != null) {
                        // check throws IllegalStateException for an invalid repeat, ending the
                        // whole draw.
                        check(rotationRepeat.isValid)
                    }
                    // The plain pass draws once with no extra angle. A repeat with count 3 and
                    // angle 30 draws at 30, 60 and 90 degrees, because additionalAngle is
                    // angleStep * (j + 1).
                    val repeatCount = rotationRepeat?.count ?: 1
                    val angleStep = rotationRepeat?.angle ?: 0f
                    for (j in 0..< repeatCount) {
                        val additionalAngle = angleStep * (j + 1)
                        val cellGridRect = layerBounds.secondRect
                        // && binds before ||, so the plain pass saves and rotates only when the
                        // layer rotates, while every repeat pass does.
                        val applyLayerRotate = checkLayerRotate && layer.hasRotate || rotationRepeat != null
                        if (applyLayerRotate) {
                            check(layer.hasRotate || rotationRepeat != null)
                            canvas.save()
                            // The lambda supplies the repeat's pivot, which is null on the plain
                            // pass.
                            layer.doRotate(canvas, flashScreen.attr, cellGridRect, additionalAngle) {
                                rotationRepeat?.pivot
                            }
                        }
                        // These rects and the rotation state are reused by every cell of this
                        // pass, and each cell overwrites them.
                        val dest = RectF()
                        val rotatedViewBox = RectF()
                        val shapeRect = RectF()
                        val rotationState = RotationState()

                        layer.drawIndices.forEach loopCell@{ cellIndex ->
                            val cellIndexInt = cellIndex.toInt()
                            // Skip cells that have nothing to draw
                            val effectiveShapeInfo = layer.getEffectiveShapeInfo(cellIndexInt)
                            val concreteFlashScreen = effectiveShapeInfo.flashScreen
                            // A cell is skipped here only when it embeds no screen and the layer
                            // does not draw it; a cell embedding a screen is not skipped here.
                            if (concreteFlashScreen == null && !layer.isDrawCell(cellIndexInt)) {
                                return@loopCell
                            }
                            // dest receives the cell's grid rect inside cellGridRect, before any
                            // canvas transform; it is also the rect recorded for clicks.
                            layer.getCellGridRectangle(cellIndexInt, dest, cellGridRect)
                            val shapeAttr = effectiveShapeInfo.effectiveShapeAttr
                            layer.getDrawRectangle(cellIndexInt, dest, cellGridRect, effectiveShapeInfo.effectiveShape, shapeAttr, rotationState, rotatedViewBox)
                            // An empty view box means the cell has no drawable area, so it draws
                            // nothing and records no click info.
                            if (!rotatedViewBox.isEmpty) {
                                val cellPath = effectiveShapeInfo.effectiveShape.getPath(shapeAttr, rotatedViewBox, shapeRect)
                                // A null path likewise skips the cell, including its click info.
                                if (cellPath != null) {
                                    // The rotation state is fitted to the path before it is
                                    // applied, and this save is restored only after all repeats of
                                    // the cell.
                                    rotationState.fit(cellPath)
                                    canvas.save()
                                    rotationState.applyRotation(canvas)
                                    // Use the rotation pivot rectangle when defined, otherwise the path bounds
                                    val cachedPivot = rotationState.pivotRect
                                    val transformationPivotIsDefined = !cachedPivot.isEmpty
                                    // pivot is also passed as imageRect to nested screens below,
                                    // so an embedded screen is laid out inside this rect.
                                    val pivot = if (transformationPivotIsDefined) cachedPivot else shapeRect
                                    val screenAttr = flashScreen.attr
                                    // Transforms are concatenated in this order: the cell's
                                    // rotation repeats, then the screen's, the layer's and the
                                    // cell's own transforms.
                                    FlashDrawer.applyRotationRepeats(canvas, screenAttr, layer, cellIndexInt, rotationState, pivot, rotationRepeat, additionalAngle)
                                    flashScreen.transformCanvas(canvas, screenAttr, cellGridRect, transformationPivotIsDefined)
                                    layer.transformCanvas(canvas, screenAttr, cellGridRect, transformationPivotIsDefined)
                                    layer.transformCanvas(canvas, cellIndexInt, screenAttr, cellGridRect, transformationPivotIsDefined)

                                    // Null shape repeats leave only the k = -1 pass.
                                    val shapeRepeats = layer.getShapeRepeats(cellIndexInt)
                                    val cellRotationRepeats = layer.getEffectiveRotationRepeats(cellIndexInt)

                                    // k = -1 draws the shape itself; each shape repeat adds one
                                    // more pass, so two repeats give three passes.
                                    for (k in -1..<(shapeRepeats?.size ?: 0)) {
                                        val shapeRepeat = if (k >= 0 && shapeRepeats != null) shapeRepeats[k] else null
                                        val shapeRepeatHasTranslate = shapeRepeat?.hasTranslate == true
                                        // One save covers all clones of a repeat, so translations
                                        // add up: clone c is offset by (c + 1) times dx and dy.
                                        if (shapeRepeatHasTranslate) {
                                            canvas.save()
                                        }
                                        // Without a repeat exactly one copy is drawn.
                                        val clones = shapeRepeat?.effectiveClones ?: 1
                                        for (c in 0..< clones) {
                                            if (shapeRepeat != null) {
                                                if (shapeRepeatHasTranslate) {
                                                    // dx and dy are converted from screen units to
                                                    // pixels per axis, relative to cellGridRect.
                                                    canvas.translate(screenAttr.unitsToPixels(AxisType.Horizontal, shapeRepeat.effectiveDx, cellGridRect, transformationPivotIsDefined),
                                                        screenAttr.unitsToPixels(AxisType.Vertical, shapeRepeat.effectiveDy, cellGridRect, transformationPivotIsDefined) )
                                                }
                                                shapeRepeat.flipType?.let { flipType ->
                                                    canvas.save()
                                                    // A flip gets its own save per clone and is restored
                                                    // at the end of that clone, so flips do not add up
                                                    // while translations do; flip also receives the
                                                    // clone index c.
                                                    flipType.flip(canvas, pivot, c)
                                                }
                                            }
                                            // The corner radius is computed once per clone from
                                            // shapeRect and shared by the fill paint and the
                                            // stroke.
                                            val cornerRadius = layer.getEffectiveCornerRadius(cellIndexInt, shapeRect)
                                            // One pass without rotation plus one pass per cell
                                            // rotation repeat.
                                            val cloneRepetitions = cellRotationRepeats.size + 1
                                            for (l in 0..< cloneRepetitions) {
                                                val cloneRotationRepeat = if (l > 0) cellRotationRepeats[l - 1] else null
                                                val repetitions = cloneRotationRepeat?.count ?: 0
                                                // The range includes repetitions, so a rotation
                                                // repeat with angle 45 and count 3 draws at 45,
                                                // 90 and 135 degrees. The l = 0 pass has no repeat
                                                // and draws once, unrotated.
                                                for (m in (if (cloneRotationRepeat != null) 1 else 0)..repetitions) {
                                                    val clonePerAngle = cloneRotationRepeat?.angle ?: 0f
                                                    // The angle wraps at 360: angle 90 with count 4
                                                    // gives 90, 180, 270 and 0, and the last is drawn
                                                    // with no rotation save because its angle is 0.
                                                    val cloneAngle = (clonePerAngle * m) % 360
                                                    val cloneRotation = cloneRotationRepeat != null && cloneAngle != 0f
                                                    if (cloneRotation) {
                                                        canvas.save()
                                                        // The rotation is built from the repeat's rotate
                                                        // type, angle and pivot together with rotationState
                                                        // and the cell pivot.
                                                        FlashDrawer.applyPivotRotation(canvas, screenAttr, cloneRotationRepeat.effectiveRotateType, cloneAngle, cloneRotationRepeat.pivot, rotationState, pivot)
                                                        val cloneContentRotateType = cloneRotationRepeat.contentRotateType
                                                        if (cloneContentRotateType != null) {
                                                            val counterRotateType = cloneContentRotateType.rotateType
                                                            if (counterRotateType != null) {
                                                                // A content rotate type adds the opposite angle,
                                                                // -cloneAngle, with no repeat pivot, applied after
                                                                // the forward rotation.
                                                                FlashDrawer.applyPivotRotation(canvas, screenAttr, counterRotateType, -cloneAngle, null, rotationState, pivot)
                                                            }
                                                        }
                                                    }
                                                    // A cell without an embedded screen is filled using
                                                    // a paint from fillPaintCache for its color and
                                                    // corner radius.
                                                    if (concreteFlashScreen == null) {
                                                        // Draw fill color; zero means no fill
                                                        val fillColor = layer.getFillColor(cellIndexInt).takeIf { it != 0 }
                                                        fillColor?.let { fillColor2 ->
                                                            canvas.drawPath(cellPath, fillPaintCache.getFillPaint(fillColor2, cornerRadius))
                                                        }
                                                    } else {
                                                        // Clip to the path for drawing the flash screen
                                                        val countToRestore = canvas.save()
                                                        // The embedded screen is clipped to the cell shape;
                                                        // the nested call passes drawBackground false, so it
                                                        // neither paints the inherited color nor switches to
                                                        // an alternate screen.
                                                        canvas.clipPath(cellPath)
                                                        try {
                                                            drawScreen(
                                                                canvas,
                                                                pivot,
                                                                concreteFlashScreen,
                                                                false,
                                                                true,
                                                                fillPaintCache,
                                                                paintMap,
                                                                disregardAlternateOrientationFlashScreen,
                                                                isFlashOn,
                                                                hereditaryFillColor,
                                                                cellClickInfoList
                                                            )
                                                        } finally {
                                                            // Restoring to the saved count in finally undoes the
                                                            // clip and any saves the nested call left open, even
                                                            // if it throws.
                                                            canvas.restoreToCount(countToRestore)
                                                        }
                                                    }
                                                    // Draw the cell stroke
                                                    layer.drawStroke(cellIndexInt, canvas, cellPath, screenAttr, cellGridRect,
                                                        rotatedViewBox, cachedPivot, cornerRadius, paintMap)
                                                    // This restore matches the save made only when
                                                    // cloneRotation is true.
                                                    if (cloneRotation) {
                                                        canvas.restore()
                                                    }
                                                }
                                            }
                                            // Undoes this clone's flip save.
                                            if (shapeRepeat != null && shapeRepeat.flipType != null) {
                                                canvas.restore()
                                            }
                                        }
                                        // Undoes the translation save, so the next shape repeat
                                        // starts from the cell's transform.
                                        if (shapeRepeatHasTranslate) {
                                            canvas.restore()
                                        }
                                    }
                                    // Undoes the save made before applyRotation, returning the
                                    // canvas to the layer-level state for the next cell.
                                    canvas.restore()
                                    // Click info is recorded only on the plain layer pass, so
                                    // rotation repeats add no duplicates; dest is copied because
                                    // the next cell overwrites it.
                                    if (checkLayerRotate && cellClickInfoList != null) {
                                        val cellInfo = layer.getExistingCellInfo(cellIndexInt)
                                        // A missing cell info or missing click data adds nothing.
                                        cellInfo?.onClickData?.let { clickData ->
                                            cellClickInfoList.add(
                                                CellOnClickInfo(RectF(dest), clickData)
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // Undoes the layer rotation save for this pass.
                        if (applyLayerRotate) {
                            canvas.restore()
                        }
                    }
                }
            }
            // Undoes the screen rotation made before the layer loop.
            if (hasFlashScreenRotate) {
                canvas.restore()
            }
            if (hasAspectRatio) {
                // Removes this draw rect's clip.
                canvas.restore()
            }
        }

        if (currentOrientationLocked) {
            // Undoes the orientation lock rotation and mirror.
            canvas.restore()
        }
    }

    /**
     * drawScreen with its defaulted arguments: the screen's background is drawn and its alternate
     * orientation screen may be drawn. defaults is the mask of the defaulted arguments.
     */
    @JvmStatic
    fun drawScreenWithDefaults(
        canvas: Canvas,
        imageRect: RectF,
        flashScreen: FlashScreen,
        fillPaintCache: FillPaintCache,
        paintMap: PaintMap,
        disregardAlternateOrientationFlashScreen: Boolean,
        isFlashOn: Boolean,
        hereditaryFillColor: Int?,
        cellClickInfoList: ArrayList<CellOnClickInfo>?,
        defaults: Int
    ) = drawScreen(
        canvas, imageRect, flashScreen, true, true, fillPaintCache, paintMap,
        disregardAlternateOrientationFlashScreen, isFlashOn, hereditaryFillColor, cellClickInfoList
    )
}
