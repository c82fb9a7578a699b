/*
 * Helper shared by the Material and Extension deserializers that builds a fallback rotation from
 * the drawingRotation property.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import androidx.annotation.Nullable;

import unnamed.Preconditions2;

public final class FlashScreenDeserializerKt {
    @Nullable
    public static FlashScreenRotate get67DrawingRotation(JsonDeserializationContext context,
                                                         JsonObject jsonObject) {
        // Rotation from the drawingRotation property, or null when it is missing or zero
        var degrees = context.<Float>deserialize(jsonObject.get("drawingRotation"),
                float.class);
        if (degrees != null && !Preconditions2.equalsFloat(degrees, 0)) {
            return new FlashScreenRotate(degrees, null, 2, null);
        } else {
            return null;
        }
    }
}
