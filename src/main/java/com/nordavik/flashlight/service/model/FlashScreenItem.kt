/*
 * Base class for activated items that hold exactly one FlashScreen, adding that screen to the
 * parent's parceling, JSON reading, equality, hashing and template handling. Most overrides call
 * the parent first and then deal with flashScreen, so the parent's data always comes before the
 * screen in the parcel. The screen starts as an On screen and is replaced by the parcel, copy,
 * JSON or explicit constructors.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonObject
import androidx.core.os.ParcelCompat
import com.google.gson.JsonDeserializationContext

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Type
import java.util.Arrays

abstract class FlashScreenItem : ActivatedItem, Parcelable {
    /**
     * Kept when the no-arg, FlashScreensItem or SoundActivated constructors run, since they never
     * assign it.
     */
    var flashScreen: FlashScreen = FlashState.On.makeFlashScreen()

    private fun localEquals(other: FlashScreenItem) = flashScreen == other.flashScreen

    override fun applyTemplates(templateWasEdited: Boolean) {
        flashScreen.applyTemplates(templates, templateWasEdited)
    }

    override fun describeContents(): Int = 0

    override fun deserialize(json: JsonObject, typeOfT: Type, context: JsonDeserializationContext) {
        super.deserialize(json, typeOfT, context)
        // If FlashScreen.deserialize returns null, for example when the JSON holds no screen, a
        // fresh On screen is used instead.
        flashScreen = FlashScreen.deserialize(jsonObject = json, context = context) ?: FlashState.On.makeFlashScreen()
    }

    override fun equals(other: Any?) = when {
        other === this -> true
        other is FlashScreenItem -> super.equals(other) && localEquals(other)
        else -> false
    }

    override fun equalsIgnoreKey(other: Any?): Boolean = when {
        other === this -> true
        other is FlashScreenItem -> super.equalsIgnoreKey(other) && localEquals(other)
        else -> false
    }

    override val flashScreenList: List<FlashScreen> get() = listOf(flashScreen)

    override fun getTemplateUseCount(index: Int): Int = flashScreen.getTemplateUseCount(index)

    /**
     * Hashes the parent hash together with flashScreen, matching equals, which also checks the
     * parent and then flashScreen.
     */
    override fun hashCode(): Int = Arrays.hashCode(arrayOf<Any>(super.hashCode(), flashScreen))

    fun isSameEffectiveFlashScreen(other: FlashScreen): Boolean =
        FlashState.Companion.isSameEffectiveOnFlashScreen(flashScreen, other)

    override fun materializeFlashScreens(index: Int) {
        flashScreen = flashScreen.materialize(index)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        // Written after the parent's fields, so the parcel constructor must read it in the same
        // position.
        dest.writeParcelable(flashScreen, flags)
    }

    /**
     * Returns this typed as FlashScreenItem, so chained calls keep the subclass type.
     */
    override fun set(key: Long, name: String?): FlashScreenItem {
        super.set(key, name)
        return this
    }

    constructor() {
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the screen right after super(parcel) consumes the parent's fields; the !! throws
        // if the parcel held null there.
        flashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java)!!
    }

    constructor(source: FlashScreensItem) : super(source) {
    }

    constructor(source: FlashScreenItem) : super(source) {
        // Uses copy() rather than sharing the source's screen reference.
        flashScreen = source.flashScreen.copy()
    }

    constructor(source: SoundActivated) : super(source) {
    }

    constructor(
        brightness: Double?,
        fullScreenMode: FullScreenMode?,
        activated: FlashScreen,
        templates: List<FlashScreen.Material>?,
    ) : super(brightness, fullScreenMode, templates?.toMutableList()) {
        flashScreen = activated
    }
}
