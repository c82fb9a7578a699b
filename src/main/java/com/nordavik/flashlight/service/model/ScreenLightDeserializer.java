/*
 * Gson deserializer for ScreenLight: it creates an empty instance and passes the JSON object, the
 * type and the context to that instance's own deserialize method.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class ScreenLightDeserializer implements JsonDeserializer {
    @Override
    public ScreenLight deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ScreenLight light = new ScreenLight();
        // Fails with IllegalStateException when the element is not a JSON object.
        light.deserialize(json.getAsJsonObject(), typeOfT, context);
        return light;
    }
}
