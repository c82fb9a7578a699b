/*
 * Gson deserializer for an extension flash screen. It reads templateId, optional per-layer
 * overrides keyed by numeric id, the transform components, viewBox, caption and tileRepeat. A
 * rotation missing from the transforms falls back to drawingRotation. Layers always start as an
 * empty list.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.CollectionUtil;
import unnamed.MapCapacity;

public final class FlashScreenExtensionDeserializer implements JsonDeserializer<FlashScreen.Extension> {
    @Override
    public FlashScreen.Extension deserialize(JsonElement json, Type type,
                                             JsonDeserializationContext context) {
        var jsonObject = json.getAsJsonObject();
        // A missing templateId does not fail deserialization; it stays 0 and a warning is logged.
        int templateId = 0;
        {
            var id = context.<Integer>deserialize(jsonObject.get("templateId"), int.class);
            if (id != null) {
                templateId = id;
            } else {
                AppLog.INSTANCE.w("Missing templateId on deserialize extension flash screen");
            }
        }
        @Nullable Map<Integer, FlashLayer.Extension> editableText = null;
        {
            var elEditableText = jsonObject.get("layerOverrides");
            // Overrides are parsed only when layerOverrides is a non-empty JSON object. Otherwise
            // editableText stays null rather than becoming an empty map.
            if (elEditableText != null && elEditableText instanceof JsonObject) {
                var jobEditableText = (JsonObject) elEditableText;
                if (!jobEditableText.isEmpty()) {
                    var keys = jobEditableText.keySet();
                    // The initial capacity comes from the key count, falling back to 10 if the
                    // size is unknown, and is floored at 16 on the next line.
                    int capacity = MapCapacity.mapCapacity(CollectionUtil.collectionSizeOrDefault(keys, 10));
                    Map<Integer, FlashLayer.Extension> parsed =
                            new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (var key : keys) {
                        // Each key must be a decimal integer string; a non-numeric key makes
                        // parseInt throw NumberFormatException and aborts the whole
                        // deserialization.
                        var id = Integer.parseInt(key);
                        parsed.put(id, context.deserialize(jobEditableText.get(key),
                                FlashLayer.Extension.class));
                    }
                    // Copying into a new LinkedHashMap keeps the keys in JSON order.
                    editableText = new LinkedHashMap<>(parsed);
                }
            }
        }
        // The components come back in the order translate, skew, canvas scale, rotate.
        var transforms = FlashTransform.Extension.Companion.deserializeTransform(jsonObject, context);
        var flashTranslate = transforms.component1();
        var flashSkew = transforms.component2();
        var flashScaleCanvas = transforms.component3();
        var flashRotate = transforms.component4();
        var viewbox = context.<FlashScreenViewBox>deserialize(jsonObject.get("viewBox"),
                FlashScreenViewBox.class);
        var caption = context.<String>deserialize(jsonObject.get("caption"),
                String.class);
        // drawingRotation is consulted only when the transforms give no rotation, so an explicit
        // rotate transform takes precedence.
        if (flashRotate == null) flashRotate = FlashScreenDeserializerKt.get67DrawingRotation(context, jsonObject);
        var tileRepeat = context.<Boolean>deserialize(jsonObject.get("tileRepeat"), boolean.class);
        return new FlashScreen.Extension(templateId, new ArrayList<>(), editableText, flashTranslate,
                flashSkew, flashScaleCanvas, flashRotate, viewbox, caption, tileRepeat, null);
    }
}
