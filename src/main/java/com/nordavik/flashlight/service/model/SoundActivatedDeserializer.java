/*
 * Gson deserializer for SoundActivated: it creates an empty instance and passes the JSON object,
 * the type and the context to that instance's own deserialize method.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class SoundActivatedDeserializer implements JsonDeserializer {
    @Override
    public SoundActivated deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        SoundActivated activated = new SoundActivated();
        // Throws IllegalStateException when the element is not a JSON object, so only object input
        // reaches the model.
        activated.deserialize(json.getAsJsonObject(), typeOfT, context);
        return activated;
    }
}
