/*
 * Holds an ordered, editable list of colors and a cursor that marks the color being edited.
 * Constructors copy state from another item. Flashlight and screen-light items copy the list and
 * cursor. Interval and sound items give their distinct colors, minus the off color, with no
 * cursor. The step methods move the cursor around the list in a cycle, and the color getters fall
 * back to the on-state default color when there are no colors. Parceling writes the list and then
 * the cursor after the parent's fields; equality and hashing compare the list but not the cursor.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

abstract class ColorsItem : ActivatedItem, Parcelable {
    /**
     * Null and empty lists are both read as "no colors" by the getters and by isDefaultColor.
     */
    var colors: MutableList<Int>? = null
    /**
     * A null cursor reads as index 0; normalize resets it to null when it falls outside the list.
     */
    private var editColorIndex: Int? = null

    constructor() : super()

    constructor(color: Int) : super() {
        colors = mutableListOf(color)
        editColorIndex = 0
    }

    /**
     * Reads in the order writeToParcel writes: list, then cursor. An empty list read back leaves
     * colors null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val list = mutableListOf<Int>()
        parcel.readList(list, Int::class.java.classLoader)
        if (list.isNotEmpty()) {
            colors = list
        }
        editColorIndex = parcel.readSerializable() as Int?
    }

    /**
     * Chooses the copy path by activated type; the casts rely on the object's class matching that
     * type. Any other type leaves colors and cursor null.
     */
    constructor(activatedItem: ActivatedItem) : super() {
        when (activatedItem.activatedType) {
            ActivatedType.Flashlight, ActivatedType.ScreenLight -> fromColorsItem(activatedItem as ColorsItem)
            ActivatedType.Interval -> fromLight(activatedItem as Light)
            ActivatedType.Sound -> fromSoundActivated(activatedItem as SoundActivated)
            else -> {}
        }
    }

    constructor(colorsItem: ColorsItem) : super(colorsItem) {
        fromColorsItem(colorsItem)
    }

    constructor(colorItem: ColorsItem, id: Long?, name: String?) :
       super(id, name) {
        fromColorsItem(colorItem)
    }

    constructor(stockPreset: StockPreset) : super(stockPreset) {
        fromColorsItem(stockPreset.activatedItem as ColorsItem)
    }

    /**
     * The cursor is cleared because indices from the source list do not match the filtered one.
     */
    private fun fromColorList(list: List<Int>) {
        editColorIndex = null
        colors = ArrayList(list).apply { remove(FlashState.Off.defaultColor) }
    }

    /**
     * Copies the list into a new ArrayList so the two items never share one mutable list; a null
     * source leaves colors null.
     */
    private fun fromColorsItem(item: ColorsItem) {
        flashStrength = item.flashStrength
        fullScreenMode = item.fullScreenMode
        editColorIndex = item.editColorIndex
        colors = null
        item.colors?.apply {
            colors = ArrayList(this)
        }
    }

    private fun fromLight(light: Light) {
        flashStrength = light.flashStrength
        fullScreenMode = light.fullScreenMode
        fromColorList(light.getDistinctColors())
    }

    private fun fromSoundActivated(activated: SoundActivated) {
        flashStrength = activated.flashStrength
        fullScreenMode = activated.fullScreenMode
        fromColorList(activated.getDistinctColors())
    }

    abstract fun getColorsItemType(): ColorsItemType

    fun setCurrentColorAfter(): Boolean {
        val colorIndexAfter = getColorIndexAfter()
        return if (colorIndexAfter != null) {
            editColorIndex = colorIndexAfter
            true
        } else {
            false
        }
    }

    fun setCurrentColorBefore(): Boolean {
        val colorIndexBefore = getColorIndexBefore()
        return if (colorIndexBefore != null) {
            editColorIndex = colorIndexBefore
            true
        } else {
            false
        }
    }

    /**
     * Returns null for zero or one color; otherwise it wraps, e.g. 3 colors with cursor 2 gives
     * (2+1)%3 = 0.
     */
    private fun getColorIndexAfter(): Int? {
        val colorCount = getColorsCount()
        if (colors.isNullOrEmpty() || colorCount == 1) {
            return null
        }
        val n = editColorIndex ?: 0
        return (n + 1) % colorCount
    }

    /**
     * Wraps backwards, e.g. 3 colors with cursor 0 gives 2.
     */
    private fun getColorIndexBefore(): Int? {
        val colorCount = getColorsCount()
        if (colors.isNullOrEmpty() || colorCount == 1) {
            return null
        }
        val n = editColorIndex ?: 0
        return if (n == 0) colorCount - 1 else n - 1
    }

    val currentColor: Int
        get() {
            return if (colors.isNullOrEmpty()) FlashState.On.defaultColor else colors!![editColorIndex ?: 0]
        }

    /**
     * Returns true without moving when the color is already current; otherwise the cursor moves to
     * the first match, or stays put and false is returned.
     */
    fun setCurrentColor(color: Int): Boolean {
        if (currentColor == color) {
            return true
        }
        val indexOf = colors?.indexOf(color) ?: -1
        return if (indexOf != -1) {
            editColorIndex = indexOf
            true
        } else {
            false
        }
    }

    /**
     * When the item counts as default and the default color is replaced, the list becomes exactly
     * [newColor], even if it was null or empty. Otherwise every matching entry is replaced and the
     * cursor is left as is.
     */
    fun replaceColor(color: Int, newColor: Int): Boolean {
        if (color == newColor) {
            return false
        }
        if (isDefaultColor && DEFAULT_COLOR == color) {
            colors?.let {
                it.clear()
            } ?: run {
                colors = mutableListOf()
            }
            colors!!.add(newColor)
            return true
        }
        var z = false
        colors?.forEachIndexed(){index,item ->
            if (item == color) {
                colors!![index] = newColor
                z = true

            }
        }
        return z
    }

    fun removeOtherColors(color: Int) {
        colors = mutableListOf(color)
        editColorIndex = 0
    }

    /**
     * On a null or empty list the color is added and the cursor set to 0 whatever the index; an
     * out-of-range index on a non-empty list does nothing.
     */
    fun setColor(index: Int, color: Int) {
        if (this.colors == null) {
            this.colors = mutableListOf()
        }
        this.colors?.let {
            if (it.isEmpty()) {
                it.add(color)
                editColorIndex = 0
                return
            } else if (index in it.indices) {
                it[index] = color
                return
            }
        }
    }

    /**
     * The cursor is set only when the first color goes in, so later additions never move it.
     */
    fun addColor(color: Int) {
        if (this.colors == null) {
            this.colors = mutableListOf()
        }
        colors?.let {
            if (it.isEmpty()) {
                editColorIndex = 0
            }
            it.add(color)
        }
    }

    /**
     * Peeks at the next color without moving the cursor; with fewer than two colors it gives the
     * on-state default.
     */
    fun getColorAfter(): Int {
        val colorIndexAfter = getColorIndexAfter()
        return if (colorIndexAfter != null) {
            colors!![colorIndexAfter]
        } else FlashState.On.defaultColor
    }

    fun getColorBefore(): Int {
        val colorIndexBefore = getColorIndexBefore()
        return if (colorIndexBefore != null) {
            colors!![colorIndexBefore]
        } else FlashState.On.defaultColor
    }

    fun getColorsCount(): Int {
        return colors?.size ?: 0
    }

    fun clearColors() {
        colors = null
        editColorIndex = null
    }

    /**
     * Returns true only if it changed the cursor, e.g. colors [a, b] with cursor 2 becomes a null
     * cursor.
     */
    fun normalize(): Boolean {
        return if (colors == null && editColorIndex != null) {
            editColorIndex = null
            true
        } else if (editColorIndex != null && editColorIndex!! !in 0 until colors!!.size) {
            editColorIndex = null
            true
        } else {
            false
        }
    }

    // No colors at all also counts as the default color
    val isDefaultColor: Boolean
        get() {
            return if (colors.isNullOrEmpty() || (colors!!.size == 1 && colors!![0] == DEFAULT_COLOR)) {
                true
            } else false
        }

    private fun localEquals(other: ColorsItem): Boolean {
        return colors == other.colors
    }

    /**
     * Lists compare element by element in order and the cursor is ignored, so items that differ
     * only in edit position are equal, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is ColorsItem && super.equals(other) && localEquals(other)
    }

    override fun equalsIgnoreKey(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is ColorsItem && super.equalsIgnoreKey(other) && localEquals(other)
    }

    override fun set(id: Long, name: String?): ColorsItem {
        super.set(id, name)
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(colors)
        parcel.writeSerializable(editColorIndex)
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), colors)
    }

    /**
     * Keeps first-seen order, e.g. [r, g, r] gives [r, g]; no colors gives a single on-state
     * default.
     */
    override fun getDistinctColors(): MutableList<Int> {
        val list = mutableListOf<Int>()
        colors?.forEach {
            if (!list.contains(it)) {
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            list.add(FlashState.On.defaultColor)
        }
        return list
    }

    companion object {
        val DEFAULT_COLOR = FlashState.On.defaultColor
    }

}
