/*
 * Builds a full FlashScreenCellInfo from a Gson JSON object. BaseCellInfo.Companion.deserialize
 * supplies the fields that full cells and overrides share.
 * CellTransform.Material.Companion.deserializeTransform and BaseCellInfoKt.get67Rotations supply
 * the transform groups. Span, shape repeats, click data and a legacy shape are read here through
 * the Gson context. Every value is unpacked into a local first and then passed by position to one
 * constructor call, so the order there must match the FlashScreenCellInfo constructor.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtil;

public final class FlashScreenCellInfoDeserializer implements JsonDeserializer {
    @Override // unnamed.JsonDeserializer
    public final FlashScreenCellInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // getClass() on both arguments works as a null check: a null element or context throws
        // NullPointerException before any field is read.
        jsonElement.getClass();
        jsonDeserializationContext.getClass();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement elem = jsonObject.get("span");
        FlashScreenCellSpan object = (FlashScreenCellSpan) jsonDeserializationContext.deserialize(elem, FlashScreenCellSpan.class);
        // Reads the fields shared with overrides. Its shape info can be null when the JSON carries
        // only the legacy "shape" field.
        BaseCellInfo deserialize = BaseCellInfo.Companion.deserialize(jsonObject, jsonDeserializationContext);
        FlashScreenCellShapeInfo cellShapeInfo = deserialize.getShapeInfo();
        // Shape info comes from BaseCellInfo first. Failing that, the legacy "shape" is mapped
        // through mapObsoleteShapes, or else wrapped with a null second argument. With no legacy
        // shape either, the cell keeps null shape info.
        if (cellShapeInfo == null) {
            // Older data stores a plain shape instead of shape info
            JsonElement elem2 = jsonObject.get("shape");
            FlashScreenCellShape cellShape = (FlashScreenCellShape) jsonDeserializationContext.deserialize(elem2, FlashScreenCellShape.class);
            if (cellShape != null) {
                cellShapeInfo = FlashScreenCellShapeInfoDeserializer.Companion.mapObsoleteShapes(cellShape, null);
                if (cellShapeInfo == null) {
                    cellShapeInfo = new FlashScreenCellShapeInfo(cellShape, null);
                }
            } else {
                cellShapeInfo = null;
            }
        }
        JsonElement element = jsonObject.get("shapeRepeats");
        // Only a real JSON array is used. A missing key or any other element type leaves
        // shapeRepeats null.
        JsonArray jsonArray = element instanceof JsonArray ? (JsonArray) element : null;
        ArrayList shapeRepeats = null;
        if (jsonArray != null) {
            ArrayList shapeRepeats2 = new ArrayList(CollectionUtil.collectionSizeOrDefault(jsonArray, 10));
            Iterator it = jsonArray.iterator();
            while (it.hasNext()) {
                JsonElement e = (JsonElement) it.next();
                // Each element is deserialized through the context in array order, so the repeats
                // keep their JSON order.
                shapeRepeats2.add((FlashScreenShapeRepeat) jsonDeserializationContext.deserialize(e, FlashScreenShapeRepeat.class));
            }
            shapeRepeats = new ArrayList(shapeRepeats2);
        }
        // deserializeTransform yields a pair. The first part holds translate, skew, scale canvas,
        // rotate and rotation repeats. The second is a separate FlashScreenRotate, which goes into
        // get67Rotations together with the first part's rotate.
        CellTransform.Companion.TransformData rotations = CellTransform.Material.Companion.deserializeTransform(jsonObject, jsonDeserializationContext);
        FlashTransform.Companion.TransformData cellTransform = rotations.component1();
        FlashScreenRotate cellAlphaTransform = rotations.component2();

        FlashScreenTranslate cellTranslate = cellTransform.component1();
        FlashScreenSkew cellSkew = cellTransform.component2();
        FlashScreenScaleCanvas cellScaleCanvas = cellTransform.component3();
        FlashScreenRotate cellRotate = cellTransform.component4();
        List<FlashScreenRotationRepeat> cellRotationRepeats = cellTransform.component5();

        // The two rotations returned here, not cellRotate or cellAlphaTransform, are what reach
        // the constructor.
        CellRotations cellRotations = BaseCellInfoKt.get67Rotations(jsonDeserializationContext, jsonObject, cellRotate, cellAlphaTransform);
        FlashScreenRotate cellRotate6 = cellRotations.component1();
        FlashScreenRotate cellRotate7 = cellRotations.component2();

        JsonElement elem3 = jsonObject.get("onClickData");
        FlashViewCellOnClickData cellOnClickData = (FlashViewCellOnClickData) jsonDeserializationContext.deserialize(elem3, FlashViewCellOnClickData.class);
        FlashScreenCellSpan span = object;

        ArrayList cellShapeRepeats;
        // An empty "shapeRepeats" array becomes null, so [] and an absent key give the same cell.
        if (shapeRepeats == null || shapeRepeats.isEmpty()) {
            cellShapeRepeats = null;
        } else {
            cellShapeRepeats = shapeRepeats;
        }
        Integer num = deserialize.getColor();
        // A missing color becomes 0, so the full cell gets a primitive int color. The override
        // deserializer passes the nullable Integer through instead.
        int color = num != null ? num.intValue() : 0;
        FlashScreenCellStrokeInfo strokeInfo = deserialize.getStrokeInfo();
        FlashScreenCellMarginPercents marginPercents = deserialize.getMarginPercents();
        FlashScreenCellPositionPercents positionPercents = deserialize.getPositionPercents();
        FlashScreenCellScalePercents scalePercents = deserialize.getScalePercents();
        FlashScreenCellSizePercents sizePercents = deserialize.getSizePercents();
        FlashScreenCellPaddingPercents paddingPercents = deserialize.getPaddingPercents();
        FlashScreenCellPaddingPercents paddingUnits = deserialize.getPaddingUnits();
        Float cornerRadiusPercent = deserialize.getCornerRadiusPercent();
        // Arguments are positional. Several neighbours share a type: the two FlashScreenRotate
        // values from get67Rotations, and paddingPercents and paddingUnits. Swapping them would
        // still compile but would assign the wrong values.
        return new FlashScreenCellInfo(span, cellShapeInfo, cellShapeRepeats, color, strokeInfo, marginPercents, positionPercents, scalePercents, sizePercents, cellTranslate, cellSkew, cellScaleCanvas, cellRotate6, cellRotate7, cellRotationRepeats, paddingPercents, paddingUnits, cornerRadiusPercent, cellOnClickData);
    }
}
