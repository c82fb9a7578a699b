/*
 * Enumerates the cell shapes a flash screen can draw and turns each one into an
 * android.graphics.Path. Each constant carries fixed metadata: the attribute type, description and
 * icon resources, and flags for orientation, rotation, rounded corners, deprecation and view-box
 * use. Each constant also overrides two steps. getDrawRectangle adjusts a caller's RectF in place,
 * always by rotation first and then, for some shapes, by a base side or a view-box fit. getPath
 * then builds the outline inside that rectangle and writes the outline's bounds into pathRect.
 * Shape options are read by checking the attribute's subtype, with defaults used when it doesn't
 * match.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.nordavik.flashlight.R;

import java.util.List;

import unnamed.ErrorLog;
import kotlin.Triple;
import unnamed.AppLog;
import unnamed.RotationState;
import unnamed.ObjectPair;
import androidx.core.graphics.PathParser;
import unnamed.CollectionOpsKt;
import kotlin.jvm.internal.Ref.FloatRef;

import static android.graphics.Path.FillType.EVEN_ODD;

public enum FlashScreenCellShape {

    Rectangle(
        FlashScreenCellShapeAttrType.Alignment,
        R.string.flash_screen_shape_rectangle_desc,
        R.drawable.ic_shape_rectangle,
        true,
        true,
        true,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            // The outline is the whole draw rectangle, so its bounds are the draw rectangle
            // itself.
            pathRect.set(drawRect);
            return FlashScreenCellShapeKt.rectPath(drawRect);
        }
    },
    Arc(
        FlashScreenCellShapeAttrType.Arc,
        R.string.flash_screen_shape_arc_desc,
        R.drawable.ic_shape_arc,
        false,
        true,
        false,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            // Rotation always runs first. A base side is applied only when getIsMakeSquareRect
            // returns true; the attribute's base side is used, or null when attr isn't a
            // BaseSideAttr.
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            if (getIsMakeSquareRect(attr) == true) {
                FlashScreenCellBaseSide baseSide = null;
                FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
                if (baseSideAttr != null) {
                    baseSide = baseSideAttr.getBaseSide();
                }
                FlashScreenCellShapeKt.applyBaseSide(rect, baseSide);
            }
        }

        @Override
        public Boolean getIsMakeSquareRect(FlashScreenCellShapeAttr attr) {
            // Any other attribute type falls back to the ArcAttr default, so Arc still answers
            // when handed an unrelated attribute.
            FlashScreenCellShapeAttr.ArcAttr arcAttr = (attr instanceof FlashScreenCellShapeAttr.ArcAttr) ? ((FlashScreenCellShapeAttr.ArcAttr) attr) : null;
            return arcAttr != null ? arcAttr.getEffectiveIsMakeSquareRect() : FlashScreenCellShapeAttr.ArcAttr.CREATOR.isMakeSquareRectDefault();
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);

            FlashScreenCellShapeAttr.ArcAttr arcAttr = (attr instanceof FlashScreenCellShapeAttr.ArcAttr) ? ((FlashScreenCellShapeAttr.ArcAttr) attr) : null;

            // The sweep falls back to the ArcAttr default when attr isn't an ArcAttr; the start
            // angle below does the same.
            Float sweepAngle = arcAttr != null ? arcAttr.getEffectiveSweepAngle() : FlashScreenCellShapeAttr.ArcAttr.CREATOR.getSweepAngleDefault();

            // A full 360° sweep ignores the stored start angle and uses 0, because a closed ring
            // looks the same from any start.
            Float startAngle = sweepAngle == 360f ? 0f : arcAttr != null ? arcAttr.getEffectiveStartAngle() : FlashScreenCellShapeAttr.ArcAttr.CREATOR.getStartAngleDefault();
            Path path = new Path();
            // A full circle, or an arc with useCenter off, is drawn as an open curve along the
            // ellipse. Every other case becomes a pie slice, including an attr that isn't an
            // ArcAttr. In Path's own convention (degrees clockwise from the positive x axis),
            // start 0 with sweep 90 gives the lower-right quarter wedge.
            if (sweepAngle == 360f || arcAttr != null && !arcAttr.getEffectiveUseCenter()) {
                path.addArc(drawRect, startAngle, sweepAngle);
            }
            else {
                // Starting at the centre makes arcTo draw a line from the centre to the start of
                // the arc. close() then draws the line back, which forms the wedge.
                path.moveTo(drawRect.centerX(), drawRect.centerY());
                path.arcTo(drawRect, startAngle, sweepAngle);
                path.close();
            }
            return path;
        }
    },
    RegularPolygon(
        FlashScreenCellShapeAttrType.RegularPolygon,
        R.string.flash_screen_shape_regular_polygon_desc,
        R.drawable.ic_shape_regular_polygon,
        true,
        true,
        true,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            // Unlike Arc, the base side is applied every time, in line with getIsMakeSquareRect
            // returning true for this shape.
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            FlashScreenCellBaseSide baseSide = null;
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
            if (baseSideAttr != null) {
                baseSide = baseSideAttr.getBaseSide();
            }
            FlashScreenCellShapeKt.applyBaseSide(rect, baseSide);
        }

        @Override
        public Boolean getIsMakeSquareRect(FlashScreenCellShapeAttr attr) {
            return true;
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            FlashScreenCellShapeAttr.RegularPolygonAttr regularPolygonAttr = (attr instanceof FlashScreenCellShapeAttr.RegularPolygonAttr) ? ((FlashScreenCellShapeAttr.RegularPolygonAttr) attr) : null;
            // Sides default to 3 when attr isn't a RegularPolygonAttr or holds no count. pathRect
            // is written by getRegularPolygonPath, not here.
            Integer sides = regularPolygonAttr != null ? regularPolygonAttr.getSides() : null;
            int sidesValue = sides != null ? sides : 3;
            return getRegularPolygonPath(drawRect, attr, sidesValue, pathRect);
        }
    },
    IsoscelesTriangle(
        FlashScreenCellShapeAttrType.BaseEdge,
        R.string.flash_screen_shape_isosceles_triangle_desc,
        R.drawable.ic_shape_isosceles_triangle,
        true,
        true,
        true,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            FlashScreenCellShapeAttr.BaseEdgeAttr baseEdgeAttr = (attr instanceof FlashScreenCellShapeAttr.BaseEdgeAttr) ? ((FlashScreenCellShapeAttr.BaseEdgeAttr) attr) : null;
            // The base edge is read from a BaseEdgeAttr, or taken from the companion default when
            // there is none.
            FlashScreenCellBaseEdge baseEdge = baseEdgeAttr == null ? null : baseEdgeAttr.getBaseEdge();
            if (baseEdge == null) {
                baseEdge = FlashScreenCellBaseEdge.Companion.getDefault();
            }
            List<PointF> pointList;
            // The named edge becomes the triangle's base, and the apex sits at the middle of the
            // opposite edge. For drawRect (0,0)-(100,60) with Top, the points are (0,0), (100,0)
            // and (50,60).
            switch (baseEdge) {
                case Left:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.left, drawRect.top),
                        new PointF(drawRect.right, drawRect.top + drawRect.height() / 2f),
                        new PointF(drawRect.left, drawRect.bottom)
                    );
                    break;
                case Right:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.right, drawRect.top),
                        new PointF(drawRect.left, drawRect.top + drawRect.height() / 2f),
                        new PointF(drawRect.right, drawRect.bottom)
                    );
                    break;
                case Top:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.left, drawRect.top),
                        new PointF(drawRect.right, drawRect.top),
                        new PointF(drawRect.left + drawRect.width() / 2f, drawRect.bottom)
                    );
                    break;
                case Bottom:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.left + drawRect.width() / 2f, drawRect.top),
                        new PointF(drawRect.right, drawRect.bottom),
                        new PointF(drawRect.left, drawRect.bottom)
                    );
                    break;
                // Reached only for a base edge not listed above. The failure is reported and no
                // path is returned.
                default:
                    ErrorLog.fail();
                    return null;
            }
            return FlashScreenCellShapeKt.pointsPath(pointList);
        }
    },
    RightTriangle(
        FlashScreenCellShapeAttrType.BaseCorner,
        R.string.flash_screen_shape_right_triangle_desc,
        R.drawable.ic_shape_right_triangle_top_left,
        true,
        true,
        true,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            FlashScreenCellShapeAttr.BaseCornerAttr baseCornerAttr = (attr instanceof FlashScreenCellShapeAttr.BaseCornerAttr) ? ((FlashScreenCellShapeAttr.BaseCornerAttr) attr) : null;
            // The base corner is read from a BaseCornerAttr, or taken from the companion default
            // when there is none.
            FlashScreenCellBaseCorner baseCorner = baseCornerAttr == null ? null : baseCornerAttr.getBaseCorner();
            if (baseCorner == null) {
                baseCorner = FlashScreenCellBaseCorner.Companion.getDefault();
            }
            List<PointF> pointList;
            // The named corner holds the right angle and is always the first point in the list;
            // the two legs run along the rectangle edges that meet there. For (0,0)-(100,60) with
            // BottomRight, the points are (100,60), (0,60) and (100,0).
            switch (baseCorner) {
                case TopLeft:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.left, drawRect.top),
                        new PointF(drawRect.right, drawRect.top),
                        new PointF(drawRect.left, drawRect.bottom)
                    );
                    break;
                case TopRight:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.right, drawRect.top),
                        new PointF(drawRect.right, drawRect.bottom),
                        new PointF(drawRect.left, drawRect.top)
                    );
                    break;
                case BottomLeft:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.left, drawRect.bottom),
                        new PointF(drawRect.left, drawRect.top),
                        new PointF(drawRect.right, drawRect.bottom)
                    );
                    break;
                case BottomRight:
                    pointList = CollectionOpsKt.asList(
                        new PointF(drawRect.right, drawRect.bottom),
                        new PointF(drawRect.left, drawRect.bottom),
                        new PointF(drawRect.right, drawRect.top)
                    );
                    break;
                // Reached only for a corner not listed above. The failure is reported and no path
                // is returned.
                default:
                    ErrorLog.fail();
                    return null;
            }
            return FlashScreenCellShapeKt.pointsPath(pointList);
        }
    },
    Lozenge(
        FlashScreenCellShapeAttrType.Alignment,
        R.string.flash_screen_shape_lozenge_desc,
        R.drawable.ic_shape_lozenge,
        true,
        true,
        true,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            // The vertices are the midpoints of the top, right, bottom and left edges, which gives
            // a diamond inscribed in the rectangle. For (0,0)-(80,40) they are (40,0), (80,20),
            // (40,40) and (0,20).
            float xc = drawRect.left + drawRect.width() / 2f;
            float yc = drawRect.top + drawRect.height() / 2f;
            return FlashScreenCellShapeKt.pointsPath(CollectionOpsKt.asList(
                    new PointF(xc, drawRect.top),
                    new PointF(drawRect.right, yc),
                    new PointF(xc, drawRect.bottom),
                    new PointF(drawRect.left, yc)
            ));
        }
    },

    Star(
        FlashScreenCellShapeAttrType.Star,
        R.string.flash_screen_shape_star_desc,
        R.drawable.ic_shape_star,
        true,
        true,
        true,
        false,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            // As with RegularPolygon, the base side is applied every time. It comes from the
            // attribute, or is null when attr isn't a BaseSideAttr.
            FlashScreenCellBaseSide baseSide = null;
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
            if (baseSideAttr != null) {
                baseSide = baseSideAttr.getBaseSide();
            }
            FlashScreenCellShapeKt.applyBaseSide(rect, baseSide);
        }

        @Override
        public Boolean getIsMakeSquareRect(FlashScreenCellShapeAttr attr) {
            return true;
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);

            // The radius comes from the width alone. If the rectangle isn't square, its height is
            // not used, and the star is laid out from the top-left corner.
            float radius = drawRect.width() / 2f;

            FlashScreenCellShapeAttr.StarAttr starAttr = (attr instanceof FlashScreenCellShapeAttr.StarAttr) ? ((FlashScreenCellShapeAttr.StarAttr) attr) : null;

            Float innerRadiusPercent = (starAttr != null ? starAttr.getInnerRadiusPercent() : null);
            // Inner vertices sit at this fraction of the outer radius when the attribute gives no
            // value.
            if (innerRadiusPercent == null) innerRadiusPercent = 0.38197097F;

            float innerRadius = radius * innerRadiusPercent;

            Integer points = (starAttr != null ? starAttr.getPoints() : null);
            // Five points are used when the attribute gives no count.
            if (points == null) points = 5;

            // Each point spans 360/points degrees, and each inner vertex sits halfway between two
            // outer ones. With 5 points, outer vertices are 72° apart and each inner vertex is 36°
            // back from the next outer one.
            float arcDegrees = 360f / points;
            float arcRatioDegrees = arcDegrees / 2f;

            Path path = new Path();
            path.setFillType(EVEN_ODD);
            // (x, y) is the star's centre: the rectangle's top-left corner moved by one radius
            // along each axis.
            float x = drawRect.left + radius;
            float y = drawRect.top + radius;

            float initialDegrees = FlashScreenCellShapeKt.getPolarDegrees(0.0f);
            PointF initialPoint = Companion.polarToPoint(radius, initialDegrees);
            // polarToPoint uses a y-up convention, so its y is subtracted to map the point onto
            // screen coordinates, where y grows downward.
            path.moveTo(x + initialPoint.x, y - initialPoint.y);

            // Alternate between inner and outer vertices
            for (int i = 1; i <= points; i++) {
                PointF innerPoint = Companion.polarToPoint(innerRadius, initialDegrees + arcDegrees * i - arcRatioDegrees);
                path.lineTo(x + innerPoint.x, y - innerPoint.y);

                // On the last pass i equals points, so this outer vertex lies 360° past the start,
                // on the first point. close() then ends the contour there.
                PointF point = Companion.polarToPoint(radius, initialDegrees + arcDegrees * i);
                path.lineTo(x + point.x, y - point.y);
            }
            path.close();
            return path;
        }
    },
    Path(
        FlashScreenCellShapeAttrType.Path,
        R.string.flash_screen_shape_path_desc,
        R.drawable.ic_shape_path,
        true,
        true,
        true,
        false,
        true
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            // Rotation is applied before the view-box fit, so the fit works on the rectangle that
            // applyRotation leaves behind.
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);

            FlashScreenCellShapeAttr.PathAttr pathAttr = (FlashScreenCellShapeAttr.PathAttr) attr;

            // The attribute's own view box is used, or its effective one when unset. Each of the
            // four values is then read through effective().
            FlashScreenViewBox viewBox = pathAttr.getViewBox();
            if (viewBox == null) viewBox = pathAttr.getEffectiveViewBox();

            float vbMinX = viewBox.effective(FlashScreenViewBox.ValueType.MinX);
            float vbMinY = viewBox.effective(FlashScreenViewBox.ValueType.MinY);
            float vbWidth = viewBox.effective(FlashScreenViewBox.ValueType.Width);
            float vbHeight = viewBox.effective(FlashScreenViewBox.ValueType.Height);
            // A view box with no positive width or height can't be scaled. The draw rectangle is
            // emptied and ref is left untouched.
            if (vbWidth <= 0 || vbHeight <= 0) {
                rect.setEmpty();
            }
            else {
                FloatRef scaleX = new FloatRef();
                FloatRef scaleY = new FloatRef();

                FlashScreenViewBoxFit viewBoxFit = pathAttr.getEffectiveViewBoxFit();

                // The Width fits scale both axes uniformly so the view-box width fills the
                // rectangle's width, then set the height to the scaled view-box height, centred or
                // pinned to the top or bottom. The Height fits do the same along the other axis.
                // Example: rect 200×100 with view box 100×100. WidthCenter gives scale 2 and
                // height 200, so heightDiff is −50 and the rectangle grows 50 above and 50 below.
                // HeightCenter gives scale 1 and width 100, trimming 50 from each side.
                switch (viewBoxFit) {
                    case WidthCenter: {
                        float scaledHeight = fitWidth(rect, vbWidth, scaleX, scaleY, vbHeight);
                        float heightDiff = (rect.height() - scaledHeight) / 2;
                        rect.top += heightDiff;
                        rect.bottom -= heightDiff;
                        break;
                    }
                    case WidthTop: {
                        float scaledHeight = fitWidth(rect, vbWidth, scaleX, scaleY, vbHeight);
                        rect.bottom = rect.top + scaledHeight;
                        break;
                    }
                    case WidthBottom: {
                        float scaledHeight = fitWidth(rect, vbWidth, scaleX, scaleY, vbHeight);
                        rect.top = rect.bottom - scaledHeight;
                        break;
                    }
                    case HeightCenter: {
                        float scaledWidth = fitHeight(rect, vbHeight, scaleX, scaleY, vbWidth);
                        float widthDiff = (rect.width() - scaledWidth) / 2;
                        rect.left += widthDiff;
                        rect.right -= widthDiff;
                        break;
                    }
                    case HeightLeft: {
                        float scaledWidth = fitHeight(rect, vbHeight, scaleX, scaleY, vbWidth);
                        rect.right = rect.left + scaledWidth;
                        break;
                    }
                    case HeightRight: {
                        float scaledWidth = fitHeight(rect, vbHeight, scaleX, scaleY, vbWidth);
                        rect.left = rect.right - scaledWidth;
                        break;
                    }
                    // Each axis is scaled on its own here, stretching the view box over the whole
                    // rectangle; rect itself is left as it is.
                    case WidthAndHeight:
                        scaleX.element = rect.width() / vbWidth;
                        scaleY.element = rect.height() / vbHeight;
                        break;
                    // An unlisted fit reports a failure and returns before ref is written.
                    default:
                        ErrorLog.fail();
                        return;
                }

                // ref receives the fitted rectangle's top-left corner, both scale factors and the
                // view box as a RectF (minX, minY, minX+width, minY+height). For example, min
                // 10,20 with size 100×50 becomes (10,20)-(110,70).
                ref.left = rect.left;
                ref.top = rect.top;
                ref.scaleX = scaleX.element;
                ref.scaleY = scaleY.element;
                ref.viewBox.set(vbMinX, vbMinY, vbMinX + vbWidth, vbMinY + vbHeight);
            }
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            // Any attribute other than PathAttr gives an empty path rather than null.
            if (!(attr instanceof FlashScreenCellShapeAttr.PathAttr)) {
                return new Path();
            }
            else {
                String pathData = ((FlashScreenCellShapeAttr.PathAttr)attr).getEffectivePathData();
                try {
                    Path path = new Path();

                    // The path string is parsed into nodes with the androidx PathParser, and the
                    // nodes are then replayed into path.
                    PathParser.PathDataNode[] segments = PathParser.createNodesFromPathData(pathData);
                    try {
                        PathParser.nodesToPath(segments, path);
                    }
                    catch (RuntimeException ecx) {
                        // A failure while replaying is rethrown with the path data in the message,
                        // so the log written below shows which string failed.
                        throw new RuntimeException("Error in parsing " + pathData, ecx);
                    }
                    // Without a fill rule, the Path keeps its default fill type, which for
                    // android.graphics.Path is WINDING.
                    FlashScreenPathFillRule fillRule = ((FlashScreenCellShapeAttr.PathAttr)attr).getFillRule();
                    if (fillRule != null) {
                        path.setFillType(fillRule.getFillType());
                    }
                    return path;
                }
                catch (Exception ecx) {
                    // Any exception from parsing or replaying is logged and null is returned.
                    // Malformed data therefore gives null, while a wrong attribute type gives an
                    // empty path.
                    AppLog.logger.logException(ecx);
                    return null;
                }
            }
        }

        // Sets both scale factors to the rect width divided by the view-box width, and returns the
        // view-box height at that scale. Rect width 300 with view box 150×40 gives scale 2 and
        // height 80. rect itself isn't changed.
        private static float fitWidth(RectF rect, float vbWidth, FloatRef scaleX, FloatRef scaleY, float vbHeight) {
            float scale = rect.width() / vbWidth;
            scaleX.element = scale;
            scaleY.element = scale;

            float scaledHeight = scale * vbHeight;
            return scaledHeight;
        }

        // The same as fitWidth along the other axis. Rect height 90 with view box 60×30 gives
        // scale 3 and width 180.
        private static float fitHeight(RectF rect, float vbHeight, FloatRef scaleX, FloatRef scaleY, float vbWidth) {
            float scale = rect.height() / vbHeight;
            scaleX.element = scale;
            scaleY.element = scale;

            float scaledWidth = scale * vbWidth;
            return scaledWidth;
        }
    },
    Circle(
        FlashScreenCellShapeAttrType.Arc,
        R.string.flash_screen_shape_circle_desc,
        R.drawable.ic_shape_circle,
        false,
        true,
        false,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);

            FlashScreenCellBaseSide baseSide = null;
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
            if (baseSideAttr != null) {
                baseSide = baseSideAttr.getBaseSide();
            }
            // The base side comes from the attribute, or is null when attr isn't a BaseSideAttr.
            // The ellipse drawn below over drawRect is round only if the rectangle is square after
            // this step.
            FlashScreenCellShapeKt.applyBaseSide(rect, baseSide);
        }

        @Override
        public Boolean getIsMakeSquareRect(FlashScreenCellShapeAttr attr) {
            return true;
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            Path path = new Path();
            path.addArc(drawRect, 0, 360);
            return path;
        }
    },
    Oval(
        FlashScreenCellShapeAttrType.Arc,
        R.string.flash_screen_shape_oval_desc,
        R.drawable.ic_shape_oval,
        true,
        true,
        false,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Boolean getIsMakeSquareRect(FlashScreenCellShapeAttr attr) {
            // Oval never asks for a square rectangle and applies no base side, so its ellipse
            // follows the rectangle's aspect ratio.
            return false;
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            Path path = new Path();
            path.addArc(drawRect, 0, 360);
            return path;
        }
    },
    EquilateralTriangle(
        FlashScreenCellShapeAttrType.BaseSide,
        R.string.flash_screen_shape_equilateral_triangle_desc,
        R.drawable.ic_shape_regular_polygon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            FlashScreenCellBaseSide baseSide = null;
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
            if (baseSideAttr != null) {
                baseSide = baseSideAttr.getBaseSide();
            }
            FlashScreenCellShapeKt.applyBaseSide(rect, baseSide);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            // pathRect is not set here; getRegularPolygonPath writes the bounds of the triangle's
            // circumcircle into it.
            return getRegularPolygonPath(drawRect, attr, 3, pathRect);
        }
    },
    Square(
        FlashScreenCellShapeAttrType.BaseSide,
        R.string.flash_screen_shape_square_desc,
        R.drawable.ic_shape_regular_polygon,
        false,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            // Square applies a base side but doesn't override getIsMakeSquareRect, so it reports
            // null there.
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            FlashScreenCellBaseSide baseSide = null;
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
            if (baseSideAttr != null) {
                baseSide = baseSideAttr.getBaseSide();
            }
            FlashScreenCellShapeKt.applyBaseSide(rect, baseSide);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);

            return FlashScreenCellShapeKt.rectPath(drawRect);
        }
    },
    EquilateralTriangleLeft(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_equilateral_triangle_desc,
        R.drawable.ic_shape_regular_polygon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            // The base side is fixed at Left instead of being read from attr.
            FlashScreenCellShapeKt.applyBaseSide(rect, FlashScreenCellBaseSide.Left);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            // A Left BaseSideAttr is built here, so the polygon helper uses the Left layout
            // whatever the caller's attr holds.
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = new FlashScreenCellShapeAttr.BaseSideAttr(FlashScreenCellBaseSide.Left, FlashScreenCellType.Shape, null, null, FlashScreenCellShapeAttrType.BaseSide);
            return getRegularPolygonPath(drawRect, baseSideAttr, 3, pathRect);
        }
    },
    EquilateralTriangleBottom(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_equilateral_triangle_desc,
        R.drawable.ic_shape_regular_polygon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
            // The base side is fixed at Bottom instead of being read from attr.
            FlashScreenCellShapeKt.applyBaseSide(rect, FlashScreenCellBaseSide.Bottom);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            // A Bottom BaseSideAttr is built here, so the caller's attr has no effect on the
            // triangle.
            FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = new FlashScreenCellShapeAttr.BaseSideAttr(FlashScreenCellBaseSide.Bottom, FlashScreenCellType.Shape, null, null, FlashScreenCellShapeAttrType.BaseSide);
            return getRegularPolygonPath(drawRect, baseSideAttr, 3, pathRect);
        }
    },
    IsoscelesTriangleLeft(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_isosceles_triangle_desc,
        R.drawable.ic_shape_isosceles_triangle,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            // The same three points as IsoscelesTriangle with a Left base edge, listed starting
            // from the apex.
            return FlashScreenCellShapeKt.pointsPath(CollectionOpsKt.asList(
                new PointF(drawRect.right, drawRect.top + drawRect.height() / 2f),
                new PointF(drawRect.left, drawRect.bottom),
                new PointF(drawRect.left, drawRect.top)
            ));
        }
    },
    RightTriangleLeftTop(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_right_triangle_desc,
        R.drawable.ic_shape_right_triangle_top_left,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            // The same three points as RightTriangle with TopLeft, with the right angle at (left,
            // top).
            return FlashScreenCellShapeKt.pointsPath(CollectionOpsKt.asList(
                new PointF(drawRect.left, drawRect.bottom),
                new PointF(drawRect.left, drawRect.top),
                new PointF(drawRect.right, drawRect.top)
            ));
        }
    },
    RightTriangleLeftBottom(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_right_triangle_desc,

        R.drawable.ic_shape_right_triangle_bottom_left,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            pathRect.set(drawRect);
            // The same three points, in the same order, as RightTriangle with BottomLeft, with the
            // right angle at (left, bottom).
            return FlashScreenCellShapeKt.pointsPath(CollectionOpsKt.asList(
                new PointF(drawRect.left, drawRect.bottom),
                new PointF(drawRect.left, drawRect.top),
                new PointF(drawRect.right, drawRect.bottom)
            ));
        }
    },
    Pentagon(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_regular_polygon_desc,
        R.drawable.ic_shape_pentagon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            return null;
        }
    },
    Hexagon(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_regular_polygon_desc,
        R.drawable.ic_shape_hexagon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            return null;
        }
    },
    Heptagon(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_regular_polygon_desc,
        R.drawable.ic_shape_heptagon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            return null;
        }
    },
    Octagon(
        FlashScreenCellShapeAttrType.Default,
        R.string.flash_screen_shape_regular_polygon_desc,
        R.drawable.ic_shape_octagon,
        true,
        true,
        true,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            return null;
        }
    },
    FlashScreen(
        FlashScreenCellShapeAttrType.FlashScreen,
        R.string.flash_screen_shape_flash_screen_desc,
        R.drawable.ic_flash_screen,
        true,

        true,
        false,
        true,
        false
    ) {
        @Override
        public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
            FlashScreenCellShapeKt.applyRotation(attr, ref, rect);
        }

        @Override
        public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect) {
            // Like Rectangle, the outline is the whole draw rectangle.
            pathRect.set(drawRect);
            return FlashScreenCellShapeKt.rectPath(drawRect);
        }
    };

    /**
     * The flags are stored as given. Among the entries here, only Path passes true for
     * isViewBoxShape, every entry passes true for isRotateApplicable, and each entry using the
     * Default attribute type passes true for isDeprecated.
     */
    FlashScreenCellShape(FlashScreenCellShapeAttrType shapeAttrType, int descRes, int drawableRes, boolean isOrientationSensitive, boolean isRotateApplicable, boolean isRoundedCornersApplicable, boolean isDeprecated, boolean isViewBoxShape) {
        this.shapeAttrType = shapeAttrType;
        this.descRes = descRes;
        this.drawableRes = drawableRes;
        this.isOrientationSensitive = isOrientationSensitive;
        this.isRotateApplicable = isRotateApplicable;
        this.isRoundedCornersApplicable = isRoundedCornersApplicable;
        this.isDeprecated = isDeprecated;
        this.isViewBoxShape = isViewBoxShape;
    }

    /**
     * Each call builds a new FlashScreenCellShapeInfo that pairs this entry with whatever its
     * attribute type's makeDefaultAttr returns.
     */
    public final FlashScreenCellShapeInfo getDefaultShapeInfo() {
        return new FlashScreenCellShapeInfo(this, shapeAttrType.makeDefaultAttr());
    }

    /**
     * Adjusts drawRect in place before drawing. Each entry calls applyRotation first, and Path
     * also writes the view-box scaling into ref.
     */
    abstract public void getDrawRectangle(FlashScreenCellShapeAttr attr, RotationState ref, RectF drawRect);

    /**
     * Null means the shape gives no answer. Arc, RegularPolygon, Star, Circle and Oval override
     * this, and Arc's getDrawRectangle is the only reader here, comparing the result with true.
     */
    public Boolean getIsMakeSquareRect(FlashScreenCellShapeAttr attr) {
        return null;
    }

    /**
     * Builds the outline inside drawRect and writes its bounds into pathRect. Most entries copy
     * drawRect, while the regular-polygon entries write the square around their circumcircle.
     */
    abstract public Path getPath(FlashScreenCellShapeAttr attr, RectF drawRect, RectF pathRect);

    /**
     * Built once from values(), so getEntries returns the same list on every call instead of the
     * new array values() creates each time.
     */
    private static final EnumEntries<FlashScreenCellShape> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FlashScreenCellShape> getEntries() {
        return ENTRIES;
    }

    public static final Companion Companion = new Companion();

    /** Companion.polarToPoint, for Kotlin callers, which see Companion as the nested class. */
    public static PointF polarToPoint(float r, float degrees) {
        return Companion.polarToPoint(r, degrees);
    }

    public final FlashScreenCellShapeAttrType getShapeAttrType() {
        return shapeAttrType;
    }
    private final FlashScreenCellShapeAttrType shapeAttrType;

    public final int getDescRes() {
        return descRes;
    }
    private final int descRes;

    public final int getDrawableRes() {
        return drawableRes;
    }
    private final int drawableRes;

    public final boolean isOrientationSensitive() {
        return isOrientationSensitive;
    }
    private final boolean isOrientationSensitive;

    /**
     * Rotating the whole cell is allowed for every shape, while rotating the shape within its cell
     * follows the per-entry flag. An unlisted type reports a failure and returns false.
     */
    public final boolean isRotateApplicable(CellTransform.RotateType rotateType) {
        switch (rotateType) {
            case Cell:
                return true;
            case Shape:
                return isRotateApplicable;
            default:
                ErrorLog.fail();
                return false;
        }
    }

    public final boolean isRotateApplicable() {
        return isRotateApplicable;
    }

    private final boolean isRotateApplicable;

    public final boolean isRoundedCornersApplicable() {
        return isRoundedCornersApplicable;
    }
    private final boolean isRoundedCornersApplicable;

    public final boolean isDeprecated() {
        return isDeprecated;
    }
    private final boolean isDeprecated;

    public final boolean isViewBoxShape() {
        return isViewBoxShape;
    }
    private final boolean isViewBoxShape;

    public static final class Companion {
        private Companion() { }

        public final PointF polarToPoint(float r, float degrees) {
            // Polar conversion with y pointing up: 0° is +x and 90° is +y, so r 10 at 90° gives
            // about (0, 10). Callers subtract the y part from a screen y.
            double radians = Math.toRadians(degrees);
            PointF pointF = new PointF(r * (float) Math.cos(radians), r * (float) Math.sin(radians));
            return pointF;
        }

        public final float cornerRadius(RectF bnd, float baseFraction) {
            // Scales the shorter side; a 200×100 rectangle with fraction 0.1 gives 10.
            return Math.min(bnd.width(), bnd.height()) * baseFraction;
        }
    }

    /**
     * Radius of the circle through every vertex of a regular polygon with this side length: length
     * / (2·sin(π/sides)). A triangle of side 100 gives about 57.74.
     */
    private static final float getRegularPolygonPath$circumradius(int sides, float length) {
        return (float) (length / (Math.sin(Math.PI / sides) * 2.0));
    }

    /**
     * Angle in degrees, from atan2, of the vector between center and edgePoint, with y differences
     * taken in screen coordinates as given. When the point lies up-right or down-left of the
     * centre, the vector is reversed before the angle is taken.
     */
    private static final float getRegularPolygonPath$initialDegrees(PointF center, PointF edgePoint) {
        ObjectPair v;
        if ((edgePoint.x > center.x && edgePoint.y < center.y) || (edgePoint.x < center.x && edgePoint.y > center.y)) {
            v = new ObjectPair(center.x - edgePoint.x, center.y - edgePoint.y);
        } else {
            v = new ObjectPair(edgePoint.x - center.x, edgePoint.y - center.y);
        }
        float degv1 = (float) Math.toDegrees((float) Math.atan2(((Number) v.second).floatValue(), ((Number) v.first).floatValue()));
        return degv1;
    }
    /**
     * Distance from the centre to the midpoint of each side: (length/2)·cot(π/sides). A triangle
     * of side 100 gives about 28.87.
     */
    private static final float getRegularPolygonPath$inradius(int sides, float length) {
        return (float) ((length / 2.0f) * (1.0 / Math.tan(Math.PI / sides)));
    }

    /**
     * Lays out a regular polygon whose side length is the rectangle's width (Top/Bottom) or height
     * (Left/Right), with one side lying on that edge of drawRect. For Center, the polygon is
     * inscribed in a circle whose radius is half the height.
     */
    public final Path getRegularPolygonPath(RectF drawRect, FlashScreenCellShapeAttr attr, int sides, RectF pathRect) {
        float boundsWidth = drawRect.width();
        float boundsHeight = drawRect.height();
        float sideAngleDegrees = 360.0f / sides;
        FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (attr instanceof FlashScreenCellShapeAttr.BaseSideAttr) ? ((FlashScreenCellShapeAttr.BaseSideAttr) attr) : null;
        // The base side comes from a BaseSideAttr, or from the companion default when there is
        // none.
        FlashScreenCellBaseSide baseSide = (baseSideAttr != null ? baseSideAttr.getBaseSide() : null);
        if (baseSide == null) {
            baseSide = FlashScreenCellBaseSide.Companion.getDefault();
        }
        // Circumradius, center point and angle of the first vertex
        Triple params;
        switch (baseSide) {
            case Top:
            case Bottom:
                // sqrt(R² − r²) equals half a side, so the centre is horizontally halfway along
                // the width. It sits one inradius below the top, or above the bottom, so that side
                // lies on the edge. For a triangle of side 100 with Top: r ≈ 28.87, R ≈ 57.74,
                // centre (left+50, top+28.87).
                float inradius = getRegularPolygonPath$inradius(sides, boundsWidth);
                float circumradius = getRegularPolygonPath$circumradius(sides, boundsWidth);
                PointF center = new PointF(drawRect.left + (float) Math.sqrt((circumradius * circumradius) - (inradius * inradius)), baseSide == FlashScreenCellBaseSide.Top ? drawRect.top + inradius : drawRect.bottom - inradius);
                // Continuing the example: (right, top) is up-right of the centre, so the vector is
                // reversed to (−50, 28.87) and atan2 gives 150°. polarToPoint at 150°, after the y
                // flip, lands on (left, top). The next vertices, at 270° and 390°, are (left+50,
                // top+86.6) and (right, top).
                float initialDegrees = getRegularPolygonPath$initialDegrees(center, baseSide == FlashScreenCellBaseSide.Top ? new PointF(drawRect.right, drawRect.top) : new PointF(drawRect.left, drawRect.bottom));
                params = new Triple(Float.valueOf(circumradius), center, Float.valueOf(initialDegrees));
                break;
            case Left:
            case Right:
                float inradius2 = getRegularPolygonPath$inradius(sides, boundsHeight);
                float circumradius2 = getRegularPolygonPath$circumradius(sides, boundsHeight);
                // Left and Right mirror this with the height as the side length. The centre is one
                // inradius in from the left or right edge and half a side below the top.
                PointF center2 = new PointF(baseSide == FlashScreenCellBaseSide.Left ? drawRect.left + inradius2 : drawRect.right - inradius2, drawRect.top + ((float) Math.sqrt((circumradius2 * circumradius2) - (inradius2 * inradius2))));
                PointF edgePoint = baseSide == FlashScreenCellBaseSide.Left ? new PointF(drawRect.left, drawRect.top) : new PointF(drawRect.right, drawRect.bottom);
                float initialDegrees2 = getRegularPolygonPath$initialDegrees(center2, edgePoint);
                params = new Triple(Float.valueOf(circumradius2), center2, Float.valueOf(initialDegrees2));
                break;
            case Center:
                float md = boundsHeight / 2.0f;
                PointF center3 = new PointF(drawRect.left + md, drawRect.top + md);
                // Uses half the height as the circumradius, with the centre measured from the
                // top-left corner. For an even number of sides, the start is turned by half a side
                // angle: a hexagon (60° per side) starts 30° further on and a square 45°, while
                // odd counts get no offset.
                float initialDegrees3 = (FlashScreenCellShapeKt.getPolarDegrees(0.0f) + ((((sides + 1) % 2) * sideAngleDegrees) / 2.0f));
                params = new Triple(Float.valueOf(md), center3, Float.valueOf(initialDegrees3));
                break;
            default:
                // An unlisted base side reports a failure and returns null, leaving pathRect
                // untouched.
                ErrorLog.fail();
                return null;
        }
        float r = ((Number) params.getFirst()).floatValue();
        PointF centerPoint = (PointF) params.getSecond();
        float initialDegrees4 = ((Number) params.getThird()).floatValue();
        float x = centerPoint.x;
        float y = centerPoint.y;
        int sideIndex = 1;
        Path path = new Path();
        path.setFillType(EVEN_ODD);
        PointF point = Companion.polarToPoint(r, initialDegrees4);
        path.moveTo(x + point.x, y - point.y);
        // Vertex i lies at initialDegrees + i·sideAngle for i from 1 to sides. The last one is the
        // start plus 360°, so the outline returns to its first point before close().
        if (sideIndex <= sides) {
            while (true) {
                float pointDegrees = (sideAngleDegrees * sideIndex) + initialDegrees4;
                PointF pf = Companion.polarToPoint(r, pointDegrees);
                float px = pf.x;
                float py = pf.y;
                path.lineTo(x + px, y - py);
                if (sideIndex == sides) {
                    break;
                }
                sideIndex++;
            }
        }
        path.close();
        // pathRect is the square around the circumcircle and can reach past drawRect. For the Top
        // triangle above, it spans top−28.87 to top+86.6 and left−7.74 to left+107.74.
        pathRect.set(x - r, y - r, x + r, y + r);
        return path;
    }
}
