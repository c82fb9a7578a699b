/*
 * Rebuilds a FlashItem from a JSON object by deserializing each named field through the Gson
 * context and passing them all to FlashItem's eight-argument constructor. Before that, a
 * sound-activated block that still carries an older boolean shuffle attribute is translated into
 * the Shuffle sound items mode.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashItemDeserializer implements JsonDeserializer {
    public static final Companion Companion = new Companion(null);
    public static final String SOUND_ACTIVATED = "soundActivated";

    @Override
    public FlashItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject data = json.getAsJsonObject();
        JsonElement flElem = data.get("flashlight");
        Flashlight flashlight = (Flashlight) context.deserialize(flElem, Flashlight.class);
        JsonElement slElem = data.get("screenLight");
        ScreenLight screenLight = (ScreenLight) context.deserialize(slElem, ScreenLight.class);
        JsonElement litElem = data.get("light");
        Light light = (Light) context.deserialize(litElem, Light.class);
        JsonElement sndActivatedElem = data.get("soundActivated");
        SoundActivated soundActivated = (SoundActivated) context.deserialize(sndActivatedElem, SoundActivated.class);
        // The legacy check needs an object to update, so it runs only when a SoundActivated object
        // was produced.
        if (soundActivated != null) {
            Companion.checkForOldShuffleAttr(soundActivated, sndActivatedElem);
        }

        JsonElement flTypeElem = data.get("flashType");
        FlashType flashType = (FlashType) context.deserialize(flTypeElem, FlashType.class);
        JsonElement flElem1 = data.get("flash");
        Boolean flash = (Boolean) context.deserialize(flElem1, Boolean.TYPE);
        JsonElement slElem1 = data.get("screen");
        Boolean screen = (Boolean) context.deserialize(slElem1, Boolean.TYPE);
        JsonElement repElem = data.get("repeat");
        Repeat repeat = (Repeat) context.deserialize(repElem, Repeat.class);
        // The constructor applies the flash type's getEffectiveFlash to the flash value read here.
        return new FlashItem(flashlight, screenLight, light, soundActivated, flashType, flash, screen, repeat);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void checkForOldShuffleAttr(SoundActivated soundActivated, JsonElement sndActivatedElem) {
            // Overrides only while the mode still equals the default, so a stored mode wins over a
            // leftover shuffle flag; the instanceof check also rejects a null element.
            if (soundActivated.getSoundItemsMode() == SoundItemsMode.Companion.getDEFAULT_MODE() && sndActivatedElem != null && sndActivatedElem instanceof JsonObject) {
                JsonObject sndActivated = sndActivatedElem.getAsJsonObject();
                if (sndActivated.has("shuffle")) {
                    JsonElement shuffleElem = sndActivated.get("shuffle");
                    // Example: {"shuffle": true} with the default mode sets Shuffle, while
                    // {"shuffle": false} or a non-primitive shuffle value leaves the mode
                    // unchanged.
                    if (shuffleElem instanceof JsonPrimitive && sndActivated.get("shuffle").getAsBoolean()) {
                        soundActivated.setSoundItemsMode(SoundItemsMode.Shuffle);
                    }
                }
            }

        }

        private Companion() {
        }
    }
}
