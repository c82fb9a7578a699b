package com.nordavik.flashlight.service.model;

import java.lang.reflect.Type;

import unnamed.DeserializationContext;
import unnamed.DeserializationContextImpl;
import unnamed.ElementDeserializer;
import unnamed.JsonNode;
import unnamed.JsonObject;
import unnamed.TreeAdapter;

/**
 * Picks the concrete shape attribute type from the "shapeAttrType" field and lets that type read
 * the object.
 */
public final class FlashScreenCellShapeAttrDeserializer implements ElementDeserializer {
    @Override
    public FlashScreenCellShapeAttr deserialize(JsonNode json, Type typeOfT, DeserializationContext context) {
        json.getClass();
        context.getClass();
        JsonObject jsonObject = json.asObject();
        // The context must be a DeserializationContextImpl whose adapter is a TreeAdapter, or the
        // casts throw.
        JsonNode shapeAttrTypeJson = jsonObject.getElement("shapeAttrType");
        // The attribute type is read through the converter of the adapter owning this context.
        FlashScreenCellShapeAttrType flashScreenCellShapeAttrType = (FlashScreenCellShapeAttrType) ((TreeAdapter) ((DeserializationContextImpl) context).adapter).converter
                .fromTree(shapeAttrTypeJson, FlashScreenCellShapeAttrType.class);
        // A null type result falls back to Alignment.
        if (flashScreenCellShapeAttrType == null) {
            flashScreenCellShapeAttrType = FlashScreenCellShapeAttrType.Alignment;
        }
        return flashScreenCellShapeAttrType.deserialize(jsonObject, context);
    }
}
