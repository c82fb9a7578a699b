package com.nordavik.flashlight.service.model

import java.lang.reflect.Type
import unnamed.hl1
import unnamed.il1
import unnamed.jl1

class StrobeOnIntervalDeserializer : il1<StrobeOnInterval> {
    override fun deserialize(
        json: jl1,
        typeOfT: Type,
        context: hl1
    ): StrobeOnInterval {
        // A null timing value falls back to 0; a missing flash screen falls back to an On screen,
        // the opposite default of the Off interval.
        val interval = json.i()
        val millis = interval.B("millis")
        val extraNanos = interval.B("extraNanos")
        return StrobeOnInterval(
            millis = context.g<Long>(millis, Long::class.java)
                ?: 0L,
            extraNanos = context.g<Int>(extraNanos, Int::class.java)
                ?: 0,
            flashScreen = FlashScreen.deserialize(jsonObject = interval, context = context)
                ?: FlashState.On.makeFlashScreen(),
        )
    }

}
