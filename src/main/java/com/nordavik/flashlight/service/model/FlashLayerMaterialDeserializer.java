/*
 * Turns a JSON object into a FlashLayer.Material by reading the layer id, attributes, cells,
 * transform, label, hidden flag and color snapshot, then passing them to the Material constructor
 * in one call. Cells come in one of two shapes. A JSON array has its paddings halved, is fitted to
 * attr's size, uses list positions as map keys and drops empty cells. A JSON object is keyed by
 * decimal index strings and read as is. Transform parts come from FlashTransform's shared helper,
 * and rotation and rotation-repeat fall back to separate fields when the helper returns null.
 * Nested types are read through the Gson context, so any adapters registered for them apply.
 */
package com.nordavik.flashlight.service.model;

import kotlin.Pair;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import unnamed.AppLog;


public final class FlashLayerMaterialDeserializer implements JsonDeserializer {
    @Override
    public FlashLayer.Material deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement layerIdElement = jsonObject.get("layerId");
        // Gson yields null for an absent layerId, which becomes 0 here.
        Integer num = (Integer) context.deserialize(layerIdElement, Integer.TYPE);
        int layerId = num != null ? num.intValue() : 0;
        JsonElement attrElement = jsonObject.get("attr");
        // attr.getSize() is the expected cell count that the array form is checked against below.
        FlashLayerAttr attr = context.deserialize(attrElement, FlashLayerAttr.class);
        JsonElement cellInfosElement = jsonObject.get("cellInfos");

        // A JSON object without a "cellInfos" member falls through to the object branch, which
        // yields an empty map.
        HashMap cellInfos = null;
        if (cellInfosElement instanceof JsonArray) {
            JsonArray cellInfosArray = (JsonArray) cellInfosElement;
            // The elements are copied into a new list, so rebuilding and trimming it never touches
            // the JSON tree.
            ArrayList cellInfoList = new ArrayList(cellInfosArray.asList());
            if (cellInfoList.isEmpty()) {
                cellInfoList = new ArrayList();
            } else {
                ArrayList readCellInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(cellInfosArray, 10));
                Iterator elementIterator = cellInfoList.iterator();
                while (elementIterator.hasNext()) {
                    JsonElement element = (JsonElement) elementIterator.next();
                    // Each element goes through FlashScreenCellInfo's own Gson mapping, and its
                    // padding object is then changed in place on the cell just read.
                    FlashScreenCellInfo cellInfo = context.deserialize(element, FlashScreenCellInfo.class);
                    FlashScreenCellPaddingPercents paddingPercents = cellInfo.getPaddingPercents();
                    if (paddingPercents != null) {
                        // Halve each stored padding percent
                        for (FlashScreenCellInfo.PaddingType paddingType : (Iterable<FlashScreenCellInfo.PaddingType>) FlashScreenCellInfo.PaddingType.getEntries()) {
                            Float f = paddingPercents.get(paddingType);
                            // For example, a stored 30.0 becomes 15.0, and a padding type with no
                            // value stays null.
                            paddingPercents.set(paddingType, f != null ? Float.valueOf(f.floatValue() / 2.0f) : null);
                        }
                    }
                    readCellInfos.add(cellInfo);
                }
                cellInfoList = new ArrayList(readCellInfos);
            }
            int size = cellInfoList.size();
            // A shorter list is only logged and kept as is, so its missing cells are simply absent
            // from the map; a longer one is logged and trimmed.
            if (size < attr.getSize()) {
                AppLog.a.error(StringsKt.trimMargin("\"Material layer read cellInfos list size mismatch (less)\n                    |read size: " + size + "\n                    |attr size: " + attr.getSize() + "\n                ", "|"));
            } else if (size > attr.getSize()) {
                AppLog.a.error(StringsKt.trimMargin("\"Material layer read cellInfos list size mismatch (more)\n                    |read size: " + size + "\n                    |attr size: " + attr.getSize() + "\n                ", "|"));
                // Drop the cells beyond the attribute's size
                int excess = size - attr.getSize();
                // For example, 12 read cells against an attr size of 9 gives an excess of 3, so
                // the last three are removed and positions 0 to 8 remain.
                for (int i = 0; i < excess; i++) {
                    cellInfoList.remove(cellInfoList.size() - 1);
                }
            }
            // Each cell is paired with its list position, so a list {a, b, c} becomes {0=a, 1=b,
            // 2=c}.
            ArrayList indexedCellInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(cellInfoList, 10));
            Iterator cellInfoIterator = cellInfoList.iterator();
            int index = 0;
            while (cellInfoIterator.hasNext()) {
                Object next = cellInfoIterator.next();
                int nextIndex = index + 1;
                // A negative index means the counter wrapped past Integer.MAX_VALUE;
                // throwIndexOverflow throws before any pair is made.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                FlashScreenCellInfo flashScreenCellInfo = (FlashScreenCellInfo) next;
                indexedCellInfos.add(new Pair(Integer.valueOf(index), flashScreenCellInfo));
                index = nextIndex;
            }
            Map<Integer, FlashScreenCellInfo> indexedMap = MapsKt.toMap(indexedCellInfos);
            // The map is copied into a LinkedHashMap so that entries can be removed and iteration
            // stays in index order. If b from the example above is empty, the result is {0=a,
            // 2=c}, keeping the original positions instead of renumbering.
            cellInfos = new LinkedHashMap<>(indexedMap);
            // Only non-empty cells are kept
            ((LinkedHashMap<Integer, FlashScreenCellInfo>) cellInfos).entrySet().removeIf(entry -> entry.getValue().isEmpty());
        } else {
            // In the object form each member name is a cell index written in decimal. Unlike the
            // array form, padding is not halved, the count is not checked against attr and empty
            // cells are kept.
            JsonElement cellInfosMapElement = jsonObject.get("cellInfos");
            if (cellInfosMapElement != null) {
                if (cellInfosMapElement instanceof JsonObject) {
                    JsonObject cellInfosObject = (JsonObject) cellInfosMapElement;
                    Map<String, JsonElement> members = cellInfosObject.asMap();
                    if (!members.isEmpty()) {
                        Set keys = members.keySet();
                        // mapCapacity turns the member count into a HashMap capacity that avoids
                        // resizing, with 16 as the floor.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        LinkedHashMap readCellInfos = new LinkedHashMap(capacity);
                        Iterator keyIterator = keys.iterator();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            // getClass() throws NullPointerException for a null key, and parseInt
                            // throws NumberFormatException for a name such as "a".
                            key.getClass();
                            Integer cellIndex = Integer.parseInt(key);
                            JsonElement cellElement = cellInfosObject.get(key);
                            readCellInfos.put(cellIndex, context.deserialize(cellElement, FlashScreenCellInfo.class));
                        }
                        cellInfos = new LinkedHashMap(readCellInfos);
                    }
                }
            }
            // This is also reached when cellInfos is present but is neither an array nor a
            // non-empty object, so the Material always receives a map.
            if (cellInfos == null) {
                cellInfos = new HashMap();
            }
        }
        // The helper reads translate, skew, scale and rotate plus the rotation-repeat list; rotate
        // and the list may come back null and are then filled from other fields below.
        FlashTransform.Companion.TransformData transformData = FlashTransform.Material.Companion.deserializeTransform(jsonObject, context);
        FlashScreenTranslate flashScreenTranslate = transformData.component1();
        FlashScreenSkew skew = transformData.component2();
        FlashScreenScaleCanvas flashScreenScaleCanvas = transformData.component3();
        FlashScreenRotate flashScreenRotate = transformData.component4();
        List<FlashScreenRotationRepeat> rotationsRepeat = transformData.component5();
        JsonElement labelElement = jsonObject.get("label");
        String label = context.deserialize(labelElement, String.class);
        // A missing hidden member yields null rather than false, and that null is passed on to the
        // Material.
        Boolean hidden = (Boolean) context.deserialize(jsonObject.get("hidden"), Boolean.TYPE);
        // When the helper found no rotation, get67LayerRotation reads one from the same JSON
        // object.
        if (flashScreenRotate == null) {
            flashScreenRotate = FlashLayerDeserializerKt.get67LayerRotation(context, jsonObject);
        }
        FlashScreenRotate rotate = flashScreenRotate;
        if (rotationsRepeat == null) {
            // A single rotationRepeat object is wrapped in a one-element list; if it is absent
            // too, rotationsRepeat stays null.
            JsonElement rotationRepeatElement = jsonObject.get("rotationRepeat");
            FlashScreenCellRotationRepeat flashScreenCellRotationRepeat = context.deserialize(rotationRepeatElement, FlashScreenCellRotationRepeat.class);
            rotationsRepeat = flashScreenCellRotationRepeat != null ? CollectionsKt.arrayListOf(new FlashScreenRotationRepeat[]{new FlashScreenRotationRepeat(flashScreenCellRotationRepeat)}) : null;
        }
        JsonElement colorsSnapshotElement = jsonObject.get("colorsSnapshot");

        // Unlike cellInfos, colorsSnapshot stays null when the member is absent, is not an object,
        // or is an empty object; its keys are parsed as decimal indexes the same way.
        Map<Integer, FlashLayer.CellColors> colorsSnapshot = null;
        if (colorsSnapshotElement != null) {
            if (colorsSnapshotElement instanceof JsonObject) {
                JsonObject colorsObject = (JsonObject) colorsSnapshotElement;
                Map<String, JsonElement> colorMembers = colorsObject.asMap();
                if (!colorMembers.isEmpty()) {
                    Set colorKeys = colorMembers.keySet();
                    int colorCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(colorKeys, 10));
                    if (colorCapacity < 16) {
                        colorCapacity = 16;
                    }
                    LinkedHashMap readColors = new LinkedHashMap(colorCapacity);
                    Iterator colorKeyIterator = colorKeys.iterator();
                    while (colorKeyIterator.hasNext()) {
                        String colorKey = (String) colorKeyIterator.next();
                        colorKey.getClass();
                        Integer colorIndex = Integer.parseInt(colorKey);
                        JsonElement colorsElement = colorsObject.get(colorKey);
                        readColors.put(colorIndex, context.deserialize(colorsElement, FlashLayer.CellColors.class));
                    }
                    colorsSnapshot = new LinkedHashMap<>(readColors);
                }
            }
        }
        // requireNonNull throws NullPointerException if attr is absent, and the first constructor
        // argument is passed as null.
        return new FlashLayer.Material(null, layerId, flashScreenTranslate, skew, flashScreenScaleCanvas, rotate, rotationsRepeat, Objects.requireNonNull(attr), cellInfos, label, hidden, colorsSnapshot);
    }
}
