package com.nordavik.flashlight.service.model;

import java.lang.reflect.Type;

import unnamed.DeserializeContext;
import unnamed.JsonTreeElement;
import unnamed.TreeDeserializer;

public final class FlashlightDeserializer implements TreeDeserializer {

    @Override
    public Flashlight deserialize(JsonTreeElement json, Type typeOfT, DeserializeContext context) {
        // Starts from an empty Flashlight and lets it fill itself in, so the JSON element must be
        // an object.
        Flashlight flashlightx = new Flashlight();
        flashlightx.deserialize(json.asObject(), typeOfT, context);
        return flashlightx;
    }

}
