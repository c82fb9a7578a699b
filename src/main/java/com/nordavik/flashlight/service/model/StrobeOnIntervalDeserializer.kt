/*
 * A Gson deserializer that builds a StrobeOnInterval from a JSON object. millis and extraNanos
 * default to 0 when they are absent or null. The screen shown during the interval is read from the
 * same object, with an On screen as the fallback.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonElement
import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext

import java.lang.reflect.Type

class StrobeOnIntervalDeserializer : JsonDeserializer<StrobeOnInterval> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): StrobeOnInterval {
        val interval = json.getAsJsonObject()
        val millis = interval.get("millis")
        val extraNanos = interval.get("extraNanos")
        return StrobeOnInterval(
            context.deserialize<Long?>(millis, Long::class.java)
                ?: 0L,
            context.deserialize<Int?>(extraNanos, Int::class.java)
                ?: 0,
            FlashScreen.deserialize(jsonObject = interval, context = context)
                ?: FlashState.On.makeFlashScreen(),
        )
    }

}
