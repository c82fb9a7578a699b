/*
 * Gson deserializer for the FlashScreen base type. It reads flashScreenType and hands the same
 * JSON object to the context as either the Material or the Extension subclass.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import unnamed.ErrorLog;

public final class FlashScreenDeserializer implements JsonDeserializer<FlashScreen> {
    @Override
    public FlashScreen deserialize(JsonElement json, Type type,
                                   JsonDeserializationContext context) {
        var jsonObject = json.getAsJsonObject();
        var flashScreenType = context.<FlashScreenType>deserialize(jsonObject.get("flashScreenType"),
                FlashScreenType.class);
        // A missing or null flashScreenType deserializes to null and is then treated as Material.
        if (flashScreenType == null) flashScreenType = FlashScreenType.Material;
        switch (flashScreenType) {
            case Material:
                // Passing the subclass type lets the context use whatever adapter it has for that
                // subclass, which avoids recursing into this base-type deserializer.
                return context.deserialize(jsonObject, FlashScreen.Material.class);
            case Extension:
                return context.deserialize(jsonObject, FlashScreen.Extension.class);
        }
        ErrorLog.unreachable();
        return null;
    }
}
