/*
 * Turns one layer-extension JSON object into a FlashLayer.Extension for Gson. It reads layerId and
 * templateId, then builds a per-cell map of FlashScreenCellInfoOverride objects. That map is taken
 * whole from cellInfoOverrides when that member is a non-empty object; otherwise it is assembled
 * field by field from shape, color, margin, scale, padding, corner-radius and rotation maps keyed
 * by cell id. The map lives in an ObjectRef shared by deserialize and getOrMakeCellInfoOverride,
 * so the helper can create it on first use and every property step adds to the same per-cell
 * objects. Transform data, hidden, rotation and a colors snapshot are read last and passed with
 * the map to the Extension constructor.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppLog;
import unnamed.CollectionUtil;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Holds no fields; all working state is local to each deserialize call, so one instance can serve
 * any number of calls.
 */
public final class FlashLayerExtensionDeserializer implements JsonDeserializer {
    /**
     * Returns the override already stored for cellId in the map held by overridesRef, or creates
     * an empty one and stores it there, so repeated calls for one cell always hand back the same
     * object to be filled in.
     */
    private static final FlashScreenCellInfoOverride getOrMakeCellInfoOverride(ObjectRef overridesRef, FlashLayerExtensionDeserializer deserializer, int cellId) {
        Map a = (Map)overridesRef.element;
        if (a != null) {
            FlashScreenCellInfoOverride override = (FlashScreenCellInfoOverride)a.get(cellId);
            if (override != null) {
                return override;
            }
        }
        // Every property argument is null, so the new override changes nothing until a setter
        // fills one field.
        FlashScreenCellInfoOverride override = new FlashScreenCellInfoOverride(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
        Map a1 = (Map)overridesRef.element;
        if (a1 != null) {
            a1.put(cellId, override);
            return override;
        }
        // The ref still holds null when cellInfoOverrides was absent or empty; the first property
        // override creates a mutable map with this single entry, and later calls find it through
        // the ref and add to it.
        overridesRef.element = MapsKt.mutableMapOf(new Pair(cellId, override));
        return override;
    }

    @Override
    public FlashLayer.Extension deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement layerIdElement = jsonObject.get("layerId");
        Class<Integer> intClass = int.class;
        // A null result, for a missing or null member, falls back to layer id 0.
        Integer layerIdValue = (Integer)context.deserialize(layerIdElement, intClass);
        int templateId = 0;
        int layerId = layerIdValue != null ? layerIdValue.intValue() : 0;
        // A missing templateId is not an error: a warning is logged and the id stays 0.
        Integer templateIdValue = (Integer)context.deserialize(jsonObject.get("templateId"), intClass);
        if (templateIdValue != null) {
            templateId = templateIdValue;
        } else {
            AppLog.logger.warn("Missing templateId on deserialize extension layer");
        }

        // Wrapped in a reference so getOrMakeCellInfoOverride can replace a null map with a new
        // one that deserialize then sees.
        ObjectRef overridesRef = new ObjectRef();
        JsonElement cellInfoElement = jsonObject.get("cellInfoOverrides");
        LinkedHashMap<Integer, Object> cellInfoOverrides;
        // Only a JSON object is parsed; a missing member, JSON null, array or primitive all give
        // null, and so does an empty object.
        if (cellInfoElement != null && cellInfoElement instanceof JsonObject) {
            JsonObject names = (JsonObject)cellInfoElement;
            Map<String, JsonElement> members = names.asMap();
            if (!members.isEmpty()) {
                Set<String> keys = members.keySet();
                // Sizes the map from the key count; any capacity below 16 is raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (String it : keys) {
                    // Keys are cell ids written as decimal strings; a non-numeric key makes
                    // parseInt throw, which aborts the whole deserialize call. Keys such as "1"
                    // and "01" land on the same cell id, and the later one wins.
                    parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellInfoOverride.class));
                }
                cellInfoOverrides = new LinkedHashMap<>(parsed);
            } else {
                cellInfoOverrides = null;
            }
        } else {
            cellInfoOverrides = null;
        }
        // When this map is non-null it is used as it stands and none of the per-property maps
        // below are read.
        overridesRef.element = cellInfoOverrides;

        // Without cellInfoOverrides, the overrides are assembled from the per-property maps
        if (cellInfoOverrides == null) {
            JsonElement shapeInfoElement = jsonObject.get("shapeInfoOverrides");
            Map<Integer, Object> shapeInfoOverrides;
            if (shapeInfoElement != null && shapeInfoElement instanceof JsonObject) {
                JsonObject names = (JsonObject)shapeInfoElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellShapeInfo.class));
                    }
                    shapeInfoOverrides = new LinkedHashMap<>(parsed);
                } else {
                    shapeInfoOverrides = null;
                }
            } else {
                shapeInfoOverrides = null;
            }

            // The shapeOverrides member is consulted only when shapeInfoOverrides gave nothing,
            // whether it was absent, not an object or empty.
            if (shapeInfoOverrides == null) {
                JsonElement shapeElement = jsonObject.get("shapeOverrides");
                Map<Integer, Object> shapeOverrides;
                if (shapeElement != null && shapeElement instanceof JsonObject) {
                    JsonObject names = (JsonObject)shapeElement;
                    Map<String, JsonElement> members = names.asMap();
                    if (!members.isEmpty()) {
                        Set<String> keys = members.keySet();
                        int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                        Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                        for (String it : keys) {
                            parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellShape.class));
                        }
                        shapeOverrides = new LinkedHashMap<>(parsed);
                    } else {
                        shapeOverrides = null;
                    }
                } else {
                    shapeOverrides = null;
                }

                if (shapeOverrides != null) {
                    ArrayList pairs = new ArrayList(shapeOverrides.size());
                    for (Map.Entry<Integer, Object> entry : shapeOverrides.entrySet()) {
                        int cellId = entry.getKey().intValue();
                        FlashScreenCellShape shape = (FlashScreenCellShape)entry.getValue();
                        // Each plain shape is first passed through mapObsoleteShapes; when that
                        // returns null the shape is wrapped as it is, with a null second field.
                        FlashScreenCellShapeInfo shapeInfo = FlashScreenCellShapeInfoDeserializer.Companion.mapObsoleteShapes(shape, null);
                        if (shapeInfo == null) {
                            shapeInfo = new FlashScreenCellShapeInfo(shape, null);
                        }
                        pairs.add(new Pair(cellId, shapeInfo));
                    }
                    // Keeps cell order, so the converted map stands in for shapeInfoOverrides in
                    // the loop below.
                    shapeInfoOverrides = new LinkedHashMap<>(MapsKt.toMap(pairs));
                } else {
                    shapeInfoOverrides = null;
                }
            }

            if (shapeInfoOverrides != null) {
                for (Map.Entry<Integer, Object> entry : shapeInfoOverrides.entrySet()) {
                    FlashScreenCellShapeInfo v = (FlashScreenCellShapeInfo)entry.getValue();
                    // A cell id that appears in several property maps gets all of its fields set
                    // on one shared override object, and the map keeps the order in which cell ids
                    // first appeared across the steps, shapes first.
                    getOrMakeCellInfoOverride(overridesRef, this, entry.getKey()).setShapeInfo(v);
                }
            }

            JsonElement colorElement = jsonObject.get("colorOverrides");
            Map<Integer, Object> colorOverrides;
            if (colorElement != null && colorElement instanceof JsonObject) {
                JsonObject names = (JsonObject)colorElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), intClass));
                    }
                    colorOverrides = new LinkedHashMap<>(parsed);
                } else {
                    colorOverrides = null;
                }
            } else {
                colorOverrides = null;
            }

            if (colorOverrides != null) {
                for (Map.Entry<Integer, Object> entry : colorOverrides.entrySet()) {
                    // The value was deserialized as an int and is unboxed here before being stored
                    // as the cell color.
                    int v = ((Number)entry.getValue()).intValue();
                    getOrMakeCellInfoOverride(overridesRef, this, entry.getKey()).setColor(v);
                }
            }

            JsonElement marginElement = jsonObject.get("marginOverrides");
            Map<Integer, Object> marginOverrides;
            if (marginElement != null && marginElement instanceof JsonObject) {
                JsonObject names = (JsonObject)marginElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellMarginPercents.class));
                    }
                    marginOverrides = new LinkedHashMap<>(parsed);
                } else {
                    marginOverrides = null;
                }
            } else {
                marginOverrides = null;
            }

            if (marginOverrides != null) {
                for (Map.Entry<Integer, Object> entry : marginOverrides.entrySet()) {
                    // Margin objects are stored as deserialized, with no rescaling, unlike padding
                    // below.
                    FlashScreenCellMarginPercents v = (FlashScreenCellMarginPercents)entry.getValue();
                    getOrMakeCellInfoOverride(overridesRef, this, entry.getKey()).setMarginPercents(v);
                }
            }

            JsonElement scaleElement = jsonObject.get("scaleOverrides");
            Map<Integer, Object> scaleOverrides;
            if (scaleElement != null && scaleElement instanceof JsonObject) {
                JsonObject names = (JsonObject)scaleElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellScalePercents.class));
                    }
                    scaleOverrides = new LinkedHashMap<>(parsed);
                } else {
                    scaleOverrides = null;
                }
            } else {
                scaleOverrides = null;
            }

            if (scaleOverrides != null) {
                for (Map.Entry<Integer, Object> entry : scaleOverrides.entrySet()) {
                    FlashScreenCellScalePercents v = (FlashScreenCellScalePercents)entry.getValue();
                    // Scale percents, like margins, pass through unchanged.
                    getOrMakeCellInfoOverride(overridesRef, this, entry.getKey()).setScalePercents(v);
                }
            }

            JsonElement paddingElement = jsonObject.get("paddingOverrides");
            Map<Integer, Object> paddingOverrides;
            if (paddingElement != null && paddingElement instanceof JsonObject) {
                JsonObject names = (JsonObject)paddingElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellPaddingPercents.class));
                    }
                    paddingOverrides = new LinkedHashMap<>(parsed);
                } else {
                    paddingOverrides = null;
                }
            } else {
                paddingOverrides = null;
            }

            if (paddingOverrides != null) {
                for (Map.Entry<Integer, Object> entry : paddingOverrides.entrySet()) {
                    FlashScreenCellPaddingPercents padding = (FlashScreenCellPaddingPercents)entry.getValue();
                    FlashScreenCellInfoOverride override = getOrMakeCellInfoOverride(overridesRef, this, entry.getKey());
                    // Padding percents read from these maps are halved
                    for (FlashScreenCellInfo.PaddingType paddingType : (Iterable<FlashScreenCellInfo.PaddingType>)FlashScreenCellInfo.PaddingType.getEntries()) {
                        // Each padding side is halved in place on the deserialized object before
                        // it is stored, so a side read as 10.0 is kept as 5.0, and a null side
                        // stays null.
                        Float v = padding.get(paddingType);
                        padding.set(paddingType, v != null ? Float.valueOf(v.floatValue() / 2.0F) : null);
                    }
                    override.setPaddingPercents(padding);
                }
            }

            JsonElement cornerRadiusElement = jsonObject.get("cornerRadiusOverrides");
            // Shared by the cornerRadiusOverrides parse and the single-angle rotationOverrides
            // fallback further down.
            Class<Float> floatClass = float.class;
            Map<Integer, Object> cornerRadiusOverrides;
            if (cornerRadiusElement != null && cornerRadiusElement instanceof JsonObject) {
                JsonObject names = (JsonObject)cornerRadiusElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), floatClass));
                    }
                    cornerRadiusOverrides = new LinkedHashMap<>(parsed);
                } else {
                    cornerRadiusOverrides = null;
                }
            } else {
                cornerRadiusOverrides = null;
            }

            if (cornerRadiusOverrides != null) {
                for (Map.Entry<Integer, Object> entry : cornerRadiusOverrides.entrySet()) {
                    // The radius is unboxed to a float before being set on the cell's override.
                    float v = ((Number)entry.getValue()).floatValue();
                    getOrMakeCellInfoOverride(overridesRef, this, entry.getKey()).setCornerRadius(v);
                }
            }

            JsonElement rotationsElement = jsonObject.get("rotationsOverrides");
            Map<Integer, Object> rotationsOverrides;
            if (rotationsElement != null && rotationsElement instanceof JsonObject) {
                JsonObject names = (JsonObject)rotationsElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashScreenCellRotations.class));
                    }
                    rotationsOverrides = new LinkedHashMap<>(parsed);
                } else {
                    rotationsOverrides = null;
                }
            } else {
                rotationsOverrides = null;
            }

            // The single-angle rotationOverrides member is read only when rotationsOverrides gave
            // nothing.
            if (rotationsOverrides == null) {
                JsonElement rotationElement = jsonObject.get("rotationOverrides");
                Map<Integer, Object> rotationOverrides;
                if (rotationElement != null && rotationElement instanceof JsonObject) {
                    JsonObject names = (JsonObject)rotationElement;
                    Map<String, JsonElement> members = names.asMap();
                    if (!members.isEmpty()) {
                        Set<String> keys = members.keySet();
                        int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                        Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                        for (String it : keys) {
                            parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), floatClass));
                        }
                        rotationOverrides = new LinkedHashMap<>(parsed);
                    } else {
                        rotationOverrides = null;
                    }
                } else {
                    rotationOverrides = null;
                }

                if (rotationOverrides != null) {
                    ArrayList pairs = new ArrayList(rotationOverrides.size());
                    for (Map.Entry<Integer, Object> entry : rotationOverrides.entrySet()) {
                        int cellId = entry.getKey().intValue();
                        float angle = ((Number)entry.getValue()).floatValue();
                        // Each single angle becomes a FlashScreenCellRotations with that angle as
                        // its first argument, so it feeds the same per-type loop as the full
                        // rotations map.
                        FlashScreenCellRotations rotations = new FlashScreenCellRotations(Float.valueOf(angle), null, 2, null);
                        pairs.add(new Pair(cellId, rotations));
                    }
                    rotationsOverrides = new LinkedHashMap<>(MapsKt.toMap(pairs));
                } else {
                    rotationsOverrides = null;
                }
            }

            if (rotationsOverrides != null) {
                for (Map.Entry<Integer, Object> entry : rotationsOverrides.entrySet()) {
                    int cellId = entry.getKey().intValue();
                    FlashScreenCellRotations rot = (FlashScreenCellRotations)entry.getValue();
                    // An override is created or touched only for rotate types whose value is not
                    // empty, so a cell whose rotations are all empty gets no override entry from
                    // this step.
                    for (CellTransform.RotateType rotateType : (Iterable<CellTransform.RotateType>)CellTransform.RotateType.getEntries()) {
                        if (!rot.isEmpty(rotateType)) {
                            getOrMakeCellInfoOverride(overridesRef, this, cellId).setRotateAngle(rotateType, rot.get(rotateType));
                        }
                    }
                }
            }
        }

        // The transform data is read whichever path built the overrides, and is split into
        // translate, skew, canvas scale and rotation.
        FlashTransform.Companion.TransformData data = FlashTransform.Extension.Companion.deserializeTransform(jsonObject, context);
        FlashScreenTranslate translate = data.component1();
        FlashScreenSkew skew = data.component2();
        FlashScreenScaleCanvas scaleCanvas = data.component3();
        FlashScreenRotate rotationFromTransform = data.component4();
        // Stays null when the hidden member is missing.
        Boolean hidden = (Boolean)context.deserialize(jsonObject.get("hidden"), boolean.class);
        // When the transform data carries no rotation, get67LayerRotation supplies it from the
        // same JSON object.
        FlashScreenRotate rotation = rotationFromTransform == null ? FlashLayerDeserializerKt.get67LayerRotation(context, jsonObject) : rotationFromTransform;
        JsonElement colorsSnapshotElement = jsonObject.get("colorsSnapshot");
        LinkedHashMap colorsSnapshot;
        // Parsed like the override maps, with CellColors values; a missing, non-object or empty
        // member gives null.
        if (colorsSnapshotElement != null) {
            if (colorsSnapshotElement instanceof JsonObject) {
                JsonObject names = (JsonObject)colorsSnapshotElement;
                Map<String, JsonElement> members = names.asMap();
                if (!members.isEmpty()) {
                    Set<String> keys = members.keySet();
                    int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, Object> parsed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (String it : keys) {
                        parsed.put(Integer.parseInt(it), context.deserialize(names.get(it), FlashLayer.CellColors.class));
                    }
                    colorsSnapshot = new LinkedHashMap<>(parsed);
                } else {
                    colorsSnapshot = null;
                }
            } else {
                colorsSnapshot = null;
            }
        } else {
            colorsSnapshot = null;
        }

        // The override map handed over is whatever the ref holds at the end: the cellInfoOverrides
        // map, the map built by the property steps, or null when no source gave any entry.
        return new FlashLayer.Extension(null, layerId, templateId, new ArrayList(), (Map)overridesRef.element, translate, skew, scaleCanvas, rotation, hidden, colorsSnapshot);
    }
}
