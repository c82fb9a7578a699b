package com.nordavik.flashlight.service.model;

import unnamed.GsonContext;
import unnamed.GsonTreeAdapter;
import unnamed.hl1;
import unnamed.jl1;
import unnamed.rl1;

public final class BaseCellInfoKt {
    /**
     * Explicit rotate and rotateShape are never overwritten; JSON only fills the null ones. The
     * newer "rotations" object is tried first, then the legacy "rotation" degrees as a cell
     * rotation.
     */
    public static final CellRotations get67Rotations(hl1 $this$get_67Rotations, rl1 jsonObject, FlashScreenRotate rotate, FlashScreenRotate rotateShape) {
        CellRotations rotations = new CellRotations(rotate, rotateShape);
        FlashScreenCellRotations cellRotations = null;
        jl1 rotationsElement = jsonObject.B("rotations");

        if (rotationsElement != null)
            cellRotations = (FlashScreenCellRotations) ((GsonTreeAdapter) ((GsonContext) $this$get_67Rotations).owner).gson
                    .fromTree(rotationsElement, FlashScreenCellRotations.class);

        if (cellRotations == null) {
            jl1 rotationElement = jsonObject.B("rotation");
            Float degrees = (Float) ((GsonContext) $this$get_67Rotations).deserialize(rotationElement, Float.TYPE);

            if (degrees != null)
                cellRotations = new FlashScreenCellRotations(degrees, null, 2, null);
        }

        // Parsed rotations that report no rotation are dropped as if absent.
        if (cellRotations == null || !cellRotations.getHasRotation())
            cellRotations = null;

        if (cellRotations != null) {
            Float r = cellRotations.getCellRotation();
            if (r != null) {
                // Reduced modulo 360: 450 becomes 90, and 360 becomes 0 and is skipped. Java %
                // keeps the sign, so -90 stays -90.
                float degrees = r.floatValue() % 360.0f;
                if (degrees != 0 && rotate == null)
                    rotations.setRotate(new FlashScreenRotate(degrees, null, 2, null));
            }
        }

        if (cellRotations != null) {
            Float r2 = cellRotations.getShapeRotation();
            if (r2 != null) {
                float degrees2 = r2.floatValue() % 360.0f;
                if (degrees2 != 0 && rotateShape == null)
                    rotations.setRotateShape(new FlashScreenRotate(degrees2, null, 2, null));
            }
        }

        return rotations;
    }
}
