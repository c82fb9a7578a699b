/*
 * Turns JSON into a Strobe and accepts two shapes. If the "onMills" key exists at all, even
 * holding JSON null, the flat shape is used: on and off whole milliseconds make a one-cycle
 * Strobe. Otherwise cycles, onInterval and offInterval are read through the Gson context.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class StrobeDeserializer implements JsonDeserializer {
    @Override
    public Strobe deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        StrobeOnInterval strobeOnInterval;
        StrobeOffInterval strobeOffInterval;
        JsonObject asJsonObject = json.getAsJsonObject();
        JsonElement jsonElement = asJsonObject.get("onMills");
        // Format with plain on/off millisecond values
        if (jsonElement != null) {
            // A JSON null on value, or a missing or null off value, counts as 0 ms.
            int onMillis = jsonElement instanceof JsonNull ? 0 : jsonElement.getAsInt();
            JsonElement offElement = asJsonObject.get("offMills");
            return new Strobe(onMillis, offElement == null || offElement instanceof JsonNull ? 0 : offElement.getAsInt());
        }
        JsonElement element = asJsonObject.get("cycles");
        Integer num = (Integer) context.deserialize(element, Integer.TYPE);
        JsonElement element2 = asJsonObject.get("onInterval");
        // A missing interval, or one that is not a JSON object, leaves that phase null.
        JsonObject jsonObject = element2 instanceof JsonObject ? (JsonObject) element2 : null;
        if (jsonObject != null) {
            strobeOnInterval = (StrobeOnInterval) context.deserialize(jsonObject, StrobeOnInterval.class);
        } else {
            strobeOnInterval = null;
        }
        JsonElement element3 = asJsonObject.get("offInterval");
        JsonObject jsonObject2 = element3 instanceof JsonObject ? (JsonObject) element3 : null;
        if (jsonObject2 != null) {
            strobeOffInterval = (StrobeOffInterval) context.deserialize(jsonObject2, StrobeOffInterval.class);
        } else {
            strobeOffInterval = null;
        }
        return new Strobe(num, strobeOnInterval, strobeOffInterval);
    }
}
