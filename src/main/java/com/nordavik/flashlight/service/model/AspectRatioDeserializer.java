package com.nordavik.flashlight.service.model;

import java.lang.reflect.Type;

import unnamed.GsonContext;
import unnamed.hl1;
import unnamed.il1;
import unnamed.jl1;
import unnamed.rl1;

/**
 * Each side falls back from its current key to the legacy key, then to 1. Values still pass the
 * AspectRatio check, so legacy width 9 with height 16 fails.
 */
public final class AspectRatioDeserializer implements il1 {
    @Override
    public AspectRatio deserialize(jl1 json, Type typeOfT, hl1 context) {
        rl1 jsonObject = json.i();
        Integer major = (Integer) ((GsonContext) context).deserialize(jsonObject.B("major"), Integer.TYPE);
        if (major == null) {
            Integer legacyWidth = (Integer) ((GsonContext) context).deserialize(jsonObject.B("width"), Integer.TYPE);
            major = legacyWidth != null ? legacyWidth : 1;
        }

        Integer minor = (Integer) ((GsonContext) context).deserialize(jsonObject.B("minor"), Integer.TYPE);
        if (minor == null) {
            Integer legacyHeight = (Integer) ((GsonContext) context).deserialize(jsonObject.B("height"), Integer.TYPE);
            minor = legacyHeight != null ? legacyHeight : 1;
        }

        return new AspectRatio(major, minor);
    }
}
