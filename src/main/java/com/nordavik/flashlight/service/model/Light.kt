/*
 * Models an interval (strobe) light as an optional list of Strobe entries, an optional repeat
 * count and an optional off screen, on top of the shared FlashScreenItem fields. Constructors copy
 * another Light, read a Parcel, or convert a Flashlight, ScreenLight or SoundActivated by turning
 * its screens into 500 ms on/off strobes. Most construction and load paths end in applyTemplates,
 * so the off screen and every interval screen pick up the current templates. Editing runs through
 * initForEdit (empty list), normalizeData (drops entries without cycle time) and onEditEnd (empty
 * becomes null). A null strobe list therefore means a steady light, which the derived properties
 * rely on.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.annotations.JsonAdapter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.nordavik.flashlight.R
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.Arrays
import java.util.concurrent.TimeUnit
import unnamed.AppLog
import androidx.core.os.ParcelCompat
import java.text.NumberFormat

@JsonAdapter(LightDeserializer::class)
class Light : FlashScreenItem, Parcelable {
    /**
     * Fixed to Interval; cloneTo maps Interval back to a Light copy.
     */
    override val activatedType: ActivatedType = ActivatedType.Interval
    var repeat: Int? = null
    var strobes: MutableList<Strobe>? = null
    var offFlashScreen: FlashScreen? = null

    constructor() : super()

    /**
     * Builds a new list of new Strobe objects and calls copy() on the off screen, so the copy does
     * not share the strobe list with its source.
     */
    constructor(light: Light) : super(light) {
        offFlashScreen = light.offFlashScreen?.copy()
        repeat = light.repeat
        strobes = light.strobes?.map { Strobe(it) }?.toMutableList()
        applyTemplates()
    }

    /**
     * If the screen list is null or empty, or holds only the off screen, strobes stays null and
     * the result is steady.
     */
    constructor(light: Flashlight) : super(light) {
        makeStrobes(light.getFlashScreens())
        applyTemplates()
    }

    constructor(light: ScreenLight) : super(light) {
        makeStrobes(light.getFlashScreens())
        applyTemplates()
    }

    constructor(soundActivated: SoundActivated) : super(soundActivated) {
        makeStrobes(soundActivated.getDistinctFlashScreens())
        applyTemplates()
    }

    /**
     * The cast throws ClassCastException if the preset yields a non-Light item; the preset name
     * then overwrites the copied name.
     */
    constructor(preset: StockPreset, displayInfo: DisplayInfo) : this(
        preset.getActivatedItem(displayInfo) as Light
    ) {
        name = preset.name
    }

    /**
     * The given list is stored as is; templates are replaced and applied only when materials are
     * passed.
     */
    constructor(strobes: MutableList<Strobe>?, materials: List<FlashScreen.Material>? = null) {
        this.strobes = strobes
        if (materials != null) {
            templates = ArrayList(materials.map { it.copy() })
            applyTemplates()
        }
    }

    /**
     * Single strobe of 1000 ms at 50% on time using the given screen.
     */
    constructor(flashScreen: FlashScreen, materials: List<FlashScreen.Material>?) : this(
        ArrayList(listOf(Strobe(1000.0, 50.0, flashScreen))),
        materials
    )

    /**
     * Runs after the copy constructor, so the given repeat replaces the copied one, including with
     * null.
     */
    constructor(repeat: Int?, light: Light) : this(light) {
        this.repeat = repeat
    }

    constructor(light: Light, id: Long?, name: String?) : this(light) {
        this.id = id
        this.name = name
    }

    constructor(brightness: Double?, mode: FullScreenMode?, strobe: Strobe) : this(
        brightness,
        mode,
        null,
        null,
        null,
        strobe,
        null
    )

    /**
     * A null flashScreen falls back to the On state screen; setStrobes keeps the strobe only if it
     * has cycle time, otherwise strobes stays null.
     */
    constructor(
        brightness: Double?,
        mode: FullScreenMode?,
        repeat: Int?,
        flashScreen: FlashScreen?,
        offFlashScreen: FlashScreen?,
        strobe: Strobe?,
        materials: List<FlashScreen.Material>?
    ) : super(brightness, mode, flashScreen ?: FlashState.On.makeFlashScreen(), materials) {
        this.repeat = repeat
        this.offFlashScreen = offFlashScreen
        setStrobes(strobe)
        applyTemplates()
    }

    /**
     * Must read in the same order writeToParcel writes: repeat, strobe list, off screen, after the
     * superclass fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        repeat = parcel.readValue(Int::class.java.classLoader) as Int?
        strobes = ParcelCompat.readArrayList(parcel, Strobe::class.java.classLoader, Strobe::class.java)
        offFlashScreen = ParcelCompat.readParcelable(
            parcel,
            FlashScreen::class.java.classLoader,
            FlashScreen::class.java
        )
        applyTemplates()
    }

    /**
     * Compares only the Light fields; equals and equalsIgnoreKey pair it with the matching
     * superclass check.
     */
    private fun localEquals(light: Light): Boolean {
        return repeat == light.repeat &&
            strobes == light.strobes &&
            offFlashScreen == light.offFlashScreen
    }

    /**
     * Of the variant accessors only light yields a value, this object itself.
     */
    override val flashlight: Flashlight? get() = null
    override val screenLight: ScreenLight? get() = null
    override val soundActivated: SoundActivated? get() = null
    override val light: Light get() = this

    override fun copy(): ActivatedItem = Light(this)

    override fun cloneTo(activatedType: ActivatedType): ActivatedItem = when (activatedType) {
        ActivatedType.Flashlight -> Flashlight(this)
        ActivatedType.ScreenLight -> ScreenLight(this)
        ActivatedType.Interval -> Light(this)
        ActivatedType.Sound -> SoundActivated(this)
    }

    /**
     * A missing or empty strobes array leaves the current strobes untouched rather than clearing
     * them.
     */
    override fun deserialize(json: JsonObject, type: Type, context: JsonDeserializationContext) {
        super.deserialize(json, type, context)

        repeat = context.deserialize<Int>(json.get("repeat"), Int::class.java)

        (json.get("strobes") as? JsonArray)?.let { array ->
            if (!array.isEmpty()) {
                strobes = ArrayList(array.map { context.deserialize<Strobe>(it, Strobe::class.java) })
            }
        }

        offFlashScreen = FlashScreen.deserialize("offFlashScreen", json, context)

        // Older data stores the off screen as a plain color.
        context.deserialize<Int>(json.get("offColor"), Int::class.java)
            ?.let {
                // Runs after offFlashScreen is read, so an offColor value wins when both keys are
                // present.
                offFlashScreen = FlashScreen.Material(it)
            }

        applyTemplates()
    }

    /**
     * Builds a 500 ms on/off strobe for every given screen except the off screen.
     */
    private fun makeStrobes(list: List<FlashScreen>?) {
        // ArrayList.remove drops only the first screen equal to the Off screen. Example: [On, Off,
        // Red] gives two strobes, for On and Red, each 500 ms on and 500 ms off with the same
        // screen in both intervals.
        if (list == null || list.isEmpty()) return
        val flashScreens = ArrayList<FlashScreen>(list)
        flashScreens.remove(FlashState.Off.makeFlashScreen())
        if (flashScreens.isEmpty()) return
        strobes = flashScreens
            .map {
                Strobe(500L, 500L, it, it)
            }
            .toMutableList()
    }

    /**
     * A strobe without cycle time becomes null, not a one-item list, so isStrobe stays false.
     */
    private fun setStrobes(strobe: Strobe?) {
        strobes = strobe
            ?.takeIf { it.hasCycleTime }
            ?.let { mutableListOf(it) }
    }

    /**
     * While strobing, collects each interval screen that has a duration, strobe by strobe in
     * intervalFlashStates order, keeping duplicates; otherwise defers to the superclass list.
     */
    override val flashScreenList: List<FlashScreen> get() {
        if (isStrobe) {
            val list = ArrayList<FlashScreen>()
            strobes?.forEach { strobe ->
                FlashState.intervalFlashStates.forEach { flashState ->
                    val interval = strobe.getInterval(flashState)
                    if (interval != null && interval.hasDuration) list.add(interval.flashScreen)
                }
            }
            return list
        }
        return super.flashScreenList
    }

    val shortestCycleTimeNanos: Long
        get() {
            // Stays Long.MAX_VALUE when strobes is null or empty.
            var shortest = Long.MAX_VALUE
            strobes?.forEach {
                val cycleTimeNanos = it.cycleTimeNanos
                if (cycleTimeNanos < shortest) shortest = cycleTimeNanos
            }
            return shortest
        }

    /**
     * Weights each strobe's on and off time by effectiveCycles. Example: 200 ms on, 800 ms off, 3
     * cycles gives 600 ms on and 2400 ms off, so 20.0.
     */
    fun getOnPercent(): Double {
        val strobes = strobes
        if (strobes.isNullOrEmpty()) return ON_PERCENT_STEADY_NOMINAL
        // A single entry without cycle time is a steady light.
        if (strobes.size == 1 && !strobes[0].hasCycleTime) return ON_PERCENT_STEADY_NOMINAL

        var totalOnTime = 0L
        var totalOffTime = 0L
        for (strobe in strobes) {
            // In a list with more than one entry, entries without cycle time are logged and left
            // out of the totals.
            if (!strobe.hasCycleTime) {
                AppLog.error("Light strobe item is not a strobe!")
                continue
            }
            val cycles = strobe.effectiveCycles
            totalOnTime += (strobe.onInterval?.toNanos() ?: 0L) * cycles
            totalOffTime += cycles * (strobe.offInterval?.toNanos() ?: 0L)
        }

        val totalTime = totalOffTime + totalOnTime
        // Reached when every entry was skipped or had no intervals; reports fully on.
        if (totalTime == 0L) return 100.0

        return totalOnTime.toDouble() / totalTime * 100.0
    }

    /**
     * Sums totalCycleTimeNanos over all strobes; 0 for null or empty.
     */
    fun getCycleTimeNanos(): Long = Companion.getCycleTimeNanos(strobes)

    /**
     * Sums one on interval per strobe, not multiplied by effectiveCycles as in getOnPercent.
     */
    fun getOnNanos(): Long = getNanos(FlashState.On, strobes)

    val offNanos: Long
        get() = getNanos(FlashState.Off, strobes)

    /**
     * True only for a steady light with neither id nor name.
     */
    val isLauncherToggle: Boolean
        get() = !isStrobe && id == null && name == null

    val isSteady: Boolean
        get() = !isStrobe

    val isStrobe: Boolean
        get() = Companion.isStrobe(strobes)

    /**
     * True for more than one entry, or one entry whose effectiveCycles exceeds 1; hasCycleTime is
     * not checked here.
     */
    val isMultiStrobe: Boolean
        get() = strobes
            ?.let { it.size > 1 || it.size == 1 && it.first().effectiveCycles > 1 } == true

    /**
     * Long means a total cycle time above 5 s (5_000_000_000 ns) for a light that is not
     * multi-strobe.
     */
    val isLongStrobe: Boolean
        get() = !isMultiStrobe && getCycleTimeNanos() > 5_000_000_000L

    val isLongOrMultiStrobe: Boolean
        get() = isLongStrobe || isMultiStrobe

    val isSingleStrobe: Boolean
        get() = strobes?.let { it.size == 1 && it.first().hasCycleTime } == true

    /**
     * True only for a strobe that is neither multi nor long.
     */
    val isShowStrobeInfo: Boolean
        get() = isStrobe && !isMultiStrobe && !isLongStrobe

    /**
     * Mutates this object in place, making it steady, and returns it for chaining.
     */
    fun noStrobe(): Light {
        strobes = null
        return this
    }

    /**
     * Gives the editor a non-null list; onEditEnd turns an empty list back into null.
     */
    override fun initForEdit(): Light {
        super.initForEdit()
        if (strobes == null) strobes = mutableListOf()
        return this
    }

    /**
     * Drops strobes without cycle time and normalizes the others.
     */
    override fun normalizeData() {
        strobes?.let {
            if (it.isNotEmpty()) {
                // Removing through the iterator avoids ConcurrentModificationException while
                // looping.
                val iterator = it.iterator()
                for (strobe in iterator) {
                    if (strobe.hasCycleTime) strobe.normalize()
                    else iterator.remove()
                }
            }
        }
    }

    override fun materializeFlashScreens(templateScheme: Int) {
        super.materializeFlashScreens(templateScheme)

        // Replaces the off screen and, below, every interval screen with its materialized form for
        // the scheme.
        offFlashScreen = offFlashScreen?.materialize(templateScheme)

        strobes?.forEach {
            FlashState.intervalFlashStates.forEach { flashState ->
                it.getInterval(flashState)?.apply {
                    flashScreen = flashScreen.materialize(templateScheme)
                }
            }
        }
    }

    override fun applyTemplates(replaceMaterials: Boolean) {
        super.applyTemplates(replaceMaterials)

        // Applies the same templates list to the off screen and to each interval screen.
        offFlashScreen?.applyTemplates(templates, replaceMaterials)

        strobes?.forEach {
            FlashState.intervalFlashStates.forEach { flashState ->
                it.getInterval(flashState)?.flashScreen?.applyTemplates(templates, replaceMaterials)
            }
        }
    }

    override fun onEditEnd(inFlash: Boolean) {
        super.onEditEnd(inFlash)

        // If no strobe was set, null out the strobes.
        if (strobes.isNullOrEmpty()) strobes = null
    }

    /**
     * Write order must match the Parcel constructor's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeValue(repeat)
        dest.writeList(strobes)
        dest.writeParcelable(offFlashScreen, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Overridden only to narrow the return type to Light for chaining.
     */
    override fun clearIdAndName(): Light {
        super.clearIdAndName()
        return this
    }

    override fun set(id: Long, name: String?): Light {
        super.set(id, name)
        return this
    }

    /**
     * Counts template uses in the superclass fields, the off screen and every strobe.
     */
    override fun getTemplateUseCount(templateId: Int): Int =
        super.getTemplateUseCount(templateId) +
            (offFlashScreen?.getTemplateUseCount(templateId) ?: 0) +
            (strobes?.map { it.getTemplateUseCount(templateId) }?.sum() ?: 0)

    override fun equals(other: Any?): Boolean =
        this === other || other is Light && super.equals(other) && localEquals(other)

    override fun equalsIgnoreKey(other: Any?): Boolean =
        this === other || other is Light && super.equalsIgnoreKey(other) && localEquals(other)

    /**
     * Hashes the same fields equals compares.
     */
    override fun hashCode(): Int = Arrays.hashCode(arrayOf<Any?>(super.hashCode(), repeat, strobes, offFlashScreen))

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Light> = object : Parcelable.Creator<Light> {
            override fun createFromParcel(source: Parcel): Light {
                return Light(source)
            }

            override fun newArray(size: Int): Array<Light?> {
                return arrayOfNulls(size)
            }
        }
        // Steady lights report 99 rather than 100; getOnPercent returns 100 only when total time
        // is zero.
        const val ON_PERCENT_STEADY_NOMINAL: Double = 99.0
        const val ON_PERCENT_DEFAULT: Double = 50.0

        // Goes through the seven-argument constructor, so the screen defaults to the On state
        // screen.
        fun defaultInstance(): Light = Light(null, null, Strobe(500L, 500L))

        fun getCycleTimeNanos(strobes: List<Strobe>?): Long {
            if (strobes.isNullOrEmpty()) return 0

            return strobes.map { it.totalCycleTimeNanos }.sum()
        }

        // Zero cycle time gives an empty string. Example: 90.5 s gives minutes 1 and seconds 30.5,
        // formatted as 1, the minutes unit, two spaces, 30.5 and the seconds unit; a space goes
        // before a unit only when it is longer than one character, and seconds keep at most two
        // decimals.
        fun formatCycleTime(context: Context, strobes: List<Strobe>?): String {
            val cycleTime = getCycleTimeNanos(strobes)
            val minutes = cycleTime / 60_000_000_000L
            val seconds = (cycleTime - TimeUnit.MINUTES.toNanos(minutes)) / 1E9
            val timeLabel = StringBuilder(32)
            if (minutes != 0L) {
                timeLabel.append(NumberFormat.getInstance().format(minutes))
                val unit = context.getString(R.string.cycle_minutes_abbreviation)
                if (unit.length > 1) timeLabel.append(" ")
                timeLabel.append(unit)
            }
            if (seconds != 0.0) {
                val s = DecimalFormat("#0.##").format(seconds)
                if (timeLabel.isNotEmpty()) timeLabel.append("  ")
                timeLabel.append(s)
                val unit = context.getString(R.string.cycle_seconds_abbreviation)
                if (unit.length > 1) timeLabel.append(" ")
                timeLabel.append(unit)
            }
            return timeLabel.toString()
        }

        // True when any entry has cycle time; null or empty gives false.
        fun isStrobe(strobes: List<Strobe>?): Boolean = strobes
            ?.any {
                it.hasCycleTime
            } == true

        private fun getNanos(flashState: FlashState, strobes: List<Strobe>?): Long {
            // Sums over a copy of the list.
            val list = strobes?.let { ArrayList(it) }
            if (list.isNullOrEmpty()) return 0L
            return list.sumOf { it.getInterval(flashState)?.toNanos() ?: 0L }
        }
    }
}
