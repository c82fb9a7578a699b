package com.nordavik.flashlight.service.model;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import unnamed.hl1;
import unnamed.il1;
import unnamed.jl1;
import unnamed.rl1;

/**
 * If FlashScreen.Companion.deserialize returns null for either screen, that screen falls back to
 * its state's default. The result therefore always has both screens.
 */
public final class SoundFlashDeserializer implements il1 {

    @Override
    @NonNull
    public SoundFlash deserialize(@NonNull jl1 json,
                                  @NonNull Type typeOfT,
                                  @NonNull hl1 context) {
        rl1 obj = json.i();
        FlashScreen onFlashScreen = FlashScreen.Companion.deserialize("onFlashScreen", obj, context);
        FlashScreen offFlashScreen = FlashScreen.Companion.deserialize("offFlashScreen", obj, context);
        if (onFlashScreen == null) {
            onFlashScreen = FlashState.On.makeFlashScreen();
        }

        if (offFlashScreen == null) {
            offFlashScreen = FlashState.Off.makeFlashScreen();
        }

        return new SoundFlash(onFlashScreen, offFlashScreen);
    }
}
