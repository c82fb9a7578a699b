/*
 * Builds a FlashScreenCellInfoOverride from a Gson JSON object. It uses the same BaseCellInfo,
 * deserializeTransform and get67Rotations steps as the full cell deserializer, but reads no span,
 * legacy shape, shape repeats or click data. Values pass through as read, so the color stays a
 * nullable Integer rather than defaulting to 0.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class FlashScreenCellInfoOverrideDeserializer implements JsonDeserializer {
    @Override // unnamed.JsonDeserializer
    public final FlashScreenCellInfoOverride deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // getClass() rejects a null element or context with NullPointerException.
        json.getClass();
        context.getClass();
        JsonObject jsonObject = json.getAsJsonObject();
        BaseCellInfo baseCellInfoOverride = BaseCellInfo.Companion.deserialize(jsonObject, context);
        CellTransform.Companion.TransformData transformData = CellTransform.Material.Companion.deserializeTransform(jsonObject, context);
        FlashTransform.Companion.TransformData transformData2 = transformData.component1();
        FlashScreenRotate alphaRotate = transformData.component2();
        FlashScreenTranslate translate = transformData2.component1();
        FlashScreenSkew skew = transformData2.component2();
        FlashScreenScaleCanvas scaleCanvas = transformData2.component3();
        FlashScreenRotate rotate = transformData2.component4();
        // Rotation repeats are read but discarded, since the override constructor takes no such
        // argument.
        transformData2.component5();
        CellRotations rotations = BaseCellInfoKt.get67Rotations(context, jsonObject, rotate, alphaRotate);
        FlashScreenRotate rotate6 = rotations.component1();
        FlashScreenRotate rotate7 = rotations.component2();
        // The two FlashScreenRotate arguments are the get67Rotations results, in that order. Shape
        // info is passed even when null, with no lookup of a legacy "shape" field.
        return new FlashScreenCellInfoOverride(baseCellInfoOverride.getShapeInfo(), baseCellInfoOverride.getColor(), baseCellInfoOverride.getStrokeInfo(), baseCellInfoOverride.getMarginPercents(), baseCellInfoOverride.getPositionPercents(), baseCellInfoOverride.getScalePercents(), baseCellInfoOverride.getSizePercents(), translate, skew, scaleCanvas, rotate6, rotate7, baseCellInfoOverride.getPaddingPercents(), baseCellInfoOverride.getPaddingUnits(), baseCellInfoOverride.getCornerRadiusPercent());
    }
}
