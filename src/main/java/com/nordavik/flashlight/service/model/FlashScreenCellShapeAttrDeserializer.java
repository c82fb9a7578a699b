/*
 * Gson deserializer that reads the shapeAttrType field to choose a FlashScreenCellShapeAttrType,
 * then lets that type build the result from the whole object.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class FlashScreenCellShapeAttrDeserializer implements JsonDeserializer {
    @Override
    public FlashScreenCellShapeAttr deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getClass makes a null json or context fail at once with NullPointerException.
        json.getClass();
        context.getClass();
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement shapeAttrTypeJson = jsonObject.get("shapeAttrType");
        FlashScreenCellShapeAttrType flashScreenCellShapeAttrType = (FlashScreenCellShapeAttrType) context.deserialize(shapeAttrTypeJson, FlashScreenCellShapeAttrType.class);
        // When the type field deserializes to null, Alignment is used instead.
        if (flashScreenCellShapeAttrType == null) {
            flashScreenCellShapeAttrType = FlashScreenCellShapeAttrType.Alignment;
        }
        // The whole object, shapeAttrType included, is passed on with the same context.
        return flashScreenCellShapeAttrType.deserialize(jsonObject, context);
    }
}
