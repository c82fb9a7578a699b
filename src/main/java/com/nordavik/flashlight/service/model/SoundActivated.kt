/*
 * Models a sound-triggered activated item: a threshold, sensitivity, sample rate, optional
 * flash-hold settings and a list of SoundItem entries, each holding a SoundFlash with one
 * FlashScreen per state in FlashState.soundFlashStates. Instances come from defaults, a Parcel,
 * JSON via deserialize, copies, or by converting another item's distinct flash screens. The
 * parcel, copy, conversion and JSON paths all end by calling applyTemplates so every item screen
 * picks up the inherited templates. writeToParcel and the Parcel constructor must keep the same
 * field order after the superclass part. captureSoundItems hands a copied, never-empty item list
 * to a SoundFlashBuffer under its lock.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.annotations.JsonAdapter

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Type
import java.util.Arrays
import kotlin.concurrent.withLock
import kotlin.math.abs
import unnamed.SoundFlashBuffer

@JsonAdapter(SoundActivatedDeserializer::class)
class SoundActivated : ActivatedItem, Parcelable {
    companion object {
        const val SAMPLE_RATE_IN_HZ_DEFAULT = 44100

        const val THRESHOLD_DEFAULT: Short = 520

        const val SENSITIVITY_DEFAULT: Short = 0

        fun defaultInstance(): SoundActivated = SoundActivated()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundActivated> {
            override fun createFromParcel(parcel: Parcel): SoundActivated {
                return SoundActivated(parcel)
            }

            override fun newArray(size: Int): Array<SoundActivated?> = arrayOfNulls(size)
        }

        /**
         * Builds a new list on each call, so instances never share the default item list.
         */
        private fun getDefaultSoundItems(): MutableList<SoundItem> =
            arrayListOf(SoundItem())
    }

    var threshold = THRESHOLD_DEFAULT
    var sampleRateInHz = SAMPLE_RATE_IN_HZ_DEFAULT
    var soundItems = getDefaultSoundItems()
    var soundItemsMode = SoundItemsMode.DEFAULT_MODE
    var sensitivity: Short = SENSITIVITY_DEFAULT
    var flashHold: Long? = null
    var flashHoldToggleMode: Boolean? = null
    override val activatedType: ActivatedType
        get() = ActivatedType.Sound

    /**
     * Null counts as 0 and the sign is dropped, so -250 and 250 both yield 250; equals and
     * hashCode use this value.
     */
    val effectiveFlashHold: Long
        get() = abs(flashHold ?: 0L)

    val effectiveFlashHoldToggleMode: Boolean
        get() = flashHoldToggleMode ?: false

    override val light: Light? = null

    /**
     * A negative sensitivity counts as its magnitude.
     */
    val effectiveSensitivity: Short
        get() = abs(sensitivity.toInt()).toShort()

    val effectiveThreshold: Short
        get() = threshold

    override val flashlight: Flashlight? = null

    /**
     * Flattens item-major: with k sound-flash states, two items yield 2k screens, the first item's
     * k screens first.
     */
    override val flashScreenList: List<FlashScreen>
        get() {
            val list = arrayListOf<FlashScreen>()
            for (item in soundItems) {
                val soundFlash = item.soundFlash
                for (state in FlashState.soundFlashStates) {
                    list.add(soundFlash.getFlashScreen(state))
                }
            }
            return list
        }

    override val screenLight: ScreenLight? = null

    /**
     * Of the four type accessors here, only this one is non-null, and it returns the instance
     * itself.
     */
    override val soundActivated: SoundActivated?
        get() = this

    constructor() : super()

    /**
     * Reads in exactly the order writeToParcel writes, after the superclass part;
     * createTypedArrayList returning null would throw at the non-null assertion.
     */
    constructor(parcel: Parcel) : super(parcel) {
        threshold = parcel.readValue(Short::class.java.classLoader) as Short
        sensitivity = parcel.readValue(Short::class.java.classLoader) as Short
        sampleRateInHz = parcel.readValue(Int::class.java.classLoader) as Int
        flashHold = parcel.readValue(Long::class.java.classLoader) as Long?
        flashHoldToggleMode = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        soundItems = parcel.createTypedArrayList(SoundItem.CREATOR)!!
        // The mode travels as its ordinal, so reordering SoundItemsMode entries would change how
        // stored parcels decode.
        soundItemsMode = SoundItemsMode.entries[parcel.readInt()]

        // Runs after soundItems is set so templates reach the restored screens.
        applyTemplates()
    }

    constructor(activated: SoundActivated) : super(activated) {
        threshold = activated.threshold
        sensitivity = activated.sensitivity
        sampleRateInHz = activated.sampleRateInHz
        flashHold = activated.flashHold
        flashHoldToggleMode = activated.flashHoldToggleMode
        // Each entry is rebuilt through SoundItem's copy constructor, so the copy does not share
        // the source's list.
        soundItems = ArrayList(activated.soundItems.map { SoundItem(it) })
        soundItemsMode = activated.soundItemsMode

        applyTemplates()
    }

    /**
     * Throws ClassCastException if the preset yields an item of another type.
     */
    constructor(preset: StockPreset, info: DisplayInfo) : this(preset.getActivatedItem(info) as SoundActivated) {
        name = preset.name
    }

    constructor(activated: SoundActivated, id: Long?, name: String?) : this(activated) {
        this.id = id
        this.name = name
    }

    constructor(flashlight: Flashlight) : super(flashlight) {
        fromFlashScreens(flashlight.getDistinctFlashScreens())
    }

    constructor(
        screen: FlashScreen,
        screenMaterials: List<FlashScreen.Material>? = null
    ) : super(null, null, screenMaterials?.toMutableList()) {
        fromFlashScreens(listOf(screen))
    }

    constructor(screenLight: ScreenLight) : super(screenLight) {
        fromFlashScreens(screenLight.getDistinctFlashScreens())
    }

    constructor(light: Light) : super(light) {
        fromFlashScreens(light.getDistinctFlashScreens())
    }

    /**
     * Resets sample rate, threshold and sensitivity to defaults, then turns each screen that is
     * not the Off screen into an item with cycles 3, paired with an Off screen.
     */
    private fun fromFlashScreens(list: List<FlashScreen>) {
        sampleRateInHz = SAMPLE_RATE_IN_HZ_DEFAULT
        threshold = THRESHOLD_DEFAULT
        sensitivity = SENSITIVITY_DEFAULT

        // Example: input [Off, red] gives one item for red; input [Off] filters to empty and falls
        // back below.
        this.soundItems = ArrayList(list.filterNot { it == FlashState.Off.makeFlashScreen() }
            .map { SoundItem(3, SoundFlash(it, FlashState.Off.makeFlashScreen())) }).let {
            // Keeps the list non-empty by substituting a single default SoundItem.
            if (it.isEmpty()) arrayListOf(SoundItem()) else it
        }
        applyTemplates()
    }

    /**
     * Leaves the list empty; onEditEnd and captureSoundItems each supply a fallback for that case.
     */
    fun clearItems(): SoundActivated = apply { soundItems.clear() }

    /**
     * The when covers every ActivatedType, so a new constant needs a branch here.
     */
    override fun cloneTo(type: ActivatedType): ActivatedItem = when (type) {
        ActivatedType.Flashlight -> Flashlight(this)
        ActivatedType.Interval -> Light(this)
        ActivatedType.ScreenLight -> ScreenLight(this)
        ActivatedType.Sound -> SoundActivated(this)
    }

    override fun copy(): ActivatedItem = SoundActivated(this)

    override fun describeContents(): Int = 0

    /**
     * Superclass fields are read first; soundItems and soundItemsMode keep their values when their
     * keys are absent or the items array is empty.
     */
    override fun deserialize(json: JsonObject, type: Type, context: JsonDeserializationContext) {
        super.deserialize(json, type, context)

        val thresholdElement = json.get("threshold")
        threshold = context.deserialize(thresholdElement, Short::class.java)

        val sensitivityElement = json.get("sensitivity")
        sensitivity = context.deserialize(sensitivityElement, Short::class.java)

        val sampleRateInHzElement = json.get("sampleRateInHz")
        sampleRateInHz = context.deserialize(sampleRateInHzElement, Int::class.java)

        val flashHoldElement = json.get("flashHold")
        flashHold = context.deserialize(flashHoldElement, Long::class.java)

        val flashHoldToggleModeElement = json.get("flashHoldToggleMode")
        flashHoldToggleMode = context.deserialize(flashHoldToggleModeElement, Boolean::class.java)

        val soundItemsElement = json.get("soundItems")
        if (soundItemsElement != null) {
            val soundItemsArray = soundItemsElement.getAsJsonArray()
            if (soundItemsArray.asList().isNotEmpty()) {
                soundItems = ArrayList(soundItemsArray.asList().map {
                    context.deserialize<SoundItem>(it, SoundItem::class.java)
                })
            }
        }

        val soundItemsModeElement = json.get("soundItemsMode")
        soundItemsMode = context.deserialize(soundItemsModeElement, SoundItemsMode::class.java)
            ?: SoundItemsMode.DEFAULT_MODE

        // soundColors, when present, replaces soundItems
        val soundColorsElement = json.get("soundColors")
        // An empty soundColors array leaves soundItems untouched; since it is read after
        // soundItems, a non-empty one wins.
        if (soundColorsElement != null) {
            val soundColorsArray = soundColorsElement.getAsJsonArray()
            if (soundColorsArray.asList().isNotEmpty()) {
                soundItems = ArrayList(soundColorsArray.asList().map {
                    val sc = context.deserialize<SoundColor>(it, SoundColor::class.java)
                    SoundItem(sc.cycles, SoundFlash(sc.flashColor))
                })
            }
        }

        val soundColorsModeElement = json.get("soundColorsMode")
        // soundColorsMode overrides soundItemsMode only when the key exists.
        if (soundColorsModeElement != null) {
            soundItemsMode = context.deserialize(soundColorsModeElement, SoundItemsMode::class.java)
                ?: SoundItemsMode.DEFAULT_MODE
        }

        // Runs last because soundItems may have been replaced above.
        applyTemplates()
    }

    /**
     * Applies the inherited templates to every state screen of every item, passing force through
     * unchanged.
     */
    override fun applyTemplates(force: Boolean) {
        for (item in soundItems) {
            val soundFlash = item.soundFlash
            for (state in FlashState.soundFlashStates) {
                soundFlash.getFlashScreen(state).applyTemplates(templates, force)
            }
        }
    }

    fun captureSoundItems(buffer: SoundFlashBuffer) {
        // The source list is copied before the lock, so the lock is held only while the buffer is
        // updated.
        val items = ArrayList(soundItems)

        buffer.lock.withLock {
            // Each buffer item gets effectiveCycles and a copied SoundFlash, so later edits here
            // do not alter the buffer.
            buffer.items = ArrayList(items.map { SoundItem(it.effectiveCycles, SoundFlash(it.soundFlash)) })
                .also {
                    // An empty list gets one item with cycles 1 and a default SoundFlash.
                    if (it.isEmpty()) it.add(SoundItem(1, SoundFlash()))
                }
            // Flattening inside the same lock hold means items and their flattened form change
            // together.
            buffer.flattenItems()
        }
    }

    fun ensureValid() {
        // The sample rate is always forced to the default; negative threshold resets to
        // THRESHOLD_DEFAULT, e.g. -5 becomes 520, and negative sensitivity resets to 0.
        if (sampleRateInHz != SAMPLE_RATE_IN_HZ_DEFAULT) sampleRateInHz = SAMPLE_RATE_IN_HZ_DEFAULT
        if (threshold < 0) threshold = THRESHOLD_DEFAULT
        if (sensitivity < 0) sensitivity = SENSITIVITY_DEFAULT
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SoundActivated) return false
        return super.equals(other) && localEquals(other)
    }

    /**
     * Item lists compare element by element in order; null flashHold equals 0 and null toggle mode
     * equals false.
     */
    private fun localEquals(activated: SoundActivated?): Boolean =
        if (activated == null) false else
            threshold == activated.threshold &&
                    sensitivity == activated.sensitivity &&
                    effectiveFlashHold == activated.effectiveFlashHold &&
                    effectiveFlashHoldToggleMode == activated.effectiveFlashHoldToggleMode &&
                    sampleRateInHz == activated.sampleRateInHz &&
                    soundItems == activated.soundItems &&
                    soundItemsMode == activated.soundItemsMode

    /**
     * Same local comparison as equals, paired with the superclass variant that ignores the key.
     */
    override fun equalsIgnoreKey(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SoundActivated) return false
        return super.equalsIgnoreKey(other) && localEquals(other)
    }

    fun addSoundItem(cycles: Int?, color: Int) {
        // The colored material screen is paired with an Off screen, as in fromFlashScreens.
        addSoundItem(cycles, SoundFlash(FlashScreen.Material(color), FlashState.Off.makeFlashScreen()))
    }

    fun addSoundItem(color: Int) {
        addSoundItem(null, color)
    }

    private fun addSoundItem(cycles:Int?, soundFlash: SoundFlash) {
        soundItems.add(
            SoundItem(cycles, soundFlash))
    }

    override fun getTemplateUseCount(templateId: Int): Int {
         // Sums per-item counts; an empty list gives 0.
         return soundItems.sumOf { it.getTemplateUseCount(templateId) }
    }

    /**
     * Uses the same effective flash-hold values as localEquals, so items that compare equal hash
     * equal.
     */
    override fun hashCode(): Int = Arrays.hashCode(
        arrayOf(
            super.hashCode(),
            threshold,
            sensitivity,
            effectiveFlashHold,
            effectiveFlashHoldToggleMode,
            sampleRateInHz,
            soundItems,
            soundItemsMode
        )
    )

    /**
     * Materializes every state screen at the given level and writes each result back into its
     * SoundFlash.
     */
    override fun materializeFlashScreens(level: Int) {
        for (item in soundItems) {
            val soundFlash = item.soundFlash
            for (state in FlashState.soundFlashStates) {
                val screen = soundFlash.getFlashScreen(state)
                    .materialize(level)
                soundFlash.setFlashScreen(state, screen)
            }
        }
    }

    override fun normalizeData() {
        // nothing to do
    }

    override fun onEditEnd(forceMaterialize:Boolean) {
        // Restores the default item before the superclass step runs, so it sees a non-empty list.
        if (soundItems.isEmpty()) soundItems = getDefaultSoundItems()
        super.onEditEnd(forceMaterialize)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        with(dest) {
            writeValue(threshold)
            writeValue(sensitivity)
            writeValue(sampleRateInHz)
            // writeValue keeps null for flashHold and flashHoldToggleMode, which the Parcel
            // constructor reads back as nullable.
            writeValue(flashHold)
            writeValue(flashHoldToggleMode)
            writeTypedList(soundItems)
            writeInt(soundItemsMode.ordinal)
        }
    }

    /**
     * These overrides narrow the return type to SoundActivated so chained calls keep the subtype.
     */
    override fun clearIdAndName(): SoundActivated = this.apply { super.clearIdAndName() }

    override fun initForEdit(): SoundActivated = this.apply { super.initForEdit() }

    override fun set(id: Long, name: String?): SoundActivated = this.apply { super.set(id, name) }

}
