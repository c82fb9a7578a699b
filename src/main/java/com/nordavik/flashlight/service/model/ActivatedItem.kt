/*
 * Abstract model for an activated preset that adds a flash strength, a full-screen mode and an
 * optional list of screen templates to the id and name kept by BaseKey. It reads these fields from
 * JSON, falling back to other fields when one is absent. It also writes and reads them through a
 * Parcel in one fixed order and includes them in equality and hashing. Subclasses supply the flash
 * screens and the template logic; an edit runs initForEdit to number templates with edit ids, then
 * onEditEnd to apply them and, on save, drop those ids.
 */
package com.nordavik.flashlight.service.model

import androidx.core.os.ParcelCompat

import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext

import android.os.Parcel
import com.nordavik.flashlight.R
import java.lang.reflect.Type
import java.util.Arrays
import unnamed.FlashService
import kotlin.math.roundToInt

abstract class ActivatedItem : BaseKey {
    /**
     * A null strength counts as 0.0 in equality, hashing and level mapping, through
     * getEffectiveFlashStrength.
     */
    var flashStrength: Double? = null

    var fullScreenMode: FullScreenMode? = null

    /**
     * Null means no templates are stored; initForEdit turns null into an empty list, and
     * removeUnusedTemplates leaves null untouched.
     */
    @JvmField
    protected var templates: MutableList<FlashScreen.Material>? = null

    /**
     * onEditEnd passes true here, while setAndApplyTemplates relies on the default false.
     */
    abstract fun applyTemplates(forSave: Boolean = false)

    abstract fun cloneTo(activatedType: ActivatedType): ActivatedItem

    abstract fun copy(): ActivatedItem

    abstract val activatedType: ActivatedType

    abstract val flashScreenList: List<FlashScreen>

    abstract val flashlight: Flashlight?

    abstract val light: Light?

    abstract val screenLight: ScreenLight?

    abstract val soundActivated: SoundActivated?

    abstract fun getTemplateUseCount(templateEditId: Int): Int

    abstract fun materializeFlashScreens(targetVersion: Int)

    abstract fun normalizeData()

    override fun deserialize(
        json: JsonObject,
        type: Type,
        context: JsonDeserializationContext
    ) {
        super.deserialize(json, type, context)
        flashStrength = context.deserialize(
            json.get("flashStrength"),
            Double::class.java
        )
        var elementMode = json.get("fullScreenMode")
        fullScreenMode = context.deserialize(
            elementMode,
            FullScreenMode::class.java
        )
        if (fullScreenMode == null) {
            // Fall back to the autoLockFullScreen flag when no fullScreenMode is stored
            elementMode = json.get("autoLockFullScreen")
            val autoLockFullScreen: Boolean? = context.deserialize(
                elementMode,
                Boolean::class.java
            )
            // Only an explicit true becomes AutoLock; false or a missing flag leaves the mode
            // null.
            fullScreenMode = if (autoLockFullScreen == true) {
                FullScreenMode.AutoLock
            } else {
                null
            }
        }
        elementMode = json.get("templates")
        // A missing, non-array or empty value yields null rather than an empty list, and only the
        // first element decides the format used for the whole array.
        templates = if (elementMode is JsonArray && !elementMode.isEmpty()) {
            val first = elementMode.get(0)
            // Templates carrying cellInfos are stored as FlashLayer materials
            if ((first as? JsonObject)?.get("cellInfos") != null) {
                // Each element is read as a FlashLayer.Material and wrapped in a
                // FlashScreen.Material, so the list always holds FlashScreen materials.
                ArrayList(elementMode.map {
                    val material: FlashLayer.Material = context.deserialize(it, FlashLayer.Material::class.java)
                    FlashScreen.Material(material)
                })
            } else {
                ArrayList(elementMode.map {
                    context.deserialize<FlashScreen.Material>(it, FlashScreen.Material::class.java)
                })
            }
        } else {
            null
        }
    }

    /**
     * Effective strengths are compared, so a null strength equals an explicit 0.0; hashCode hashes
     * the same values, which keeps the two consistent.
     */
    private fun localEquals(other: ActivatedItem): Boolean {
        return getEffectiveFlashStrength() == other.getEffectiveFlashStrength() && fullScreenMode == other.fullScreenMode && templates == other.templates
    }

    /**
     * Clears the edit ids that initForEdit assigned, so saved templates carry none.
     */
    private fun stripTemplateEditIds() {
        val templates = this.templates
        if (templates != null) {
            for (material in templates) {
                material.templateEditId = null
            }
        }
    }

    fun clearUndoReplaceColor() {
        for (screen in flashScreenList) {
            screen.clearUndoReplaceColor()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ActivatedItem) {
            return false
        }
        return super.equals(other) && localEquals(other)
    }

    /**
     * Same field checks as equals, but combined with the base class's equalsIgnoreKey instead of
     * its equals.
     */
    override fun equalsIgnoreKey(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ActivatedItem) {
            return false
        }
        return super.equalsIgnoreKey(other) && localEquals(other)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf<Any?>(super.hashCode(), getEffectiveFlashStrength(), fullScreenMode, templates))
    }

    fun getCanUndoReplaceColor(): Boolean {
        for (screen in flashScreenList) {
            if (screen.getCanUndoReplaceColor()) {
                return true
            }
        }
        return false
    }

    /**
     * distinct keeps the first occurrence of each color, in flashScreenList order.
     */
    open fun getDistinctColors(): MutableList<Int> {
        val list = flashScreenList.flatMap { it.getDistinctColors() }
        val distinct = list.distinct()
        return distinct.toMutableList()
    }

    fun getDistinctFlashScreens(): MutableList<FlashScreen> {
        return flashScreenList.distinct().toMutableList<FlashScreen>()
    }

    /**
     * With no id the generic edit title is used. With an id, a name that is non-empty after
     * trimming yields 0, meaning no resource. A null or blank name yields the placeholder; for
     * example, a name of "  " trims to "" and gives the placeholder.
     */
    fun getEditTitleRes(): Int {
        if (id == null) {
            return R.string.action_edit
        } else {
            if (name != null) {
                val trimmed = name?.trim { it <= ' ' }
                if (!trimmed.isNullOrEmpty()) {
                    return 0
                }
            }
            return R.string.preset_no_name_place_holder
        }
    }

    fun getEffectiveFlashStrength(): Double {
        val flashStrength = this.flashStrength ?: 0.0
        return flashStrength
    }

    /**
     * Returns null when the torch is unavailable or the LED reports no maximum. Strength at or
     * below 0 maps to the minimum level and at or above 1 to the maximum. In between it is scaled:
     * 0.5 with a maximum of 5 gives 2.5, which rounds to 3.
     */
    fun getFlashStrengthLevel(flashService: FlashService): Int? {
        if (!flashService.isTorchAvailable) {
            return null
        }
        val max = flashService.getLedFlash().getMaxLevel() ?: return null
        val flashStrength = getEffectiveFlashStrength()
        return if (flashStrength <= 0.0) {
            flashService.getLedFlash().getMinLevel()
        } else {
            if (flashStrength >= 1.0) {
                flashService.getLedFlash().getMaxLevel()
            } else {
                (flashStrength * max).roundToInt()
            }
        }
    }

    fun getTemplates(): MutableList<FlashScreen.Material>? {
        return templates
    }

    /**
     * Every template without an edit id gets its list index, and ids already set are kept. Returns
     * this so calls can be chained.
     */
    open fun initForEdit(): ActivatedItem {
        if (templates == null) {
            templates = ArrayList<FlashScreen.Material>()
        }
        val templates = this.templates
        if (templates != null) {
            templates.forEachIndexed { index, material ->
                if (material.templateEditId == null) {
                    material.templateEditId = index
                }
            }
        }
        return this
    }

    open fun onEditEnd(isSave: Boolean) {
        applyTemplates(true)
        if (isSave) {
            stripTemplateEditIds()
        }
    }

    /**
     * Id and name are cleared first. onEditEnd(true) then applies the templates in save mode and
     * strips their edit ids before the templates and screens are validated.
     */
    fun prepareToShare() {
        clearIdAndName()
        clearUndoReplaceColor()
        normalizeData()
        onEditEnd(true)
        validateTemplates()
        validateFlashScreens()
    }

    fun removeUnusedTemplates() {
        // Returns early on null so that initForEdit does not create an empty list; initForEdit
        // then gives each template an edit id, which getTemplateUseCount needs.
        val templates = this.templates ?: return
        initForEdit()
        val isTemplateUnused = { material: FlashScreen.Material ->
            val templateEditId = material.templateEditId
            templateEditId != null && getTemplateUseCount(templateEditId) == 0
        }
        templates.removeIf(isTemplateUnused)
    }

    fun setAndApplyTemplates(templates: MutableList<FlashScreen.Material>) {
        // Copies the list so that later changes to the caller's list do not affect this item; the
        // template objects themselves are shared.
        this.templates = ArrayList(templates)
        applyTemplates()
    }

    fun setTemplates(templates: MutableList<FlashScreen.Material>?) {
        // Stores the given reference without copying, unlike setAndApplyTemplates, and does not
        // apply the templates.
        this.templates = templates
    }

    /**
     * The same result object, or null, is passed to every screen.
     */
    fun validateFlashScreens(result: FlashScreen.ValidateDataResult? = null) {
        flashScreenList.forEach {
            it.validateData(result)
        }
    }

    fun validateTemplates() {
        val templates = this.templates
        if (templates != null) {
            templates.forEach {
                it.validateData()
            }
        }
    }

    /**
     * Write order (strength, mode ordinal, templates) must match the order the Parcel constructor
     * reads them in.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        super.writeToParcel(dest, flags)
        dest.writeValue(flashStrength)
        // Stores the ordinal, which the reader maps back through FullScreenMode.entries, so the
        // enum's entry order must be the same on both sides.
        val fullScreenMode = fullScreenMode?.ordinal
        dest.writeValue(fullScreenMode)
        val templates = templates
        dest.writeList(templates)
    }

    constructor() : super()

    constructor(
        id: Long?,
        name: String?
    ) : super(id, name)

    constructor(
        flashStrength: Double?,
        fullScreenMode: FullScreenMode? = null,
        list: MutableList<FlashScreen.Material>? = null
    ) : super() {
        this.flashStrength = flashStrength
        this.fullScreenMode = fullScreenMode
        // Each template is copied, so this item does not share template objects with the passed
        // list.
        val list = list?.map { it.copy() }
        this.templates = list?.toMutableList()
    }

    constructor(item: ActivatedItem) : super(item) {
        flashStrength = item.flashStrength
        fullScreenMode = item.fullScreenMode
        // Templates are copied one by one; the strength and mode are assigned directly.
        templates = item.templates?.map { it.copy() }?.toMutableList()
    }

    /**
     * Leaves the strength, mode and templates null.
     */
    constructor(stockPreset: StockPreset) : super(stockPreset) {
    }

    constructor(parcel: Parcel) : super(parcel) {
        val value = parcel.readValue(Double::class.java.classLoader) as Double?
        flashStrength = value
        val readValue = parcel.readValue(
            Int::class.java.classLoader
        ) as Int?
        if (readValue != null) {
            // A null ordinal leaves fullScreenMode null.
            fullScreenMode = FullScreenMode.entries[readValue]
        }
        templates = ParcelCompat.readArrayList(
            parcel,
            FlashScreen.Material::class.java.classLoader,
            FlashScreen.Material::class.java
        )
    }
}
