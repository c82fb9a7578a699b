package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import unnamed.ErrorLog;

/**
 * Reads the layer type from the flashLayerType property, falling back to the flashScreenType
 * property when it is missing. If neither exists the layer is treated as Material.
 */
public final class FlashLayerDeserializer implements JsonDeserializer {
    @Override
    public FlashLayer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        json.getClass();
        context.getClass();

        JsonObject ro = json.getAsJsonObject();
        // values are read through the backing object of the concrete context
        FlashLayerType flashLayerType = (FlashLayerType) context.deserialize(ro.get("flashLayerType"), FlashLayerType.class);
        if (flashLayerType == null) {
            flashLayerType = (FlashLayerType) context.deserialize(ro.get("flashScreenType"), FlashLayerType.class);
            if (flashLayerType == null) {
                flashLayerType = FlashLayerType.Material;
            }
        }

        // flashLayerType is never null here because of the Material fallback above.
        switch (flashLayerType) {
            case Material:
                // Deserializes into the concrete subclass rather than FlashLayer, so the subtype's
                // own fields are filled.
                return (FlashLayer) context.deserialize(ro, FlashLayer.Material.class);
            case Extension:
                return (FlashLayer) context.deserialize(ro, FlashLayer.Extension.class);
            default:
                ErrorLog.onUnmatchedCase();
                // An unmatched type is logged and yields null, so callers must handle a null
                // layer.
                return null;
        }
    }
}
