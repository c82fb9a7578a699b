/*
 * Gson deserializer for Light: it creates an empty Light and passes the JSON object, the target
 * type and the context to that instance's own deserialize method.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class LightDeserializer implements JsonDeserializer {
    @Override
    public Light deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Light light = new Light();
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, so
        // arrays, primitives and JSON null all fail here.
        light.deserialize(json.getAsJsonObject(), typeOfT, context);
        return light;
    }
}
