/*
 * Builds a SoundFlash from a JSON object by decoding the fields onFlashScreen and offFlashScreen
 * through FlashScreen.Companion.deserialize. Any side that decodes to null gets that state's
 * default screen, so the result always has two screens.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;


public final class SoundFlashDeserializer implements JsonDeserializer {

    @Override
    @NonNull
    public SoundFlash deserialize(@NonNull JsonElement json,
                                  @NonNull Type typeOfT,
                                  @NonNull JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject obj = json.getAsJsonObject();
        FlashScreen onFlashScreen = FlashScreen.Companion.deserialize("onFlashScreen", obj, context);
        FlashScreen offFlashScreen = FlashScreen.Companion.deserialize("offFlashScreen", obj, context);
        // A missing or undecodable on screen falls back to the default on screen; the off side
        // below works the same way.
        if (onFlashScreen == null) {
            onFlashScreen = FlashState.On.makeFlashScreen();
        }

        if (offFlashScreen == null) {
            offFlashScreen = FlashState.Off.makeFlashScreen();
        }

        return new SoundFlash(onFlashScreen, offFlashScreen);
    }
}
