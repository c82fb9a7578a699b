package com.nordavik.flashlight.service.model;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import unnamed.RotationState;

public final class FlashScreenCellShapeKt {

    public static final float getPolarDegrees(float degrees) {
        // Examples: 0 gives 90, 90 gives 360, and 270 gives 180. The result is not wrapped into 0
        // to 360.
        return ((360F - degrees) % 360F) + 90F;
    }

    /**
     * A quarter turn of the cell's rotation swaps the rect's width and height around its centre,
     * so the turned shape still covers the cell.
     */
    public static final void applyRotation(FlashScreenCellShapeAttr attr, RotationState ref, RectF rect) {
        if (Math.abs(ref.angle % 180f) == 90f) {
            float cx = rect.centerX();
            float cy = rect.centerY();
            float halfW = rect.height() / 2f;
            float halfH = rect.width() / 2f;
            rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        }
    }

    /**
     * Shrinks rect to a square on its shorter side, kept against the base side; a null base side
     * takes the default, Center.
     */
    public static final void applyBaseSide(RectF rect, FlashScreenCellBaseSide baseSide) {
        if (baseSide == null) {
            baseSide = FlashScreenCellBaseSide.Companion.getDefault();
        }
        float size = Math.min(rect.width(), rect.height());
        float dx = rect.width() - size;
        float dy = rect.height() - size;
        switch (baseSide) {
            case Left:
                rect.set(rect.left, rect.top + dy / 2f, rect.left + size, rect.top + dy / 2f + size);
                break;
            case Right:
                rect.set(rect.right - size, rect.top + dy / 2f, rect.right, rect.top + dy / 2f + size);
                break;
            case Top:
                rect.set(rect.left + dx / 2f, rect.top, rect.left + dx / 2f + size, rect.top + size);
                break;
            case Bottom:
                rect.set(rect.left + dx / 2f, rect.bottom - size, rect.left + dx / 2f + size, rect.bottom);
                break;
            default:
                rect.inset(dx / 2f, dy / 2f);
                break;
        }
    }

    public static final Path rectPath(RectF rect) {
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        return path;
    }

    /** A closed polygon through the points in order. */
    public static final Path pointsPath(List<PointF> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        return path;
    }
}
