package com.nordavik.flashlight.service.model;

import java.lang.reflect.Type;

import unnamed.DefaultConstructorMarker;
import unnamed.GsonContextImpl;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.JsonPrimitive;
import unnamed.TreeTypeAdapter;

public final class FlashItemDeserializer implements JsonDeserializer {
    public static final Companion Companion = new Companion(null);
    public static final String SOUND_ACTIVATED = "soundActivated";

    @Override
    public FlashItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject data = json.getAsJsonObject();
        JsonElement flElem = data.get("flashlight");
        GsonContextImpl contextImpl = (GsonContextImpl) context;
        // Nested values are read with the Gson held by the context's TreeTypeAdapter, not through
        // the context itself.
        TreeTypeAdapter adapter = (TreeTypeAdapter) contextImpl.b;
        Flashlight flashlight = (Flashlight) adapter.gson.fromJson(flElem, Flashlight.class);
        JsonElement slElem = data.get("screenLight");
        ScreenLight screenLight = (ScreenLight) adapter.gson.fromJson(slElem, ScreenLight.class);
        JsonElement litElem = data.get("light");
        Light light = (Light) adapter.gson.fromJson(litElem, Light.class);
        JsonElement sndActivatedElem = data.get("soundActivated");
        SoundActivated soundActivated = (SoundActivated) adapter.gson.fromJson(sndActivatedElem, SoundActivated.class);
        if (soundActivated != null) {
            Companion.checkForOldShuffleAttr(soundActivated, sndActivatedElem);
        }

        JsonElement flTypeElem = data.get("flashType");
        FlashType flashType = (FlashType) adapter.gson.fromJson(flTypeElem, FlashType.class);
        JsonElement flElem1 = data.get("flash");
        // flash and screen must be present. A missing key yields null, which cannot be unboxed for
        // the constructor's boolean parameters.
        Boolean flash = (Boolean) contextImpl.deserialize(flElem1, Boolean.TYPE);
        JsonElement slElem1 = data.get("screen");
        Boolean screen = (Boolean) contextImpl.deserialize(slElem1, Boolean.TYPE);
        JsonElement repElem = data.get("repeat");
        Repeat repeat = (Repeat) adapter.gson.fromJson(repElem, Repeat.class);
        return new FlashItem(flashlight, screenLight, light, soundActivated, flashType, flash, screen, repeat);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Maps a boolean "shuffle" key to SoundItemsMode.Shuffle, but only while the mode is still
         * the default, so an explicit non-default mode wins. A false, non-primitive or absent
         * shuffle changes nothing.
         */
        public final void checkForOldShuffleAttr(SoundActivated soundActivated, JsonElement sndActivatedElem) {
            if (soundActivated.getSoundItemsMode() == SoundItemsMode.Companion.getDEFAULT_MODE() && sndActivatedElem != null && sndActivatedElem instanceof JsonObject) {
                JsonObject sndActivated = sndActivatedElem.getAsJsonObject();
                if (sndActivated.members.containsKey("shuffle")) {
                    JsonElement shuffleElem = sndActivated.get("shuffle");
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
