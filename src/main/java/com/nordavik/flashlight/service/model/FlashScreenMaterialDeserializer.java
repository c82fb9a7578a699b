package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


/**
 * Gson deserializer for a material flash screen. Missing attributes and layers are replaced with
 * defaults. The five transform components are unpacked, with a fallback to drawingRotation for the
 * rotation. The result is built with viewBox, caption, tileRepeat and the collection-panel flag.
 */
public final class FlashScreenMaterialDeserializer implements JsonDeserializer<FlashScreen.Material> {
    @Override
    public FlashScreen.Material deserialize(JsonElement json, Type type,
                                            JsonDeserializationContext context) {
        var jsonObject = json.getAsJsonObject();
        var attr = context.<FlashScreenAttr>deserialize(jsonObject.get("attr"),
                FlashScreenAttr.class);
        // A missing attr becomes a default-constructed FlashScreenAttr, so the screen always has
        // attributes.
        if (attr == null) attr = new FlashScreenAttr();
        var elLayers = jsonObject.get("layers");
        // The list is created only when layers is a JSON array. An empty array therefore gives an
        // empty list, while a missing or non-array value takes the default branch below.
        var layers = elLayers instanceof JsonArray
                ? new ArrayList<FlashLayer.Material>()
                : null;
        if (layers != null) {
            var jlayers = (JsonArray) elLayers;
            for (var el : jlayers) {
                layers.add(context.deserialize(el, FlashLayer.Material.class));
            }
        } else {
            // Without a layers array, the screen gets exactly one default layer, wrapped in an
            // ArrayList so the list stays mutable.
            layers = new ArrayList<>(List.of(new FlashLayer.Material(null, 0)));
        }
        // Unlike the extension form, the material transforms carry a fifth component, the rotation
        // repeat.
        var transforms = FlashTransform.Material.Companion.deserializeTransform(jsonObject, context);
        var flashTranslate = transforms.component1();
        var flashSkew = transforms.component2();
        var flashScaleCanvas = transforms.component3();
        var flashRotate = transforms.component4();
        var flashRotationRepeat = transforms.component5();
        var viewbox = context.<FlashScreenViewBox>deserialize(jsonObject.get("viewBox"),
                FlashScreenViewBox.class);
        var caption = context.<String>deserialize(jsonObject.get("caption"),
                String.class);
        // drawingRotation fills in only when no rotate transform was present.
        if (flashRotate == null) flashRotate = FlashScreenDeserializerKt.get67DrawingRotation(context, jsonObject);
        var tileRepeat = context.<Boolean>deserialize(jsonObject.get("tileRepeat"), boolean.class);
        var isCollectionPanel = context.<Boolean>deserialize(jsonObject.get("isCollectionPanel"),
                boolean.class);
        return new FlashScreen.Material(attr, layers, flashTranslate, flashSkew, flashScaleCanvas,
                flashRotate, flashRotationRepeat, viewbox, caption, tileRepeat, isCollectionPanel);
    }
}
