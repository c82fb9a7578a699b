/*
 * Reads an AspectRatio from a JSON object and accepts both the current "major"/"minor" keys and
 * the older "width"/"height" keys. A side missing under both keys defaults to 1.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;


public final class AspectRatioDeserializer implements JsonDeserializer {
    @Override
    public AspectRatio deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        Integer major = (Integer) context.deserialize(jsonObject.get("major"), Integer.TYPE);
        if (major == null) {
            Integer legacyWidth = (Integer) context.deserialize(jsonObject.get("width"), Integer.TYPE);
            // For example, {"width":16,"height":9} yields 16:9, while {} yields 1:1.
            major = legacyWidth != null ? legacyWidth : 1;
        }

        Integer minor = (Integer) context.deserialize(jsonObject.get("minor"), Integer.TYPE);
        if (minor == null) {
            Integer legacyHeight = (Integer) context.deserialize(jsonObject.get("height"), Integer.TYPE);
            minor = legacyHeight != null ? legacyHeight : 1;
        }

        // The AspectRatio constructor still checks major against minor, so input such as
        // {"major":9,"minor":16} fails there.
        return new AspectRatio(major, minor);
    }
}
