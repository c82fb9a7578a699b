/*
 * Builds a CellRotations during JSON deserialization from two sources. The explicitly given rotate
 * and rotateShape always win; JSON only fills a slot that is still null. The JSON side reads a
 * "rotations" object first and falls back to a single "rotation" number, which is taken as the
 * cell rotation.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;


public final class BaseCellInfoKt {
    public static final CellRotations get67Rotations(JsonDeserializationContext $this$get_67Rotations, JsonObject jsonObject, FlashScreenRotate rotate, FlashScreenRotate rotateShape) {
        CellRotations rotations = new CellRotations(rotate, rotateShape);
        FlashScreenCellRotations cellRotations = null;
        JsonElement rotationsElement = jsonObject.get("rotations");

        if (rotationsElement != null)
            cellRotations = (FlashScreenCellRotations) $this$get_67Rotations.deserialize(rotationsElement, FlashScreenCellRotations.class);

        if (cellRotations == null) {
            JsonElement rotationElement = jsonObject.get("rotation");
            Float degrees = (Float) $this$get_67Rotations.deserialize(rotationElement, Float.TYPE);

            if (degrees != null)
                cellRotations = new FlashScreenCellRotations(degrees, null, 2, null);
        }

        // A rotations object that reports no rotation is discarded, so neither slot is filled from
        // it.
        if (cellRotations == null || !cellRotations.getHasRotation())
            cellRotations = null;

        if (cellRotations != null) {
            Float r = cellRotations.getCellRotation();
            if (r != null) {
                // Java's % keeps the sign, so 450 becomes 90, -90 stays -90, and 360 becomes 0 and
                // is not set.
                float degrees = r.floatValue() % 360.0f;
                if (degrees != 0 && rotate == null)
                    rotations.setRotate(new FlashScreenRotate(degrees, null, 2, null));
            }
        }

        if (cellRotations != null) {
            Float r2 = cellRotations.getShapeRotation();
            if (r2 != null) {
                float degrees2 = r2.floatValue() % 360.0f;
                // The same normalization applies to the shape rotation, which is used only if no
                // rotateShape was passed in.
                if (degrees2 != 0 && rotateShape == null)
                    rotations.setRotateShape(new FlashScreenRotate(degrees2, null, 2, null));
            }
        }

        return rotations;
    }
}
