/*
 * Reads a layer rotation angle from a Gson JSON object through the deserialization context and
 * turns it into a FlashScreenRotate. The "layerRotation" property takes precedence, with
 * "drawingRotation" as the fallback.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import kotlin.jvm.internal.Intrinsics;

public final class FlashLayerDeserializerKt {
    public static final FlashScreenRotate get67LayerRotation(JsonDeserializationContext context, JsonObject ro) {
        context.getClass();
        ro.getClass();

        Float rotationAngle = (Float) context.deserialize(ro.get("layerRotation"), float.class);
        if (rotationAngle == null) {
            // This is consulted only when "layerRotation" is absent or deserializes to null.
            rotationAngle = (Float) context.deserialize(ro.get("drawingRotation"), float.class);
        }

        // A missing angle or an angle equal to 0 returns null. Any other value produces a
        // FlashScreenRotate.
        return rotationAngle != null && !Intrinsics.areEqual(rotationAngle, 0F) ? new FlashScreenRotate(rotationAngle, null, 2, null) : null;
    }
}
