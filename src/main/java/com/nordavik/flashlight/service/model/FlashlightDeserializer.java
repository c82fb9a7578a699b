/*
 * Lets Gson rebuild a Flashlight by creating an empty instance and having it fill itself from the
 * JSON object. getAsJsonObject throws if the element is not a JSON object.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class FlashlightDeserializer implements JsonDeserializer {

    @Override
    public Flashlight deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Flashlight flashlightx = new Flashlight();
        flashlightx.deserialize(json.getAsJsonObject(), typeOfT, context);
        return flashlightx;
    }

}
