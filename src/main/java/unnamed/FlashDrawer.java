/*
 * Lays out a layer's cell grid inside a rectangle and draws flash screens and their layers onto an
 * Android Canvas. layoutGrid writes its results into a caller-owned CellLayoutBounds, and
 * drawLayer later reads that object's firstRect as the clip area and its secondRect as the area
 * the cells are cut from. drawScreen lays out and draws each visible layer in turn through
 * drawLayerWithDefaults. drawLayer calls back into drawScreen for cells whose shape holds a nested
 * screen, so drawing recurses through nested screens. Every transform is applied to the shared
 * Canvas matrix, so each save must be matched by a restore in the same nesting order. drawLayer
 * refuses to draw unless it runs on the main looper's thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextPaint;

import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.ContentRotateType;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashLayerAttr;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeInfo;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;
import com.nordavik.flashlight.service.model.FlashScreenRotate;
import com.nordavik.flashlight.service.model.FlashScreenRotatePivot;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;
import com.nordavik.flashlight.service.model.ShapeFlipType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlashDrawer {
    // Grid Layout
    public static void layoutGrid(final RectF outerBounds, final FlashScreen screen, final FlashLayer layer, final CellLayoutBounds bounds, float labelSize, boolean contentFit, boolean labels, final List<TextPaint> textPaints) {
        // All three rects and four lists are reset before any early return. A return at the
        // label-size checks or at the unknown-orientation case therefore leaves bounds empty, not
        // holding an earlier layout.
        bounds.firstRect.setEmpty();
        bounds.secondRect.setEmpty();
        bounds.thirdRect.setEmpty();
        // The four list objects are cleared and refilled in place and never replaced, so any
        // reference already taken to them sees the new contents.
        final List<RectF> gridRows = bounds.listOne;
        gridRows.clear();
        final List<GridLabel> gridLabelsRows = bounds.listTwo;
        gridLabelsRows.clear();
        final List<RectF> gridColumns = bounds.listThree;
        gridColumns.clear();
        final List<GridLabel> gridLabelsColumns = bounds.listFour;
        gridLabelsColumns.clear();
        // This works on a copy, so outerBounds itself is never moved. firstRect becomes the area
        // left after the label strips and after any square trim.
        final RectF firstRect = new RectF(outerBounds);
        if (labels) {
            // Row labels take a strip labelSize wide on the left and column labels a strip
            // labelSize high on the top. If either strip would use up the whole width or height,
            // nothing is laid out. For example, a 100-wide outer rect with labelSize 100 returns
            // here.
            if (labelSize >= firstRect.width()) {
                return;
            }
            if (labelSize >= firstRect.height()) {
                return;
            }
            // For example, outer (0,0,400,300) with labelSize 20 leaves firstRect at
            // (20,20,400,300).
            firstRect.left += labelSize;
            firstRect.top += labelSize;
        }
        if (contentFit) {
            final AspectRatio aspectRatio = screen.getAttr().getAspectRatio();
            // Trimming happens only when an aspect ratio is set and it is not exactly 1.0. Both a
            // null ratio and a 1.0 ratio keep firstRect as it is.
            if (aspectRatio != null && aspectRatio.getRatio() != 1.0) {
                final float width = firstRect.width();
                final float height = firstRect.height();
                final FlashScreenOrientation orientation = screen.getAttr().getOrientation();
                // A null orientation maps to -1, which leaves firstRect untrimmed. Other
                // orientations go through the lookup table, and any case it yields outside 1 to 4
                // ends the layout in the default branch.
                final int orientationCase = (orientation == null) ? -1 : EnumSwitchMaps.orientationMap[orientation.ordinal()];
                // Center a square area along the orientation's longer side
                switch (orientationCase) {
                    case -1: {
                        break;
                    }
                    case 1:
                    case 2: {
                        // The width is cut down to the height and split evenly between the two
                        // sides. For example, 300 by 200 gives an excess of 100, so left moves in
                        // 50 and right moves in 50, leaving a 200 by 200 area. When the rect is
                        // already taller, nothing changes.
                        if (width > height) {
                            final float excess = width - height;
                            final float halfExcess = excess / 2.0f;
                            firstRect.left += halfExcess;
                            firstRect.right -= excess - halfExcess;
                            break;
                        }
                        break;
                    }
                    case 3:
                    case 4: {
                        // This is the vertical mirror of the case above. For example, 200 wide by
                        // 320 high loses 60 from the top and 60 from the bottom.
                        if (height > width) {
                            final float excess = height - width;
                            final float halfExcess = excess / 2.0f;
                            firstRect.top += halfExcess;
                            firstRect.bottom -= excess - halfExcess;
                            break;
                        }
                        break;
                    }
                    default: {
                        // Returning here leaves bounds in the cleared state set at the top of the
                        // method.
                        ErrorLog.fail();
                        return;
                    }
                }
            }
        }
        // firstRect is stored before aspect fitting. drawLayer clips to this unfitted area when
        // clipping is enabled.
        bounds.firstRect = firstRect;
        // secondRect starts as a copy, so whatever AspectTiler.fit does to it leaves firstRect as
        // stored. Every row, column and cell rectangle is cut from secondRect.
        final RectF secondRect = new RectF(firstRect);
        AspectTiler.fit(secondRect, screen, false);
        bounds.secondRect = secondRect;
        // Row and column lists are built only when labels are on. The layoutCellsNoLabels and
        // drawScreen paths leave all four lists and thirdRect empty.
        if (labels) {
            final FlashLayerAttr attr = layer.getAttr();
            final int rows = attr.getRows();
            final int columns = attr.getColumns();
            // The grid divides secondRect evenly. For example, a height of 300 with 3 rows gives
            // rowHeight 100, so row 1 spans top+100 to top+200.
            final float rowHeight = secondRect.height() / rows;
            final float columnWidth = secondRect.width() / columns;
            for (int i = 0; i < rows; ++i) {
                final float rowTop = secondRect.top + rowHeight * i;
                gridRows.add(new RectF(secondRect.left, rowTop, secondRect.right, rowTop + rowHeight));
                // Each row label sits in the left strip, starting at outerBounds.left, labelSize
                // wide, and it shares the vertical span of its row.
                final RectF labelRect = new RectF(outerBounds.left, rowTop, outerBounds.left + labelSize, rowTop + rowHeight);
                // Labels are numbered from 1, not from the zero-based index.
                final String label = NumberText.format(i + 1);
                final Rect textBounds = new Rect();
                // Only the first paint in the list is used to measure text. If no list is given,
                // or its first paint is null, textBounds stays empty and the label gets no
                // position.
                if (textPaints != null) {
                    final Paint textPaint = textPaints.get(0);
                    if (textPaint != null) {
                        textPaint.getTextBounds(label, 0, label.length(), textBounds);
                    }
                }
                final Float labelX;
                final Float labelY;
                // A position is given only when the measured text fits strictly inside the label
                // rect. X is the rect's horizontal centre. Y is a baseline placed so the text's
                // measured height is centred; for example, a 40-high rect and 10-high text give
                // labelY = bottom - 15.
                if (!textBounds.isEmpty() && textBounds.width() < labelRect.width() && textBounds.height() < labelRect.height()) {
                    labelX = labelRect.width() / 2.0f + labelRect.left;
                    labelY = labelRect.bottom - (labelRect.height() - textBounds.height()) / 2.0f;
                } else {
                    // Null coordinates are stored in the GridLabel in place of a position when the
                    // text could not be measured or does not fit.
                    labelX = null;
                    labelY = null;
                }
                gridLabelsRows.add(new GridLabel(label, labelRect, labelX, labelY));
            }
            for (int j = 0; j < columns; ++j) {
                final float columnLeft = secondRect.left + columnWidth * j;
                gridColumns.add(new RectF(columnLeft, secondRect.top, columnLeft + columnWidth, secondRect.bottom));
                // Each column label sits in the top strip, labelSize high, and shares the
                // horizontal span of its column.
                final RectF labelRect = new RectF(columnLeft, outerBounds.top, columnLeft + columnWidth, outerBounds.top + labelSize);
                final String label = NumberText.format(j + 1);
                final Rect textBounds = new Rect();
                if (textPaints != null) {
                    final Paint textPaint = textPaints.get(0);
                    if (textPaint != null) {
                        textPaint.getTextBounds(label, 0, label.length(), textBounds);
                    }
                }
                final Float labelX;
                final Float labelY;
                if (!textBounds.isEmpty() && textBounds.width() < labelRect.width() && textBounds.height() < labelRect.height()) {
                    labelX = labelRect.width() / 2.0f + labelRect.left;
                    labelY = labelRect.bottom - (labelRect.height() - textBounds.height()) / 2.0f;
                } else {
                    labelX = null;
                    labelY = null;
                }
                gridLabelsColumns.add(new GridLabel(label, labelRect, labelX, labelY));
            }
            // thirdRect is the corner cell where the two label strips meet: from the outer
            // top-left to the first column's left edge and the first row's top edge. It reads
            // element 0 of both lists, so it needs at least one row and one column.
            bounds.thirdRect = new RectF(outerBounds.left, outerBounds.top, gridColumns.get(0).left, gridRows.get(0).top);
        }
    }

    /**
     * With labelSize 0, labels off and no paints, only firstRect and secondRect are filled.
     * thirdRect and the four lists are left empty.
     */
    public static void layoutCellsNoLabels(final RectF rect, final FlashScreen flashScreen, final FlashLayer flashLayer, final CellLayoutBounds cellLayoutBounds, final boolean contentFit) {
        layoutGrid(rect, flashScreen, flashLayer, cellLayoutBounds, 0.0f, contentFit, false, null);
    }

    // Rotation
    public static void applyPivotRotation(final Canvas canvas, final FlashScreenAttr flashScreenAttr, final CellTransform.RotateType rotateType, final float angle, final FlashScreenRotatePivot flashScreenRotatePivot, final RotationState rotationState, RectF fallbackRect) {
        // Rotates the canvas by angle around a pivot, which is found in one of three ways. If
        // rotationState has a non-empty cellRect, Cell uses that rect's centre plus absolute px
        // and py offsets, and Shape uses px and py directly as the point. Otherwise the pivot is
        // the centre of a fallback rect plus percentage offsets. For example, cellRect
        // (10,20,110,80) with px 5 and no py gives the pivot (65,50).
        final RectF cellRect = rotationState.cellRect;
        final ObjectPair<Float, Float> pivotPoint;
        if (!cellRect.isEmpty()) {
            switch (rotateType) {
                case Cell: {
                    final float left = cellRect.left;
                    final float halfWidth = cellRect.width() / 2.0f;
                    final Double px = (flashScreenRotatePivot == null) ? null : flashScreenRotatePivot.getPx();
                    // A missing pivot object, or a missing px or py, counts as a zero offset.
                    final float offsetX = (px != null) ? ((float) px.doubleValue()) : 0.0f;
                    final float top = cellRect.top;
                    final float halfHeight = cellRect.height() / 2.0f;
                    final Double py = (flashScreenRotatePivot == null) ? null : flashScreenRotatePivot.getPy();
                    final float offsetY = (py != null) ? ((float) py.doubleValue()) : 0.0f;
                    pivotPoint = new ObjectPair<Float, Float>(halfWidth + offsetX + left, halfHeight + offsetY + top);
                    break;
                }
                case Shape: {
                    // In Shape mode the pivot values are the coordinates themselves, so a missing
                    // pivot rotates around the canvas origin (0,0).
                    final Double px = (flashScreenRotatePivot == null) ? null : flashScreenRotatePivot.getPx();
                    final float pivotX = (px != null) ? ((float) px.doubleValue()) : 0.0f;
                    final Double py = (flashScreenRotatePivot == null) ? null : flashScreenRotatePivot.getPy();
                    final float pivotY = (py != null) ? ((float) py.doubleValue()) : 0.0f;
                    pivotPoint = new ObjectPair<Float, Float>(pivotX, pivotY);
                    break;
                }
                default:
                    // Any other rotate type ends the method without rotating.
                    ErrorLog.fail();
                    return;
            }
        }
        else {
            switch (rotateType) {
                case Cell: {
                    // In Cell mode the fallback rect from rotationState replaces the caller's
                    // rect. Shape mode keeps the caller's fallbackRect, which drawLayer passes as
                    // the cell's pivotRect.
                    fallbackRect = rotationState.fallbackRect;
                    break;
                }
                case Shape: {
                    break;
                }
                default:
                    ErrorLog.fail();
                    return;
            }
            final float left = fallbackRect.left;
            final float halfWidth = fallbackRect.width() / 2.0f;
            final Number pxPercent = (flashScreenRotatePivot == null) ? null : flashScreenRotatePivot.getPxPercent();
            // Percentages are turned into pixels against the fallback rect through the screen
            // attributes, so a given percentage moves the pivot in proportion to that rect's size.
            final float offsetX = (pxPercent != null) ? flashScreenAttr.percentToPixels(AxisType.Horizontal, pxPercent.doubleValue(), fallbackRect) : 0.0f;
            final float top = fallbackRect.top;
            final float halfHeight = fallbackRect.height() / 2.0f;
            final Number pyPercent = (flashScreenRotatePivot == null) ? null : flashScreenRotatePivot.getPyPercent();
            final float offsetY = (pyPercent != null) ? flashScreenAttr.percentToPixels(AxisType.Vertical, pyPercent.doubleValue(), fallbackRect) : 0.0f;
            pivotPoint = new ObjectPair<Float, Float>(halfWidth + offsetX + left, halfHeight + offsetY + top);
        }
        // The rotation is added to the current canvas matrix and is never undone here. The
        // caller's save and restore bound it.
        canvas.rotate(angle, pivotPoint.first.floatValue(), pivotPoint.second.floatValue());
    }

    /**
     * Applies each rotate type's effective rotation for this cell, in the order getEntries returns
     * them. Each angle is reduced modulo 360, so 450 becomes 90 and 720 becomes 0, which is
     * skipped.
     */
    public static void applyRotationRepeats(final Canvas canvas, final FlashScreenAttr flashScreenAttr, final FlashLayer flashLayer, final int cellIndex, final RotationState rotationState, final RectF fallbackRect, final FlashScreenRotationRepeat flashScreenRotationRepeat, final float repeatAngle) {
        for (final CellTransform.RotateType rotateType : CellTransform.RotateType.getEntries()) {
            final FlashScreenRotate effectiveRotate = flashLayer.getEffectiveRotate(cellIndex, rotateType);
            final float rotateAngle = effectiveRotate.getEffectiveAngle() % 360.0f;
            if (rotateAngle != 0.0f) {
                applyPivotRotation(canvas, flashScreenAttr, rotateType, rotateAngle, effectiveRotate.getPivot(), rotationState, fallbackRect);
            }
        }
        // When the repeat names a content rotate type, the content is turned back by -repeatAngle
        // around that type's pivot with no pivot offsets. This counters the layer-level repeat
        // angle that drawLayer passes to doRotate and then to this method.
        if (flashScreenRotationRepeat != null) {
            final ContentRotateType contentRotateType = flashScreenRotationRepeat.getContentRotateType();
            if (contentRotateType != null) {
                final CellTransform.RotateType contentRotate = contentRotateType.getRotateType();
                if (contentRotate != null && repeatAngle != 0.0f) {
                    applyPivotRotation(canvas, flashScreenAttr, contentRotate, -repeatAngle, null, rotationState, fallbackRect);
                }
            }
        }
    }

    // Draw
    public static void drawScreen(final Context context, final Canvas canvas, final FlashScreen screen, final RectF rect, final StyledPaintState paintState, final WrappedPaintFunction paintFunction, final Function3 cellCallback, final DebugStrokeSettings debugStrokeSettings) {
        // Aspect fitting and clipping happen only when the screen has an aspect ratio. The same
        // flag decides the restore at the end, so save and restore stay paired.
        final boolean hasAspectRatio = screen.getAttr().getAspectRatio() != null;
        if (hasAspectRatio) {
            AspectTiler.fit(rect, screen, false);
            canvas.save();
            canvas.clipRect(rect);
        }
        // Layers are drawn in the order of getLayerIds, so later layers paint over earlier ones.
        // Hidden layers are skipped entirely.
        for (final Number layerId : screen.getLayerIds()) {
            final FlashLayer layer = screen.getLayer(layerId.intValue());
            if (!layer.isHidden()) {
                // Each layer gets fresh bounds, laid out with contentFit on and no labels, so only
                // firstRect and secondRect are filled.
                final CellLayoutBounds cellLayoutBounds = new CellLayoutBounds();
                layoutGrid(rect, screen, layer, cellLayoutBounds, 0.0f, true, false, null);
                // This writes to the caller's paintState, so animating is false for this layer's
                // draw and stays false after drawScreen returns.
                paintState.animating = false;
                // Flags 1792 is 0x700, which sets neither 0x80 nor 0x800, so both cellCallback and
                // debugStrokeSettings pass through. Selection, highlights and cellRects are null
                // on this path.
                drawLayerWithDefaults(context, canvas, screen, layer, cellLayoutBounds, paintState, new WrappedPaintFunction(paintFunction, (byte) 1), cellCallback, debugStrokeSettings, 1792);
            }
        }
        if (hasAspectRatio) {
            canvas.restore();
        }
    }

    /**
     * Draws a layer on the calling thread's canvas. Off the main looper's thread it reports a
     * failed check and draws nothing.
     */
    public static void drawLayer(final Context context, final Canvas canvas, final FlashScreen screen, final FlashLayer layer, final CellLayoutBounds bounds, final StyledPaintState paintState, final Function2 paintFunction, final Function3 cellCallback, final Integer selectedIndex, final Set<Integer> highlightedIndices, final ArrayList<DrawCellRectInfo> cellRects, final DebugStrokeSettings debugStrokeSettings) {
        final boolean clipEnabled = paintState.clipEnabled;
        final Paint shadowPaint = paintState.shadowPaint;
        final Paint fillPaint = paintState.fillPaint;
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Assertions.check("Check failed.");
            return;
        }
        final FlashLayerAttr attr = layer.getAttr();
        final Paint strokePaint = paintState.strokePaint;
        // An unsplit layer is drawn as a single full arc
        if (paintState.clipped && !layer.getHasSplit()) {
            final RectF fillPathRect = new RectF();
            // The oval is the grid rectangle of cell 0, drawn as a full 360-degree wedge. A fill
            // colour of 0 while animating uses the stroke paint if one is given; otherwise
            // paintFunction maps the colour and a corner radius of 0 to a paint. This path returns
            // before any clipping, rotation or selection drawing.
            layer.getCellGridRectangle(0, fillPathRect, bounds.secondRect);
            final int fillColor = layer.getFillColor(0);
            canvas.drawArc(fillPathRect, 0.0f, 360.0f, true, (fillColor == 0 && paintState.animating && strokePaint != null) ? strokePaint : (Paint) paintFunction.invoke(fillColor, 0.0f));
            return;
        }
        // The clip uses firstRect, the area before aspect fitting. The matching restore must run
        // on every exit, which is why the invalid-repeat return below also restores.
        final RectF clipRect = bounds.firstRect;
        if (clipEnabled) {
            canvas.save();
            canvas.clipRect(clipRect);
        }
        final List<FlashScreenRotationRepeat> effectiveRotationRepeats = layer.getEffectiveRotationRepeats();
        // Pass 0 is the base pass with no repeat, and each later pass uses one effective rotation
        // repeat. For example, two repeats give three passes.
        for (int i = 0; i < effectiveRotationRepeats.size() + 1; ++i) {
            FlashScreenRotationRepeat rotationRepeat;
            if (i != 0) {
                rotationRepeat = effectiveRotationRepeats.get(i - 1);
            }
            else {
                rotationRepeat = null;
            }
            // An invalid repeat stops the whole layer, and later passes are not drawn.
            if (rotationRepeat != null && !rotationRepeat.isValid()) {
                Assertions.check("Check failed.");
                if (clipEnabled) {
                    canvas.restore();
                }
                return;
            }
            final boolean isBasePass = rotationRepeat == null;
            final Integer count = (rotationRepeat == null) ? null : rotationRepeat.getCount();
            // A repeat draws count copies, copy j rotated by angle times (j+1). For example, angle
            // 60 with count 2 gives 60 and 120. The base pass runs once with repeatAngle 0, and a
            // missing count also gives one copy.
            final int repeatCount = (count != null) ? count : 1;
            for (int j = 0; j < repeatCount; ++j) {
                final Float angle = (rotationRepeat == null) ? null : rotationRepeat.getAngle();
                final float step = j + 1;
                final float repeatAngle = ((angle != null) ? angle : 0.0f) * step;
                final RectF secondRect = bounds.secondRect;
                // The canvas is rotated on the base pass of a layer that has a rotation, and on
                // every repeat pass. The save here is matched by the restore after the cell loop.
                final boolean rotated = (isBasePass && layer.getHasRotate()) || rotationRepeat != null;
                if (rotated) {
                    if (!layer.getHasRotate() && rotationRepeat == null) {
                        Assertions.check("Check failed.");
                        return;
                    }
                    canvas.save();
                    layer.doRotate(canvas, screen.getAttr(), secondRect, repeatAngle, new RotateCallback(rotationRepeat, (byte) 0));
                }
                // Selected and highlighted cells join the draw set only on the base pass, so they
                // are not drawn again for each repeat. Because it is a set, a selected cell that
                // is already a draw index appears once.
                final Set<Integer> drawIndices = CollectionUtils.toMutableSet(layer.getDrawIndices());
                if (isBasePass) {
                    if (selectedIndex != null) {
                        drawIndices.add(selectedIndex);
                    }
                    if (highlightedIndices != null) {
                        drawIndices.addAll(highlightedIndices);
                    }
                }
                // These rects are scratch space shared by every cell in the pass. They are
                // overwritten for each cell, which is why cellRects stores a new RectF rather than
                // gridCellRect itself.
                final RectF gridCellRect = new RectF();
                final RectF drawRect = new RectF();
                final RectF shapeRect = new RectF();
                final ArrayList<RectF> highlightRects = new ArrayList<RectF>();
                final RotationState rotationState = new RotationState();
                Path shadowPath = null;
                for (final Integer drawIndex : drawIndices) {
                    final int cellIndex = drawIndex;
                    final FlashScreenCellKey cellKey = attr.getCellKey(cellIndex);
                    layer.getCellGridRectangle(cellIndex, gridCellRect, secondRect);
                    if (cellRects != null) {
                        cellRects.add(new DrawCellRectInfo(cellIndex, new RectF(gridCellRect)));
                    }
                    final FlashScreenCellShapeInfo effectiveShapeInfo = layer.getEffectiveShapeInfo(cellKey);
                    final FlashScreenCellShape effectiveShape = effectiveShapeInfo.getEffectiveShape();
                    final FlashScreenCellShapeAttr effectiveShapeAttr = effectiveShapeInfo.getEffectiveShapeAttr();
                    layer.getDrawRectangle(cellIndex, gridCellRect, secondRect, effectiveShape, effectiveShapeAttr, rotationState, drawRect);
                    // A cell's shape is drawn only while focused, with a non-empty draw rect, and
                    // when the shape holds a nested screen or the cell is a draw cell. The
                    // highlight and selection steps below run either way.
                    if (paintState.focused && !drawRect.isEmpty() && (effectiveShapeInfo.getFlashScreen() != null || layer.isDrawCell(cellIndex))) {
                        final Path path = effectiveShape.getPath(effectiveShapeAttr, drawRect, shapeRect);
                        // When the shape gives no path, nothing is drawn for the cell, and the
                        // callback receives the screen, layer id and cell index.
                        if (path == null) {
                            if (cellCallback != null) {
                                cellCallback.invoke(screen, layer.getLayerId(), cellIndex);
                            }
                        }
                        else {
                            // rotationState is fitted to this cell's path and then applied. The
                            // save here is matched by the restore after all shape repeats.
                            rotationState.fit(path);
                            canvas.save();
                            rotationState.apply(canvas);
                            final RectF cellRect = rotationState.cellRect;
                            final boolean hasCellRect = !cellRect.isEmpty();
                            // pivotRect, the rect that rotations, flips and nested screens use, is
                            // rotationState's cellRect when that is non-empty and the shape rect
                            // filled by getPath otherwise.
                            RectF pivotRect = shapeRect;
                            if (hasCellRect) {
                                pivotRect = cellRect;
                            }
                            final FlashScreenAttr screenAttr = screen.getAttr();
                            // The order matters because each call adds to the canvas matrix. Cell
                            // rotations come first, then the screen, layer and per-cell
                            // transforms.
                            applyRotationRepeats(canvas, screenAttr, layer, cellIndex, rotationState, pivotRect, rotationRepeat, repeatAngle);
                            screen.transformCanvas(canvas, screenAttr, secondRect, hasCellRect);
                            layer.transformCanvas(canvas, screenAttr, secondRect, hasCellRect);
                            layer.transformCanvas(canvas, cellIndex, screenAttr, secondRect, hasCellRect);
                            final List<FlashScreenShapeRepeat> shapeRepeats = layer.getShapeRepeats(cellIndex);
                            final List<FlashScreenRotationRepeat> cellRotationRepeats = layer.getEffectiveRotationRepeats(cellIndex);
                            int shapeRepeatCount;
                            if (shapeRepeats != null) {
                                shapeRepeatCount = shapeRepeats.size();
                            }
                            else {
                                shapeRepeatCount = 0;
                            }
                            // Pass 0 draws the shape with no shape repeat, and each later pass
                            // applies one shape repeat. A null list gives only pass 0.
                            for (int k = 0; k < shapeRepeatCount + 1; ++k) {
                                final FlashScreenShapeRepeat shapeRepeat;
                                if (k != 0 && shapeRepeats != null) {
                                    shapeRepeat = shapeRepeats.get(k - 1);
                                }
                                else {
                                    shapeRepeat = null;
                                }
                                // The translation is saved once per shape repeat, but each clone
                                // translates again from where the last one left off. Clone c is
                                // therefore offset by (c+1) times dx and dy in pixels; for
                                // example, a dx of 10 pixels puts clone 0 at 10 and clone 1 at 20.
                                final boolean hasTranslate = shapeRepeat != null && shapeRepeat.getHasTranslate();
                                if (hasTranslate) {
                                    canvas.save();
                                }
                                final int clones;
                                if (shapeRepeat != null) {
                                    clones = shapeRepeat.getEffectiveClones();
                                }
                                else {
                                    clones = 1;
                                }
                                for (int clone = 0; clone < clones; ++clone) {
                                    if (shapeRepeat != null) {
                                        // An invalid shape repeat draws none of its clones.
                                        if (!shapeRepeat.isValid()) {
                                            continue;
                                        }
                                        if (hasTranslate) {
                                            canvas.translate(screenAttr.unitsToPixels(AxisType.Horizontal, shapeRepeat.getEffectiveDx(), secondRect, hasCellRect), screenAttr.unitsToPixels(AxisType.Vertical, shapeRepeat.getEffectiveDy(), secondRect, hasCellRect));
                                        }
                                        final ShapeFlipType flipType = shapeRepeat.getFlipType();
                                        // The flip receives the clone index and pivotRect. Its
                                        // save is matched by the restore after the rotation-repeat
                                        // loop.
                                        if (flipType != null) {
                                            canvas.save();
                                            flipType.flip(canvas, pivotRect, clone);
                                        }
                                    }
                                    // The corner radius is read once per clone and passed to both
                                    // the fill paint and the stroke.
                                    final float effectiveCornerRadius = layer.getEffectiveCornerRadius(cellIndex, shapeRect);
                                    for (int r = 0; r < cellRotationRepeats.size() + 1; ++r) {
                                        FlashScreenRotationRepeat cellRotationRepeat;
                                        if (r == 0) {
                                            cellRotationRepeat = null;
                                        }
                                        else {
                                            cellRotationRepeat = cellRotationRepeats.get(r - 1);
                                        }
                                        final Integer cellCount = (cellRotationRepeat == null) ? null : cellRotationRepeat.getCount();
                                        // The count here is the number of extra steps, and a
                                        // missing count gives none. The r = 0 pass draws the
                                        // unrotated cell, so angle 90 with count 3 adds 90, 180
                                        // and 270.
                                        final int extraCount = (cellCount != null) ? cellCount : 0;
                                        // Modulo 360 can turn a step back into no rotation. For
                                        // example, angle 120 with count 3 gives 120, 240 and 0,
                                        // and the last step is drawn unrotated with no save.
                                        for (int s = (cellRotationRepeat != null) ? 1 : 0; s < extraCount + 1; ++s) {
                                            final Float cellAngle = (cellRotationRepeat == null) ? null : cellRotationRepeat.getAngle();
                                            final float stepAngle = ((cellAngle != null) ? cellAngle : 0.0f) * s % 360.0f;
                                            final boolean stepRotated = cellRotationRepeat != null && stepAngle != 0.0f;
                                            if (stepRotated) {
                                                canvas.save();
                                                applyPivotRotation(canvas, screenAttr, cellRotationRepeat.getEffectiveRotateType(), stepAngle, cellRotationRepeat.getPivot(), rotationState, pivotRect);
                                                // As at layer level, a content rotate type turns the
                                                // content back by the step angle around its own
                                                // pivot, with no offsets.
                                                final ContentRotateType contentRotateType = cellRotationRepeat.getContentRotateType();
                                                if (contentRotateType != null) {
                                                    final CellTransform.RotateType contentRotate = contentRotateType.getRotateType();
                                                    if (contentRotate != null) {
                                                        applyPivotRotation(canvas, screenAttr, contentRotate, -stepAngle, null, rotationState, pivotRect);
                                                    }
                                                }
                                            }
                                            final FlashScreen flashScreen = effectiveShapeInfo.getFlashScreen();
                                            if (flashScreen != null) {
                                                // A nested screen is drawn clipped to the cell's shape
                                                final int saveCount = canvas.save();
                                                canvas.clipPath(path);
                                                try {
                                                    // The nested screen gets a copy of pivotRect, so
                                                    // aspect fitting inside drawScreen cannot move
                                                    // pivotRect for later steps. restoreToCount in the
                                                    // finally block removes the clip even if drawing
                                                    // throws.
                                                    drawScreen(context, canvas, flashScreen, new RectF(pivotRect), new StyledPaintState(false, false, false, null, null, 2047), new WrappedPaintFunction(paintFunction, (byte) 0), cellCallback, debugStrokeSettings);
                                                }
                                                finally {
                                                    canvas.restoreToCount(saveCount);
                                                }
                                            }
                                            else {
                                                final int fillColor = layer.getFillColor(cellIndex);
                                                // A fill colour of 0 draws no fill. The stroke below
                                                // is still drawn for every step, after the fill, so
                                                // it lies on top.
                                                if (fillColor != 0) {
                                                    canvas.drawPath(path, (Paint) paintFunction.invoke(fillColor, effectiveCornerRadius));
                                                }
                                            }
                                            layer.drawStroke(cellIndex, canvas, path, screenAttr, secondRect, drawRect, cellRect, effectiveCornerRadius, ColorView.defaultRenderHelper);
                                            if (stepRotated) {
                                                canvas.restore();
                                            }
                                        }
                                    }
                                    if (shapeRepeat != null && shapeRepeat.getFlipType() != null) {
                                        canvas.restore();
                                    }
                                }
                                if (hasTranslate) {
                                    canvas.restore();
                                }
                            }
                            // This undoes the cell's rotation state, rotations, transforms and
                            // everything else applied since the save before rotationState.apply.
                            canvas.restore();
                        }
                    }
                    // Highlight and selection are gathered only on the base pass and use the
                    // unrotated grid cell rect, not the shape's draw rect.
                    if (isBasePass) {
                        if (paintState.hovered && fillPaint != null && highlightedIndices != null && highlightedIndices.contains(cellIndex)) {
                            final RectF highlightRect = new RectF(gridCellRect);
                            // The inset of half the stroke width keeps the outline inside the
                            // cell. For example, a stroke of 4 insets each side by 2.
                            final float halfStroke = fillPaint.getStrokeWidth() / 2.0f;
                            highlightRect.inset(halfStroke, halfStroke);
                            highlightRects.add(highlightRect);
                        }
                        // Only one cell can match selectedIndex, so shadowPath holds at most one
                        // rect, drawn once after all cells.
                        if (shadowPaint != null && selectedIndex != null && selectedIndex.intValue() == cellIndex) {
                            final Path selectionPath = new Path();
                            final RectF selectionRect = new RectF(gridCellRect);
                            final float halfStroke = shadowPaint.getStrokeWidth() / 2.0f;
                            selectionRect.inset(halfStroke, halfStroke);
                            selectionPath.addRect(selectionRect, Path.Direction.CW);
                            shadowPath = selectionPath;
                        }
                    }
                }
                // Highlights and the selection outline are drawn after every cell in the pass, so
                // they appear on top, under the same pass rotation.
                if (fillPaint != null) {
                    for (final RectF highlightRect : highlightRects) {
                        canvas.drawRect(highlightRect, fillPaint);
                    }
                }
                if (shadowPaint != null && shadowPath != null) {
                    canvas.drawPath(shadowPath, shadowPaint);
                }
                // This pairs with the save made when the pass was rotated.
                if (rotated) {
                    canvas.restore();
                }
            }
        }
        // This pairs with the clip save at the start of the method.
        if (clipEnabled) {
            canvas.restore();
        }
    }

    /**
     * Forwards to drawLayer with selectedIndex, highlightedIndices and cellRects all null, so this
     * path never draws a selection or hover highlight and never collects cell rects.
     */
    public static void drawLayerWithDefaults(final Context context, final Canvas canvas, final FlashScreen flashScreen, final FlashLayer flashLayer, final CellLayoutBounds cellLayoutBounds, final StyledPaintState paintState, final Function2 paintFunction, final Function3 cellCallback, final DebugStrokeSettings debugStrokeSettings, final int flags) {
        // 0x80 drops the cell callback, 0x800 drops the debug stroke settings
        drawLayer(context, canvas, flashScreen, flashLayer, cellLayoutBounds, paintState, paintFunction, (flags & 0x80) != 0 ? null : cellCallback, null, null, null, (flags & 0x800) != 0 ? null : debugStrokeSettings);
    }

}
