/*
 * Holds an ordered list of flash screens and the templates they share, and runs a slideshow over
 * them. slideIndex marks the current screen, and slideMoveToNext, slideMoveToPrevious and
 * moveToSlide move it either in Linear order or through a shuffled list of indices.
 * setFlashScreens is the way to replace the list, because it re-checks slideIndex and recounts
 * slideShowSize, the number of screens that are not collection panels. Timing and cycle settings
 * are stored only when positive, and the getEffective methods turn them into defaults; equals and
 * hashCode use those effective values. The Parcel, copy and JSON paths each end with
 * applyTemplates, while progress, shuffle position and screenStateOrig are run-time state that
 * onEditEnd resets.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext

import android.os.Parcel
import android.os.Parcelable
import com.nordavik.flashlight.service.model.FlashScreen.Material
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import unnamed.AppLog

/**
 * __Effective__ properties are never null and have default values assigned, if not defined in instances .
 */
abstract class FlashScreensItem : ActivatedItem, Parcelable {

    /**
     * See [getFlashScreenList]
     */
    private var flashScreens: MutableList<FlashScreen>? = null

    /**
     * Current slide index
     *
     * See [getCurrentFlashScreen].
     */
    private var slideIndex: Int = 0

    /**
     * Changing the mode through setSlideshowMode also drops any shuffle order, so a stale
     * permutation never outlives a mode switch.
     */
    private var slideshowMode: SlideshowMode = SlideshowMode.Companion.getDEFAULT_MODE()

    /**
     * Run-time counters for slides, cycles and dormant state. They are copied by the copy
     * constructor but not written to the Parcel, and onEditEnd clears them.
     */
    @Transient
    private var progress: Progress = Progress()

    /**
     * For [slideshowMode] = Shuffle
     */
    @Transient
    private var shuffle: List<Int>? = null

    /**
     * Position inside shuffle. -1 means there is no position yet. getSlideIndexPrevious returns
     * null in that state, while getSlideIndexNext treats it as one step before index 0.
     */
    @Transient
    private var shuffleIndex: Int = -1

    /**
     * Null if not more than zero
     *
     * See [getSlideshowCycles], [setSlideshowCycles]
     */
    private var slideshowCycles: Int? = null

    /**
     * Null stands for the default: setSlideSeconds keeps only values above zero, and
     * getEffectiveSlideSeconds then falls back to SLIDE_SECONDS_DEFAULT.
     */
    private var slideSeconds: Double? = null

    /**
     * Every assignment inside the class goes through the private setter below, so 0.0 or a
     * negative value is stored as null and later reads as CAPTION_SECONDS_EFFECTIVE_DEFAULT.
     */
    var captionSeconds: Double? = null
        private set(value) {
            field = value?.takeIf { it > 0.0 }
        }


    /**
     * Count of screens whose isCollectionPanel is not true. shuffleSlides reads this value instead
     * of the list size, so it must be recomputed after the list changes.
     */
    @Transient
    private var slideShowSize: Int = 0

    /**
     * Only read, set and cleared here. onEditEnd resets it to false.
     */
    @Transient
    private var screenStateOrig: Boolean = false


    /**
     * Each incoming screen is copied, so later edits never touch the caller's objects. An empty
     * list is replaced by a single On screen, so a built item always has at least one slide.
     */
    constructor(
        flashScreens: List<FlashScreen>,
        templates: List<Material>? = null
    ) : super(null, null, templates?.toMutableList()) {
        setFlashScreens(
            flashScreens.mapTo(ArrayList<FlashScreen>()) { it.copy() }
                .ifEmpty { arrayListOf<FlashScreen>(FlashState.On.makeFlashScreen()) }
        )
        applyTemplates()
    }

    /**
     * Wraps a single screen in a list and shares the main constructor's copying and empty-list
     * fallback.
     */
    constructor(flashScreen: FlashScreen, templates: List<Material>? = null) :
            this(listOf(flashScreen), templates)

    /**
     * Parcelable
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        // The reads below must follow the exact order in writeToParcel. Any change to one side has
        // to be made on the other as well.
        val list = parcel.readArrayList(FlashScreen::class.java.classLoader) as ArrayList<FlashScreen>?
        setFlashScreens(list)
        slideIndex = parcel.readInt()
        // writeToParcel stores null as -1, and the > 0 filter turns it back into null.
        setSlideshowCycles(
            parcel.readInt().takeIf { it > 0 }
        )
        // The mode travels as its ordinal, so reordering SlideshowMode entries would change what
        // old parcels decode to.
        setSlideshowMode(SlideshowMode.entries[parcel.readInt()])
        // null was written as 0.0; keeping only positive values restores null.
        setSlideSeconds(
            parcel.readDouble().takeIf { it > 0.0 }
        )
        captionSeconds = parcel.readDouble().takeIf { it > 0.0 }
        // shuffle is read after setSlideshowMode. Reading it earlier would let the mode change
        // wipe it through clearShuffle.
        shuffle = parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>?
        applyTemplates()
    }

    /**
     * Copy from [other] item
     */
    constructor(
        other: FlashScreensItem
    ) : super(other) {
        // Deep-copies each screen, so the two items can be edited independently.
        setFlashScreens(other.flashScreens?.let { list ->
            ArrayList(list.map { it.copy() })
        })
        // Assigned directly, after setFlashScreens has already run, so this index is taken over
        // unchecked.
        slideIndex = other.slideIndex
        progress = other.progress.copy()
        setSlideshowCycles(other.slideshowCycles)
        setSlideshowMode(other.slideshowMode)
        // Copied after setSlideshowMode for the same reason as in the Parcel constructor.
        // shuffleIndex is not copied and stays at -1.
        shuffle = other.shuffle?.toList()
        setSlideSeconds(other.slideSeconds)
        captionSeconds = other.captionSeconds
        applyTemplates()
    }

    abstract fun getFlashScreensItemType(): FlashScreensItemType

    /**
     * Builds the item from the preset's activated item, which must be a FlashScreensItem or the
     * cast throws. It then carries the preset's name over.
     */
    constructor(lightPreset: StockPreset, displayInfo: DisplayInfo) :
            this(lightPreset.getActivatedItem(displayInfo) as FlashScreensItem)
    {
        setName(lightPreset.name) // copy preset name
    }

    /**
     * Screens equal to an Off screen are dropped. If none remain, the main constructor falls back
     * to a single On screen.
     */
    constructor(light: Light) : this(
        light.getDistinctFlashScreens().filter { it != FlashState.Off.makeFlashScreen() },
        light.getTemplates()
    )

    constructor(light: SoundActivated) : this(
        light.getDistinctFlashScreens().filter { it != FlashState.Off.makeFlashScreen() },
        light.getTemplates()
    )

    /** Copy of [other] with [id] and [name] */
    constructor(other: FlashScreensItem, id: Long?, name: String?) : this(other) {
        setId(id)
        setName(name)
    }

    constructor() : super()


    /**
     * A null list is shown as an empty one, so callers can iterate without a null check.
     */
    override val flashScreenList: List<FlashScreen>
        get() = flashScreens.orEmpty()

    override fun initForEdit(): FlashScreensItem {
        super.initForEdit()
        // Makes sure an editable list exists before editing starts.
        getOrMakeFlashScreens()
        return this
    }

    override fun set(id: Long, name: String?): FlashScreensItem {
        super.set(id, name)
        return this
    }

    fun getFlashScreens(): MutableList<FlashScreen>? {
        return flashScreens
    }

    fun getOrMakeFlashScreens(): MutableList<FlashScreen> {
        // Installs the new empty list through setFlashScreens, so later appends go into the stored
        // list itself.
        return flashScreens ?: mutableListOf<FlashScreen>().also { setFlashScreens(it) }
    }

    fun setFlashScreens(flashScreens: MutableList<FlashScreen>?) {
        this.flashScreens = flashScreens
        // The order matters: the index is checked against the new list, then the slide count is
        // rebuilt from it.
        validateSlideIndex()
        updateSlideShowSize()
    }

    /**
     * Sums the per-screen counts. A null list gives 0.
     */
    override fun getTemplateUseCount(templateId: Int): Int {
        var useCount = 0
        getFlashScreens()?.let { flashScreens ->
            for (flashScreen in flashScreens) {
                useCount += flashScreen.getTemplateUseCount(templateId)
            }
        }
        return useCount
    }

    /** nop */
    override fun normalizeData() {
    }

    /**
     * Hands this item's template list to every screen. The clear flag is passed on unchanged.
     */
    override fun applyTemplates(clear: Boolean) {
        getFlashScreens()?.let { flashScreens ->
            for (flashScreen in flashScreens) {
                flashScreen.applyTemplates(
                    getTemplates(), clear
                )
            }
        }
    }

    override fun materializeFlashScreens(id: Int) {
        getFlashScreens()?.let { flashScreens ->
            for (i in flashScreens.indices) {
                // Replaces each element in place with its materialized result. The list keeps the
                // same size and order.
                flashScreens[i] = flashScreens[i].materialize(id)
            }
        }
    }

    /**
     * Returns true if at least one screen changed. Equal colours return false before any screen is
     * visited.
     */
    fun replaceColor(oldRgb: Int, newRgb: Int): Boolean {
        if (oldRgb == newRgb) {
            return false
        }
        var result = false
        getFlashScreens()?.let { flashScreens ->
            for (flashScreen in flashScreens) {
                // The loop does not stop at the first hit, so every screen gets the replacement.
                if (flashScreen.replaceColor(oldRgb, newRgb)) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Undoes the colour change on every screen and reports whether any of them changed.
     */
    fun undoReplaceColor(): Boolean {
        var result = false
        for (flashScreen in flashScreenList) {
            if (flashScreen.undoReplaceColor()) {
                result = true
            }
        }
        return result
    }

    fun clearFlashScreens() {
        setFlashScreens(null)
    }

    /**
     * Merges other's templates into this item and, unless captionless is true, appends other's
     * screens. Returns the indices of templates newly added to this item, or null if none were
     * added. Example: own templates [A,B], other's [B,C], distinct true: B maps to 1, C is added
     * at 2, so the result is [2]. With distinct false, both are added and the result is [2,3].
     */
    fun append(
        other: FlashScreensItem,
        distinct: Boolean,
        captionless: Boolean = false
    ): List<Int>? {
        var result: MutableList<Int>? = null
        val otherTemplates = other.getTemplates()
            ?.takeIf { list -> list.isNotEmpty() }
        if (otherTemplates != null) {
            // This is the item's own template list, not a copy; the add below grows it in place.
            val copyTemplates = getTemplates()
                ?.takeIf { list -> list.isNotEmpty() }
            if (copyTemplates != null) {
                // Maps each template index in other to the matching index in this item's list.
                val remapIds = HashMap<Int,Int>()
                for ((otherId, otherMaterial) in otherTemplates.withIndex()) {
                    // With distinct set, an equal template that already exists is reused instead
                    // of being added again.
                    val t = if (distinct) copyTemplates.indexOf(otherMaterial) else -1
                    if (t >= 0) remapIds[otherId] = t
                    if (t < 0) remapIds[otherId] =
                        copyTemplates.size.also {
                            copyTemplates.add(otherMaterial)
                            (result ?: ArrayList<Int>().also { result = it })
                                .add(it)
                        }
                }
                other.flashScreens?.let { otherFlashScreens ->
                    for (screen in otherFlashScreens) {
                        // Points each extension screen's template reference at the remapped index
                        // in this item's list.
                        for (extension in screen.getExtensionFlashScreens()) {
                            val id = extension.templateId
                            val templateId = remapIds[id]
                            // An id with no mapping is logged and that extension keeps its old id.
                            if (templateId == null) {
                                AppLog.warn("Append screen light, templateId $id not found")
                                continue
                            }
                            extension.updateTemplateId(copyTemplates, templateId)
                        }
                        // Appends the screen object itself, not a copy, so other and this item
                        // then share it.
                        if (!captionless) appendFlashScreens(screen)
                    }
                }
            } else {
                // With no own templates, other's materials are copied in whole, so their indices
                // stay the same and need no remapping.
                setTemplates(
                    ArrayList(
                        otherTemplates.map(Material::copy)
                    )
                )
                if (!captionless) appendFlashScreens(other.getFlashScreens())
                // Every copied template counts as new.
                result = otherTemplates.indices.toMutableList()
            }
        } else {
            if (!captionless) appendFlashScreens(other.getFlashScreens())
        }
        // An empty result is returned as null, the same as no additions.
        return if (result.isNullOrEmpty()) null else result
    }

    fun addFlashScreen(screen: FlashScreen): Boolean {
        return appendFlashScreens(screen)
    }

    fun appendFlashScreens(flashScreens: List<FlashScreen>?) {
        // Null or empty input changes nothing and does not create a list.
        if (flashScreens.isNullOrEmpty()) return
        // Adds in place. slideIndex and slideShowSize keep their values until setFlashScreens or
        // onEditEnd recomputes them.
        getOrMakeFlashScreens().addAll(flashScreens)
    }

    fun appendFlashScreens(screen: FlashScreen): Boolean {
        return getOrMakeFlashScreens().add(screen)
    }

    /**
     * Current slide index
     */
    fun getSlideIndex(): Int {
        return slideIndex
    }

    fun getProgress(): Progress {
        return progress
    }

    fun getSlideshowCycles(): Int? {
        return slideshowCycles
    }

    fun setSlideshowCycles(value: Int?) {
        // 0 and negative counts are stored as null.
        slideshowCycles = value.tidyCycles()
    }

    fun getSlideshowMode(): SlideshowMode {
        return slideshowMode
    }

    fun setSlideshowMode(value: SlideshowMode) {
        if (slideshowMode == value) {
            return
        }
        slideshowMode = value
        // Runs only when the mode actually changes, so setting the same mode keeps an ongoing
        // shuffle.
        clearShuffle()
    }

    fun getShuffle(): List<Int>? {
        return shuffle
    }

    fun setShuffle(value: List<Int>?) {
        shuffle = value
    }

    fun getShuffleIndex(): Int {
        return shuffleIndex
    }

    fun getSlideSeconds(): Double? {
        return slideSeconds
    }

    fun setSlideSeconds(value: Double?) {
        slideSeconds = value?.takeIf { it > 0.0 }
    }

    /**
     * Falls back to 5.0 seconds when nothing positive is stored.
     */
    fun getEffectiveSlideSeconds(): Double {
        return slideSeconds?.takeIf { !(it <= 0.0) } ?: SLIDE_SECONDS_DEFAULT
    }

    fun getCaption(): String? {
        return getCurrentFlashScreen()?.getCaption()
    }

    /**
     * Falls back to 0.0 when nothing positive is stored.
     */
    fun getEffectiveCaptionSeconds(): Double {
        return captionSeconds?.takeIf { !(it <= 0.0) } ?: CAPTION_SECONDS_EFFECTIVE_DEFAULT
    }

    /**
     * Returns whether the effective value changed. Example: nothing stored (effective 0.0), then
     * -3 is stored as null, still 0.0, so the result is false. Storing 2.5 gives true.
     */
    fun setCaptionSeconds(value: Double?): Boolean {
        val oldValue = getEffectiveCaptionSeconds()
        captionSeconds = value?.takeIf { it > 0.0 }
        return (getEffectiveCaptionSeconds() != oldValue)
    }

    fun getSlideShowSize(): Int {
        return slideShowSize
    }

    fun setSlideShowSize(value: Int) {
        slideShowSize = value
    }

    fun getScreenStateOrig(): Boolean {
        return screenStateOrig
    }

    fun setScreenStateOrig(value: Boolean) {
        screenStateOrig = value
    }

    /**
     * Null for a missing or empty list. Otherwise slideIndex must be inside the list, or get
     * throws.
     */
    fun getCurrentFlashScreen(): FlashScreen? {
        return getFlashScreens()?.let { flashScreens ->
            flashScreens.ifEmpty { null }
                ?.get(getSlideIndex())
        }
    }

    /**
     * Converts seconds to milliseconds and drops the fraction. Example: 5.0 gives 5000 and 0.0015
     * gives 1.
     */
    fun getRepeatUnitMillis(repeat: Repeat): Long {
        return (
                getRepeatUnitEffectiveSeconds(repeat) * 1000.0
        ).toLong()
    }

    fun getRepeatCaptionMillis(repeat: Repeat): Long {
        return (
                getRepeatEffectiveCaptionSeconds(repeat) * 1000.0
        ).toLong()
    }

    /**
     * The when has no else, so any new Repeat value needs a branch here and in the methods below.
     */
    fun getRepeatEffectiveCaptionSeconds(repeat: Repeat): Double {
        return when(repeat) {
            Repeat.Slideshow -> getEffectiveCaptionSeconds()
        }
    }

    fun getRepeatUnitEffectiveSeconds(repeat: Repeat): Double {
        return when(repeat) {
            Repeat.Slideshow -> getEffectiveSlideSeconds()
        }
    }

    /**
     * Returns true only if the effective slide length changed. Example: nothing stored (5.0), then
     * 5.0 stored, gives false.
     */
    fun setRepeatUnitSeconds(repeat: Repeat, seconds: Double?): Boolean {
        return when(repeat) {
            Repeat.Slideshow -> {
                val old = getEffectiveSlideSeconds()
                setSlideSeconds(seconds)
                (getEffectiveSlideSeconds() != old)
            }
        }
    }

    /**
     * Resets both the order and the position; the next step in Shuffle mode then builds a new
     * permutation.
     */
    fun clearShuffle() {
        shuffleIndex = -1
        shuffle = null
    }

    fun clearScreenStateOrig() {
        screenStateOrig = false
    }

    /**
     * Equality ignores slideIndex, progress and shuffle state. Timing fields are compared by
     * effective value, so a null slideSeconds equals an explicit 5.0. A null screen list does not
     * equal an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is FlashScreensItem &&
                super.equals(other) &&
                localEquals(other)
    }

    /**
     * Same item fields as equals, combined with the parent's key-ignoring comparison.
     */
    override fun equalsIgnoreKey(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is FlashScreensItem &&
                super.equalsIgnoreKey(other) &&
                localEquals(other)
    }

    private fun localEquals(other: FlashScreensItem): Boolean {
        return (flashScreens == other.flashScreens &&
                slideshowCycles.tidyCycles() == other.slideshowCycles.tidyCycles() &&
                slideshowMode == other.slideshowMode &&
                getEffectiveSlideSeconds() == other.getEffectiveSlideSeconds() &&
                getEffectiveCaptionSeconds() == other.getEffectiveCaptionSeconds())
    }

    /**
     * Hashes the same fields that localEquals compares, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(
            arrayOf(
                super.hashCode(),
                flashScreens,
                slideshowCycles.tidyCycles(),
                slideshowMode,
                getEffectiveSlideSeconds(),
                getEffectiveCaptionSeconds(),
            )
        )
    }

    /**
     * Returns the next slide index, or null when there is no other slide to go to. Lists with
     * fewer than two screens never move.
     */
    private fun getSlideIndexNext(repeat: Repeat?): Int? {
        val flashScreens = getFlashScreens()
        if (flashScreens.isNullOrEmpty() || flashScreens.size <= 1) {
            return null
        }
        when (slideshowMode) {
            SlideshowMode.Linear -> {
                return flashScreens.linearNext(this, repeat)
            }
            SlideshowMode.Shuffle -> {
                val shuffle = this.shuffle
                if (shuffle.isNullOrEmpty()) {
                    // No order yet: build one and start at its first entry, overriding the start
                    // position shuffleSlides set.
                    if (shuffleSlides()) {
                        shuffleIndex = 0
                        return this.shuffle!![0]
                    }
                } else {
                    // At the last entry the pass is finished: reshuffle and start over at entry 0.
                    if (this.shuffle!=null && shuffleIndex==this.shuffle!!.size-1) {
                        if (shuffleSlides()) {
                            shuffleIndex = 0
                            return this.shuffle!![0]
                        }
                    } else {
                        // Stepping onto the last entry, which is the starting slide when it is not
                        // a collection panel, counts one cycle. Example: order [3,0,1,2], position
                        // 2 going to 3 calls incCycles.
                        if (this.shuffle!=null && shuffleIndex+1==this.shuffle!!.size-1) {
                            progress.incCycles()
                        }
                        // A one-entry order falls through to null. With shuffleIndex -1, the
                        // increment gives entry 0.
                        shuffle.takeIf { it.size>1 }?.let { list ->
                            return list[(++shuffleIndex) % list.size]
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds a random order of slide indices that leaves out collection panels and the current
     * slide, then adds the current slide at the end when it is not a panel. Example: 4 slides,
     * current 2: [0,1,3] shuffled to [3,0,1], then 2 is added, giving [3,0,1,2] with position 3.
     */
    private fun shuffleSlides(): Boolean {
        val flashScreens = getFlashScreens()
        if (flashScreens.isNullOrEmpty()) {
            return false
        }
        // Uses the cached non-panel count, which is only accurate if updateSlideShowSize ran after
        // the last list change.
        val size = this.slideShowSize
        if (size <= 1) {
            return false
        }
        val index = this.slideIndex
        val list = ArrayList<Int>(size)
        flashScreens.forEachIndexed { i, it ->
            if (it.isCollectionPanel != true && i != index) list.add(i)
        }
        if (list.isEmpty()) {
            return false
        }

        // cyclic random numbers returning to the starting slide
        Collections.shuffle(list)
        // When the current slide is a collection panel it is not in the order, and the position
        // starts at 0.
        var initialIndex = 0
        if (flashScreens[index].isCollectionPanel != true) {
            list.add(index) // slideIndex == last in shuffle
            initialIndex = list.size - 1
        }

        shuffleIndex = initialIndex
        shuffle = list
        return true
    }

    /**
     * Skips collection panels when [repeat] is set
     */
    private fun List<FlashScreen>.linearNext(
        lightList: FlashScreensItem,
        repeat: Repeat?,
    ): Int? {
        // Looks at up to size-1 slides after the current one, wrapping around, so the current
        // slide itself is never returned. Example: size 4, current 3 checks 0, 1 and 2. Returns
        // null if all of them are collection panels while repeat is set.
        val size = this.size
        val maxAttempts = size - 1
        for (i in 0 until maxAttempts) { // stop after one full cycle
            val idx = (lightList.slideIndex + 1 + i) % size
            // Without repeat, the very next slide is taken even if it is a collection panel.
            if (repeat == null || this[idx].isCollectionPanel != true) {
                return idx
            }
        }
        return null
    }

    /**
     * Moves only when a next index exists. The result tells whether slideIndex changed. In Linear
     * mode no cycle count is kept here.
     */
    fun slideMoveToNext(repeat: Repeat?): Boolean {
        val index = getSlideIndexNext(repeat)
        if (index != null) {
            slideIndex = index
            return true
        }
        return false
    }

    /**
     * Returns the previous slide index, or null. In Shuffle mode it steps back through the order,
     * wrapping from entry 0 to the last entry, and never changes the cycle count.
     */
    private fun getSlideIndexPrevious(repeat: Repeat?): Int? {
        val flashScreens = getFlashScreens()
        if (flashScreens.isNullOrEmpty() || flashScreens.size <= 1) {
            return null
        }
        when (slideshowMode) {
            SlideshowMode.Linear -> {
                return flashScreens.linearPrevious(this, repeat)
            }
            SlideshowMode.Shuffle -> {
                // Reuses the current order or builds one. A freshly built order starts at the
                // current slide, so the first step back gives the entry before it. Example:
                // [3,0,1,2] at position 3 returns 1.
                val shuffle = this.shuffle.takeIf {
                    !it.isNullOrEmpty()
                } ?: if (shuffleSlides()) this.shuffle else null
                shuffle?.takeIf { it.size>1 }?.let { list ->
                    var lastIndex = shuffleIndex
                    if (lastIndex==0) {
                        shuffleIndex = list.size - 1
                        lastIndex = list.size - 1
                    } else if (lastIndex>0) {
                        shuffleIndex = lastIndex-1
                        lastIndex -= 1
                    } else {
                        // An existing order with no position (-1) cannot step back.
                        return null
                    }
                    return list[lastIndex % list.size]
                }
            }
        }
        return null
    }

    /**
     * Skips collection panels when [repeat] is set
     */
    private fun List<FlashScreen>.linearPrevious(
        lightList: FlashScreensItem,
        repeat: Repeat?,
    ): Int? {
        val size = this.size
        val maxAttempts = size - 1
        for (i in 0 until maxAttempts) { // stop after one full cycle
            // Kotlin's % keeps the sign of the dividend, so a negative result is moved into range.
            // Example: size 4, current 0 gives -1, which becomes 3.
            var idx = (lightList.slideIndex - 1 - i) % size
            if (idx < 0) idx += size
            if (repeat == null || this[idx].isCollectionPanel != true) {
                return idx
            }
        }
        return null
    }

    fun slideMoveToPrevious(repeat: Repeat?): Boolean {
        val index = getSlideIndexPrevious(repeat)
        if (index != null) {
            slideIndex = index
            return true
        }
        return false
    }

    /**
     * Returns true at once if already on that slide, even before checking the list. An index
     * outside the list, or an empty list, returns false and changes nothing.
     */
    fun moveToSlide(slideIndex: Int): Boolean {
        if (getSlideIndex() == slideIndex) {
            return true
        }
        val flashScreens = getFlashScreens()
        if (!flashScreens.isNullOrEmpty() &&
            slideIndex in flashScreens.indices)
        {
            this.slideIndex = slideIndex
            if (slideshowMode == SlideshowMode.Shuffle) {
                // Keeps the shuffle position in step with the new slide when the slide appears in
                // the order. Otherwise the old position stays.
                shuffle?.indexOf(slideIndex)?.takeIf { it>=0 }?.let {
                    this.shuffleIndex = it
                }
            }
            return true
        }
        return false
    }

    /**
     * After editing, the index and slide count are rebuilt from the final list, and all run-time
     * slideshow state starts fresh.
     */
    override fun onEditEnd(success: Boolean) {
        super.onEditEnd(success)
        validateSlideIndex()
        updateSlideShowSize()
        progress.clear()
        clearShuffle()
        clearScreenStateOrig()
    }

    /**
     * Any index outside the list, including every index when the list is null or empty, is reset
     * to 0.
     */
    fun validateSlideIndex() {
        val size = getFlashScreens()?.size ?: 0
        if (slideIndex in 0 until size) {
            return
        }
        slideIndex = 0
    }

    fun updateSlideShowSize() {
        var size = 0
        getFlashScreens()?.let { list ->
            for (it in list) {
                // A null isCollectionPanel counts as a normal slide.
                if (it.isCollectionPanel != true) {
                    ++size
                }
            }
        }
        slideShowSize = size
    }

    override fun deserialize(
        json: JsonObject,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) {
        super.deserialize(json, typeOfT, context)
        // The first element alone decides the format of the whole array: is63FlashScreen selects
        // direct FlashScreen decoding, otherwise every element is read as a FlashLayer and
        // converted. The first element must be a JSON object or the cast throws.
        val flashScreens: ArrayList<FlashScreen>? = (json.get("flashScreens") as? JsonArray)?.let { array ->
            when {
                array.isEmpty() -> {
                    null
                }
                FlashScreen.Companion.is63FlashScreen(array.get(0) as JsonObject) -> {
                    array.map { context.deserialize<Any?>(it, FlashScreen::class.java) as FlashScreen }
                        .let { list -> ArrayList<FlashScreen>(list) }
                }
                else -> {
                    // convert from FlashLayer
                    array.map { context.deserialize<Any?>(it, FlashLayer::class.java) as FlashLayer }
                        .map { FlashScreen.Companion.createFromLayer(it) }
                        .let { list -> ArrayList<FlashScreen>(list) }
                }
            }
        } ?: (json.get("colors") as? JsonArray)?.let { array ->
            when {
                array.isEmpty() -> {
                    null
                }
                else -> {
                    array.map { context.deserialize<Any?>(it, Int::class.java) as Int }
                        .map { FlashScreen.Material(it) }
                        .let { list -> ArrayList<FlashScreen>(list) }
                }
            }
        }
        // Set before setFlashScreens, so a stored index outside the list is reset to 0.
        slideIndex = context.deserialize<Any?>(json.get("slideIndex"), Int::class.java) as Int? ?: 0
        setFlashScreens(flashScreens)
        setSlideshowCycles(
            context.deserialize<Any?>(json.get("slideshowCycles"), Int::class.java) as Int?
        )
        // A missing mode falls back to the default mode.
        setSlideshowMode(
            context.deserialize<Any?>(json.get("slideshowMode"), SlideshowMode::class.java) as SlideshowMode?
                ?: SlideshowMode.Companion.getDEFAULT_MODE()
        )
        setSlideSeconds(context.deserialize<Any?>(json.get("slideSeconds"), Double::class.java) as Double?)
        // Goes through the private setter, so a stored 0 or a negative value becomes null.
        captionSeconds = context.deserialize<Any?>(json.get("captionSeconds"), Double::class.java) as Double?

        applyTemplates()
    }

    /**
     * Field order must match the Parcel constructor exactly. progress, shuffleIndex, slideShowSize
     * and screenStateOrig are not written; slideShowSize is rebuilt from the list on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeList(flashScreens)
        dest.writeInt(slideIndex)
        // -1 marks null, because the reader only keeps values above zero.
        dest.writeInt(
            slideshowCycles ?: -1
        )
        dest.writeInt(slideshowMode.ordinal)
        // 0.0 marks null for both durations, matching the reader's > 0.0 filters.
        dest.writeDouble(
            slideSeconds ?: 0.0
        )
        dest.writeDouble(
            captionSeconds ?: 0.0
        )
        // shuffle is written even though it is @Transient, which affects JSON field handling, not
        // this Parcel.
        dest.writeList(shuffle?.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mutable run-time counters for a running slideshow. The owning item resets them through clear
     * at onEditEnd.
     */
    class Progress {

        /**
         * Can go down as well as up through decSlides, with no lower bound here.
         */
        private var slides: Int = 0

        /**
         * Incremented by the shuffle stepping when it moves onto the last entry of an order.
         */
        private var cycles: Int = 0

        /**
         * See [setDormant]
         */
        private var dormant: Dormant = Dormant()

        constructor()

        /** Copy helper */
        constructor(other: Progress) {
            this.slides = other.slides
            this.cycles = other.cycles
            // Dormant is copied too, so the copy's counters and dormant state are independent.
            this.dormant = other.dormant.copy()
        }

        fun getSlides(): Int {
            return slides
        }

        fun incSlides(): Int {
            return ++slides
        }

        fun decSlides(): Int {
            return --slides
        }

        fun clearSlides() {
            slides = 0
        }

        fun getCycles(): Int {
            return cycles
        }

        fun incCycles(): Int {
            return ++cycles
        }

        fun clearCycles() {
            cycles = 0
        }

        /**
         * Writes into the existing Dormant object. A Dormant passed earlier to setDormant(Dormant)
         * is therefore changed as well.
         */
        fun setDormant(slideIndex: Int, sleptMillis: Long) {
            dormant.setSlideIndex(slideIndex)
            dormant.setSleptMillis(sleptMillis)
        }

        /**
         * Stores the given object itself, not a copy.
         */
        fun setDormant(dormant: Dormant) {
            this.dormant = dormant
        }

        fun getDormant(): Dormant {
            return dormant
        }

        fun clearDormant() {
            dormant.clear()
        }

        /**
         * Resets both counters and the dormant state, but keeps the same Dormant object.
         */
        fun clear() {
            clearSlides()
            clearCycles()
            clearDormant()
        }

        fun copy(): Progress {
            return Progress(this)
        }

        /**
         * A slide index and a slept time in milliseconds. A null index together with 0 is the
         * cleared state.
         */
        class Dormant(
            private var slideIndex: Int? = null,
            private var sleptMillis: Long = 0,
            ) {

            constructor(dormant: Dormant) : this(dormant.slideIndex, dormant.sleptMillis)

            fun getSlideIndex(): Int? {
                return slideIndex
            }

            fun setSlideIndex(slideIndex: Int?) {
                this.slideIndex = slideIndex
            }

            fun getSleptMillis(): Long {
                return sleptMillis
            }

            fun setSleptMillis(sleptMillis: Long) {
                this.sleptMillis = sleptMillis
            }

            fun clear() {
                slideIndex = null
                sleptMillis = 0
            }

            fun copy(): Dormant {
                return Dormant(this)
            }
        }

    }

    companion object {

        /** default 5 secs */
        const val SLIDE_SECONDS_DEFAULT: Double = 5.0

        /** default 0 secs */
        const val CAPTION_SECONDS_EFFECTIVE_DEFAULT: Double = 0.0

        /**
         * Null unless more than zero
         */
        fun Int?.tidyCycles(): Int? {
            // Maps 0 and negative values to null, so the stored value is either null or at least
            // 1.
            return this?.takeIf { it>0 }
        }
    }
}
