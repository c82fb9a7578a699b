package com.nordavik.flashlight.service.model;

import unnamed.Intrinsics;
import unnamed.JsonDeserializationContext;
import unnamed.JsonObject;
import unnamed.n33;

public final class FlashLayerDeserializerKt {
    /**
     * layerRotation takes precedence over drawingRotation.
     */
    public static final FlashScreenRotate get67LayerRotation(JsonDeserializationContext context, JsonObject ro) {
        context.getClass();
        ro.getClass();

        n33 contextImpl = (n33) context;
        Float rotationAngle = (Float) contextImpl.g(ro.B("layerRotation"), float.class);
        if (rotationAngle == null) {
            rotationAngle = (Float) contextImpl.g(ro.B("drawingRotation"), float.class);
        }

        // Only an angle equal to 0 returns null. Any other value, including a missing angle,
        // produces a FlashScreenRotate.
        return !Intrinsics.areEqual(rotationAngle, 0F) ? new FlashScreenRotate(rotationAngle, null, 2, null) : null;
    }
}
