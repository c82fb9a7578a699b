/*
 * Models a flash screen in two forms. A Material owns its attributes and an ordered list of
 * material layers. An Extension points at a Material template through templateId and keeps only
 * transform, caption, tile and per-layer overrides on top of it. The companion reads either form
 * from JSON, falling back to a single older-format layer or a bare color, and prepares pasted
 * screens by matching their templates against an existing template list, adding copies with fresh
 * templateEditIds and rebinding every Extension found. Both subclasses point their layers back at
 * themselves on construction, and getLayer checks that link, while color, validation and Parcel
 * code walk the layers through layerIds and getLayer.
 */
package com.nordavik.flashlight.service.model

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.google.gson.JsonDeserializationContext
import com.nordavik.flashlight.R
import unnamed.AppLog
import unnamed.LayerLabels
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Gson uses the adapter named here whenever a FlashScreen is read. The constructor is private, so
 * only the nested Material and Extension classes can extend this class.
 */
@JsonAdapter(FlashScreenDeserializer::class)
abstract class FlashScreen private constructor(
    override var translate: FlashScreenTranslate? = null,
    override var skew: FlashScreenSkew? = null,
    override var scaleCanvas: FlashScreenScaleCanvas? = null,
    override var rotate: FlashScreenRotate? = null,
    override var viewBox: FlashScreenViewBox? = null,
    caption: String?,
    tileRepeat: Boolean?,
    val isCollectionPanel: Boolean? = null
) : TemplatesClient, ReplaceColorClient, FlashTransform, FlashViewBox, Parcelable {

    companion object {
        /** The companion under the name the paste callers use. */
        @JvmField
        val Companion_3 = this

        /**
         * The counter is held only in memory and is incremented before it is returned, so the
         * first call yields 0x10000 and each later call yields the previous value plus one.
         */
        private var _nextTemplateEditId = 0xffff
        fun getNextTemplateEditId() = ++_nextTemplateEditId

        /**
         * Wraps one older-format layer in a new screen. A Material layer becomes the only layer of
         * a Material with a copy of the layer's attributes. An Extension layer becomes the only
         * override of an Extension with an empty template list, so that screen falls back to a
         * default template until applyTemplates or updateTemplateId supplies a list. The when must
         * cover every FlashLayerType entry because it is used as an expression.
         */
        fun createFromLayer(layer: FlashLayer): FlashScreen {
            return when (layer.flashLayerType) {
                FlashLayerType.Material -> {
                    layer as FlashLayer.Material
                    Material(
                        attr = FlashScreenAttr(layer.attr),
                        layers = mutableListOf(layer),
                    )
                }

                FlashLayerType.Extension -> {
                    layer as FlashLayer.Extension
                    Extension(
                        templateId = (layer).templateId,
                        templates = mutableListOf(),
                        layerOverrides = mutableMapOf(layer.layerId to layer)
                    )
                }
            }
        }

        // Tells the current format apart from the older cell/override based one by its member names
        fun is63FlashScreen(jsonObject: JsonObject): Boolean {
            // Because && binds tighter than ||, this is true if any current member is present, and
            // otherwise only if none of the older members is present, so an empty object counts as
            // current. Example: an object holding only "cellInfos" gives false, while one holding
            // both "layers" and "cellInfos" gives true.
            return jsonObject.has("layers") || jsonObject.has("layerOverrides") || jsonObject.has("screenRotation") ||
                    !jsonObject.has("cellInfos") && !jsonObject.has("shapeOverrides") && !jsonObject.has("colorOverrides") &&
                    !jsonObject.has("paddingOverrides") && !jsonObject.has("marginOverrides") && !jsonObject.has("scaleOverrides") &&
                    !jsonObject.has("rotationsOverrides") && !jsonObject.has("cornerRadiusOverrides") &&
                    !jsonObject.has("drawingRotation")
        }

        /**
         * Reads the member named memberName from the outer object. A current-format member is read
         * as a FlashScreen, and an older one as a FlashLayer that createFromLayer then wraps. If
         * neither gives a screen, the outer "color" value becomes a one-layer Material. Null is
         * returned when none of these succeeds.
         */
        fun deserialize(
            memberName: String = "flashScreen",
            jsonObject: JsonObject,
            context: JsonDeserializationContext
        ): FlashScreen? {
            var flashScreen: FlashScreen? = null
            // A missing member, or one that is not a JSON object, gives null here and skips
            // straight to the color fallback.
            val flashScreenElement = jsonObject.get(memberName) as? JsonObject
            if (flashScreenElement != null) {
                if (is63FlashScreen(flashScreenElement)) {
                    flashScreen = context.deserialize<FlashScreen?>(flashScreenElement, FlashScreen::class.java)
                } else {
                    val layer = context.deserialize<FlashLayer?>(flashScreenElement, FlashLayer::class.java)
                    if (layer != null) {
                        flashScreen = createFromLayer(layer)
                    }
                }
            }
            if (flashScreen == null) {
                val primitive = jsonObject.get("color")
                val color = context.deserialize<Int?>(primitive, Int::class.javaPrimitiveType) as Int?
                if (color != null) {
                    return Material(color)
                }
            }
            return flashScreen
        }

        /**
         * Without a template list, the screen is flattened into a standalone Material and given a
         * fresh templateEditId. With a list, a copy is rebound through makePasteFlashScreens,
         * which may append new templates to that list. In both paths the caller's screen is not
         * changed.
         */
        fun makePasteFlashScreen(flashScreen: FlashScreen, templates: MutableList<Material>?): FlashScreen {
            if (templates == null) {
                return flashScreen.materialize().apply { initNewTemplate() }
            }
            val newFlashScreen = flashScreen.copy()
            makePasteFlashScreens(listOf(newFlashScreen), templates)
            return newFlashScreen
        }

        fun makePasteFlashScreens(
            flashScreens: List<FlashScreen>,
            templates: MutableList<Material>
        ) {
            // The identity-based set gathers this screen and every nested Extension reached
            // through attributes and layers. Two distinct but equal Extension objects are both
            // kept, so each one is rebound.
            val set: MutableSet<Extension> =
                flashScreens.flatMapTo(Collections.newSetFromMap(IdentityHashMap<Extension, Boolean>())) {
                    it.getExtensionFlashScreens()
                }
            val flashScreenTemplateToId: MutableMap<Material, Int> = HashMap()
            val moreTemplates: MutableList<Material> = ArrayList()
            // Material equality includes templateEditId, so the same clipboard template shared by
            // several Extensions is resolved only once.
            for (clipboardTemplate in set.map { it.template }.toSet()) {
                // Matching ignores templateEditId, so a template equal in content to one already
                // in the list reuses that template's id instead of adding a duplicate.
                val templateEditId = templates
                    .firstOrNull { it.equalsIgnoreTemplateEditId(clipboardTemplate) }
                    ?.templateEditId
                val id: Int? = when {
                    templateEditId != null -> templateEditId
                    else -> {
                        // New templates are queued and appended only after the loop, so later
                        // iterations match only against the caller's original list.
                        val moreTemplate = clipboardTemplate.makeNewTemplate()
                        moreTemplates += moreTemplate
                        moreTemplate.templateEditId!!
                    }
                }

                flashScreenTemplateToId.getOrPut(clipboardTemplate) { id!! }
            }

            // The new templates must be in the list before the Extensions are rebound, or
            // findTemplate could not locate them by templateEditId.
            templates += moreTemplates

            // Each Extension gets a templateEditId, not a list index, as its templateId.
            // findTemplate later resolves it by search. Example: with three templates and an id of
            // 65537, the index check fails and the search finds the template holding 65537. If no
            // entry is found, an error is logged and 0 is used.
            set.forEach { flashScreen ->
                flashScreen.updateTemplateId(
                    templates,
                    flashScreenTemplateToId[flashScreen.template] ?: run {
                        AppLog.error("Failed to find clipboard material map entry")
                        0
                    }
                )
            }

            // shouldInitIds is false, so the ids set just above stay as templateEditIds while the
            // list is pushed into nested attributes and layers.
            flashScreens.forEach {
                it.applyTemplates(templates, false)
            }
        }
    }

    /**
     * validateData increments invalidLayerOverride once for each override that carries real
     * changes but names a layer the template does not have.
     */
    class ValidateDataResult(
        var invalidLayerOverride: Int = 0
    )

    /**
     * The value is stored as given. Extension reads null as "use the template's caption".
     */
    @JvmField
    protected var caption: String? = caption

    @JvmField
    protected var tileRepeat: Boolean? = tileRepeat

    @Transient
    open val canClearFlashScreenAttr: Boolean = false

    @Transient
    open val canClearMirrorDrawing: Boolean = false

    @Transient
    open val template: Material? = null

    @Transient
    open val isMaterial: Boolean = true

    @Transient
    open val layerList: List<FlashLayer> = emptyList()

    val isExtension get() = !isMaterial

    /**
     * The id depends on object identity, so a copy of the screen produces different ids, and ids
     * are not stable across runs. Example: r = 1 and cx = 4 give "f<identityHash>-1-4".
     */
    fun getCellId(r: Int, cx: Int): String {
        return "f" + System.identityHashCode(this) + "-$r-$cx"
    }

    /**
     * This is a linear search over layerIds and returns the layer's position, not its id. For an
     * Extension the ids and their order come from the template.
     */
    fun getLayerIndex(layerId: Int): Int? {
        val index = layerIds.indexOf(layerId)
        return if (index < 0) null else index
    }

    fun isValidLayer(layerId: Int): Boolean {
        return getLayerIndex(layerId) != null
    }

    abstract fun materialize(layerId: Int): FlashScreen
    abstract fun materialize(): Material
    abstract fun copy(): FlashScreen

    override fun getDistinctColors(): List<Int> = getDistinctColors { it.distinctColors }

    override fun getUserDistinctColors(): List<Int> = getDistinctColors { it.userDistinctColors }

    // Colors of the visible layers, each once, in first-seen order
    private fun getDistinctColors(colorsOf: (FlashLayer) -> List<Int>): List<Int> {
        // found removes duplicates and ret keeps first-seen order. Example: visible layers with
        // colors [1, 2] and [2, 3] give [1, 2, 3], and a hidden layer's colors are never added.
        val ret = mutableListOf<Int>()
        val found: MutableSet<Int> = mutableSetOf()

        fun MutableList<Int>.addColor(color: Int): Boolean {
            if (found.add(color)) {
                add(color)
                return true
            }
            return false
        }

        layerList.filter { !it.isHidden }.forEach { layer ->
            colorsOf(layer).forEach { color ->
                ret.addColor(color)
            }
        }

        return ret
    }

    /**
     * Returns true at the first visible layer that can undo. On an Extension, getLayer may create
     * empty overrides along the way for layers that had none.
     */
    override fun getCanUndoReplaceColor(): Boolean {
            layerIds.forEach { layerId ->
                val layer = getLayer(layerId)
                if (!layer.isHidden && layer.canUndoReplaceColor) {
                    return true
                }
            }
            return false
        }

    override fun clearUndoReplaceColor() {
        layerIds.forEach { layerId ->
            getLayer(layerId).clearUndoReplaceColor()
        }
    }

    /**
     * Every layer is visited without stopping early, so all visible layers undo, and the result is
     * true if any of them changed. Hidden layers are never asked, because && stops before the
     * call.
     */
    override fun undoReplaceColor(): Boolean {
        var ret = false
        layerIds.forEach { layerId ->
            val layer = getLayer(layerId)
            val changed = !layer.isHidden && layer.undoReplaceColor()
            if (ret || changed) {
                ret = true
            }
        }
        return ret
    }

    /**
     * Visits every layer like undoReplaceColor, so each visible layer replaces the color, and the
     * result reports whether any of them changed.
     */
    override fun replaceColor(oldColor: Int, newColor: Int): Boolean {
        var ret = false
        layerIds.forEach { layerId ->
            val layer = getLayer(layerId)
            val changed = !layer.isHidden && layer.replaceColor(oldColor, newColor)
            if (ret || changed) {
                ret = true
            }
        }
        return ret
    }

    /**
     * The identity set keeps distinct but equal Extensions apart. This screen is included first
     * when it is an Extension, and then nested screens accepted by the filter are added.
     */
    fun getExtensionFlashScreens(): Set<Extension> {
        fun isExtension(flashScreen: FlashScreen) = flashScreen is Extension

        val set: MutableSet<FlashScreen> = Collections.newSetFromMap(IdentityHashMap<FlashScreen, Boolean>())
        if (this is Extension) {
            set.add(this)
        }
        getChildFlashScreens(set) { isExtension(it) }
        @Suppress("UNCHECKED_CAST")
        return set as Set<Extension>
    }

    /**
     * This method only passes the same set to the attributes and to each layer, and it returns
     * that set so calls can be chained.
     */
    override fun getChildFlashScreens(
        set: MutableSet<FlashScreen>,
        filter: (FlashScreen) -> Boolean
    ): MutableSet<FlashScreen> {
        attr.getChildFlashScreens(set, filter)
        layerList.forEach { layer ->
            layer.getChildFlashScreens(set, filter)
        }
        return set
    }

    abstract fun getCaption(): String?
    val effectiveCaption get() = getCaption() ?: ""

    abstract fun setCaption(caption: String?): Boolean

    abstract fun getTileRepeat(): Boolean?
    val effectiveTileRepeat get() = getTileRepeat() ?: false

    abstract fun setTileRepeat(tileRepeat: Boolean?): Boolean

    abstract val flashScreenType: FlashScreenType

    abstract val attr: FlashScreenAttr
    abstract val allowModifyAspectRatio: Boolean
    abstract fun applyFlashScreenToLayers()

    abstract fun getLayer(layerId: Int): FlashLayer
    abstract val layerIds: List<Int>
    abstract fun setLayer(layerId: Int, layer: FlashLayer): Boolean

    abstract fun validateData(result: ValidateDataResult? = null)

    /**
     * This is the raw stored caption without the template fallback, unlike effectiveCaption.
     */
    val myCaption get() = caption

    val hasTileRepeat get() = effectiveTileRepeat

    /**
     * Only a stored true counts as clearable. A stored false gives false, although clearTileRepeat
     * would still reset it.
     */
    val canClearTileRepeat get() = tileRepeat ?: false

    val effectiveIsCollectionPanel get() = isCollectionPanel ?: false

    val hasAspectRatio get() = attr.aspectRatio != null

    val allFlashLayersHidden: Boolean
        get() = layerList.all { it.isHidden }

    /**
     * Only when an orientation is set and differs from the one asked about does this check layers.
     * It is then true if any layer has a split or an orientation-sensitive first cell. Example: a
     * portrait screen checked with isPortrait = false inspects its layers, while a screen with no
     * orientation returns false at once.
     */
    fun isOrientationSensitive(isPortrait: Boolean): Boolean {
        if (attr.orientation != null && attr.orientation?.isPortrait != isPortrait) {
            return layerIds.any { layerId ->
                getLayer(layerId).let {
                    return@any it.hasSplit || it.isOrientationSensitive(FlashScreenCellKey.Companion.getFIRST_CELL_KEY())
                }
            }
        }
        return false
    }

    /**
     * Counts this screen when its own template carries the id, and then adds the counts of each
     * nested screen whose template matches. A Material's template stays null from the base
     * declaration, so a Material contributes only through nested screens.
     */
    fun getTemplateUseCount(templateId: Int): Int {
        var ret = 0
        val flashScreens: MutableSet<FlashScreen> = Collections.newSetFromMap(IdentityHashMap<FlashScreen, Boolean>())
        getChildFlashScreens(flashScreens) {
            it.template?.templateEditId == templateId
        }
        if (template?.templateEditId == templateId) {
            ++ret
        }
        flashScreens.forEach {
            ret += it.getTemplateUseCount(templateId)
        }

        return ret
    }

    /**
     * Returns whether anything changed. On an Extension, clearing the caption makes the template's
     * caption show again.
     */
    fun clearCaption(): Boolean {
        if (caption != null) {
            caption = null
            return true
        }
        return false
    }

    fun clearTileRepeat(): Boolean {
        if (tileRepeat != null) {
            tileRepeat = null
            return true
        }
        return false
    }

    private val canClearCaption get() = caption != null

    val canClearMonitorPage get() = canClearCaption || canClearFlashScreenAttr

    /**
     * Describes the share menu. The first four entries share one group, and Png belongs to the
     * image group and is the only entry with a title.
     */
    enum class ShareAs(
        val groupId: Int,
        val actionId: Int,
        val labelRes: Int,
        val titleRes: Int? = null,
        val iconRes: Int
    ) {
        Flashlight(R.id.share_flash_screen_as_group_activated_item, R.id.action_share_flash_screen_as_flashlight, R.string.flashlight, null, R.drawable.ic_flashlight_off),
        ScreenLight(R.id.share_flash_screen_as_group_activated_item, R.id.action_share_flash_screen_as_screen_light, R.string.screen_light, null, R.drawable.ic_screen_light),
        IntervalActivated(R.id.share_flash_screen_as_group_activated_item, R.id.action_share_flash_screen_as_interval_activated, R.string.interval_activated, null, R.drawable.ic_interval_activated),
        SoundActivated(R.id.share_flash_screen_as_group_activated_item, R.id.action_share_flash_screen_as_sound_activated, R.string.sound_activated, null, R.drawable.ic_sound_activated),
        Png(R.id.share_flash_screen_as_group_image, R.id.action_share_flash_screen_as_png, R.string.action_share_as_png, R.string.action_share_as_png_title, R.drawable.ic_file_png);

        companion object {
            /**
             * Returns null for an action id that belongs to no entry.
             */
            fun fromActionId(actionId: Int): ShareAs? {
                return idMap[actionId]
            }

            /**
             * The map is built on first use from all entries and is keyed by actionId, which
             * differs for every entry.
             */
            private val idMap: HashMap<Int, ShareAs> by lazy {
                HashMap<Int, ShareAs>().apply {
                    values().forEach {
                        put(it.actionId, it)
                    }
                }
            }
        }
    }


    /**
     * Holds only overrides. Layers, attributes, layerIds and defaults come from the template that
     * templateId selects in templates, and the templates list itself is not written to JSON.
     */
    @JsonAdapter(FlashScreenExtensionDeserializer::class)
    class Extension(
        var templateId: Int,
        @Transient var templates: List<Material>,
        var layerOverrides: MutableMap<Int, FlashLayer.Extension>? = null,
        translate: FlashScreenTranslate? = null,
        skew: FlashScreenSkew? = null,
        scaleCanvas: FlashScreenScaleCanvas? = null,
        rotate: FlashScreenRotate? = null,
        viewBox: FlashScreenViewBox? = null,
        caption: String? = null,
        tileRepeat: Boolean? = null,
        isCollectionPanel: Boolean? = null
    ) : FlashScreen(translate, skew, scaleCanvas, rotate, viewBox, caption, tileRepeat, isCollectionPanel),
        FlashTransform.Extension {

        /**
         * Overrides that come from JSON, a Parcel or a copy must be linked to this screen, or the
         * check in getLayer would throw.
         */
        init {
            applyFlashScreenToLayers()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Extension> = object : Parcelable.Creator<Extension> {
                override fun createFromParcel(parcel: Parcel): Extension {
                    return Extension(parcel)
                }

                override fun newArray(size: Int): Array<Extension?> {
                    return arrayOfNulls(size)
                }
            }

            // templateId is first tried as an index into templates, then as a templateEditId
            fun findTemplate(templateId: Int, templates: List<Material>): Material? {
                // Example: templateId 1 with templates [A (templateEditId null), B (templateEditId
                // 70000)] fails the index path because B's id differs from 1, and the search then
                // finds nothing and returns null. If B's templateEditId were null, B would be
                // returned. A templateId of 70000 lies outside the indices, and the search finds
                // B.
                if (templateId in templates.indices &&
                    (templates[templateId].templateEditId == null || templates[templateId].templateEditId == templateId)
                ) {
                    return templates[templateId]
                }
                templates.forEach { template ->
                    if (template.templateEditId == templateId) {
                        return template
                    }
                }
                AppLog.error("Failed to find flashScreen material instance for template $templateId")
                return null
            }
        }

        /**
         * Overrides and transform parts are copied, and a LinkedHashMap keeps the override order.
         * The templates list is passed along as the same reference, and init links the copied
         * overrides to the new screen.
         */
        constructor(extension: Extension) : this(
            templateId = extension.templateId,
            templates = extension.templates,
            layerOverrides = extension.layerOverrides?.mapValuesTo(LinkedHashMap<Int, FlashLayer.Extension>()) { it.value.copy() },
            translate = extension.translate?.copy(),
            skew = extension.skew?.copy(),
            scaleCanvas = extension.scaleCanvas?.copy(),
            rotate = extension.rotate?.copy(),
            viewBox = extension.viewBox?.copy(),
            caption = extension.caption,
            tileRepeat = extension.tileRepeat,
            isCollectionPanel = extension.isCollectionPanel,
        )

        /**
         * The reads must follow the order in which writeToParcel writes. The !! throws if the
         * template list was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            ParcelCompat.readArrayList<Material>(parcel, Material::class.java.classLoader, Material::class.java)!!,
            FlashLayerKt.readMyMap<Int, FlashLayer.Extension>(parcel, Int::class.java.classLoader, FlashLayer.Extension::class.java.classLoader),
            ParcelCompat.readParcelable(parcel, FlashScreenTranslate::class.java.classLoader, FlashScreenTranslate::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenSkew::class.java.classLoader, FlashScreenSkew::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenScaleCanvas::class.java.classLoader, FlashScreenScaleCanvas::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenRotate::class.java.classLoader, FlashScreenRotate::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenViewBox::class.java.classLoader, FlashScreenViewBox::class.java),
            parcel.readValue(String::class.java.classLoader) as String?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        )

        /**
         * Aspect ratio belongs to the template's attributes, which an Extension shares, so it
         * cannot be changed here.
         */
        @Transient
        override val allowModifyAspectRatio: Boolean = false

        @Transient
        override val isMaterial: Boolean = false

        override val flashScreenType get() = FlashScreenType.Extension

        /**
         * Creates the map on first write and stores it, so a map read as null stays null until an
         * override is actually needed.
         */
        private fun getOrMakeLayerOverrides(): MutableMap<Int, FlashLayer.Extension> {
            var layerOverrides = layerOverrides
            if (layerOverrides == null) {
                layerOverrides = HashMap()
                this.layerOverrides = layerOverrides
            }
            return layerOverrides
        }

        /**
         * Keeps only overrides that change something, in their original order, and turns an empty
         * result into null. This lets equals treat "no map" and "a map of empty overrides" as the
         * same.
         */
        val effectiveLayerOverrides: Map<Int, FlashLayer.Extension>?
            get() = layerOverrides
                ?.filterTo(LinkedHashMap<Int, FlashLayer.Extension>()) { it.value.hasOverride }
                ?.takeUnless { it.isEmpty() }

        /**
         * When the list is null or empty, the screen is reset to one blank default template, and
         * its overrides, transform, caption and tile setting are dropped. The method then returns
         * true so callers skip their normal work.
         */
        private fun fixMissingTemplates(templates: List<Material>?): Boolean {
            val missing = templates.isNullOrEmpty()
            if (missing) {
                AppLog.error("Attempting to apply null or empty templates to flash screen")
                templateId = 0
                this.templates = listOf(Material())
                layerOverrides = null

                clearTransform()

                caption = null
                tileRepeat = null
            }
            return missing
        }

        /**
         * The result is never null. When lookup fails, a new default Material is built on every
         * read and is not stored.
         */
        override val template: Material
            get() {
                return findTemplate(templateId, templates) ?: Material().also {
                    AppLog.error("Failed to find template $templateId in templates")
                }
            }

        override fun getTemplate(templates: List<Material>): Material? {
            return TemplatesClient.findTemplate(templateId, templates)
        }

        /**
         * Unlike applyTemplates, this stores templateId exactly as given, without turning it into
         * an index, and it pushes both the list and the id to every existing override.
         */
        fun updateTemplateId(templates: List<Material>?, templateId: Int) {
            if (!fixMissingTemplates(templates)) {
                // Once fixMissingTemplates has returned false, this holds. check would otherwise
                // throw IllegalStateException.
                check(templates != null && templates.isNotEmpty())
                this.templates = templates
                this.templateId = templateId
                layerOverrides?.values?.forEach {
                    it.templates = templates
                    it.templateId = templateId
                }
            }
        }

        override val baseTransform: FlashTransform.Material
            get() = template

        /**
         * The attributes are the template's own object, so changes made through an Extension
         * affect every screen that shares that template.
         */
        override val attr: FlashScreenAttr
            get() = template.attr

        override fun applyFlashScreenToLayers() {
            layerOverrides?.values?.forEach {
                it.flashScreen = this
            }
        }

        /**
         * With shouldInitIds, a templateId that holds a templateEditId is turned into that
         * template's list index. Example: templateEditIds [65537, 65538] and templateId 65538 give
         * templateId 1. An id that is not found logs an error and becomes 0.
         */
        override fun applyTemplates(templates: List<Material>?, shouldInitIds: Boolean) {
            if (!fixMissingTemplates(templates)) {
                check(templates != null && templates.isNotEmpty())
                this.templates = templates

                if (shouldInitIds) {
                    val index = templates.indexOfFirst { it.templateEditId != null && templateId == it.templateEditId!! }
                    if (index < 0) {
                        AppLog.error("Failed to find flash screen templateId: $templateId referenced template")
                        templateId = 0
                    } else {
                        templateId = index
                    }
                }

                layerOverrides?.values?.forEach {
                    it.applyTemplates(templates, shouldInitIds)
                }
            }
        }

        /**
         * If the template's templateEditId equals the argument, the screen is flattened into a
         * standalone Material, which is then materialized. Otherwise nested attributes and layers
         * are materialized in place and this screen is returned.
         */
        override fun materialize(layerId: Int): FlashScreen {
            val templateEditId = template.templateEditId
            if (templateEditId == layerId) {
                return Material(this).materialize(layerId)
            } else {
                attr.materialize(layerId)
                layerList.forEach {
                    it.materialize(layerId)
                }
                return this
            }
        }

        override fun materialize(): Material {
            return Material(this).materialize()
        }

        override fun copy(): Extension {
            return Extension(this)
        }

        override fun getCaption(): String? = caption ?: template.caption
        val captionOverride get() = caption
        /**
         * An Extension has exactly the template's layers, in the template's order.
         */
        override val layerIds: List<Int> get() = template.layerIds

        /**
         * Reading this list goes through getLayer, so it creates an empty override for every
         * template layer that lacks one.
         */
        override val layerList: List<FlashLayer>
            get() = layerIds.map { getLayer(it) }

        override fun getTileRepeat(): Boolean? = tileRepeat ?: template.tileRepeat
        val tileRepeatOverride get() = tileRepeat

        /**
         * Each value falls back to the template's value for that type only when this screen's own
         * viewBox has none.
         */
        override fun get(type: FlashScreenViewBox.ValueType): Float? {
            return super.get(type) ?: template.get(type)
        }

        override fun getEffectiveViewBox(type: FlashScreenViewBox.ValueType): Float {
            return get(type) ?: type.default
        }

        /**
         * A missing override is created empty, bound to the current templateId and templates, and
         * stored. This happens even for an id the template lacks, after an error is logged. The
         * check throws IllegalStateException if a stored override points at another screen.
         */
        override fun getLayer(layerId: Int): FlashLayer {
            return layerOverrides?.get(layerId) ?: run {
                val layer = FlashLayer.Extension(
                    flashScreen = this,
                    layerId = layerId,
                    templateId = templateId,
                    templates = templates,
                )
                if (!layerIds.contains(layerId)) {
                    AppLog.error("Invalid getLayer request for ${layerId}")
                }
                getOrMakeLayerOverrides()[layerId] = layer
                layer
            }.also {
                check(it.flashScreen == this)
            }
        }

        /**
         * The layer must be an Extension layer whose id matches and exists in the template. Unlike
         * Material.setLayer, this does not set the layer's flashScreen, so the caller must link it
         * before the next getLayer.
         */
        override fun setLayer(layerId: Int, layer: FlashLayer): Boolean {
            if (layer !is FlashLayer.Extension) {
                return false
            }
            if (layer.layerId != layerId) {
                return false
            }
            if (getLayerIndex(layerId) != null) {
                getOrMakeLayerOverrides()[layerId] = layer
                return true
            }
            return false
        }


        /**
         * Null or empty input removes the override, so the template's caption shows. Other input
         * is stored trimmed, for example " Day " becomes "Day". The result reports whether the
         * effective caption changed.
         */
        override fun setCaption(caption: String?): Boolean {
            val pre = effectiveCaption
            this.caption = if (caption != null && caption.isNotEmpty()) caption.trim() else null
            return pre != effectiveCaption
        }

        override fun setTileRepeat(tileRepeat: Boolean?): Boolean {
            val pre = effectiveTileRepeat
            // The override is kept only when it differs from the template's effective value.
            // Example: with a template value of false, setting false stores null and setting true
            // stores true.
            this.tileRepeat = tileRepeat.takeIf { it != template.effectiveTileRepeat }
            return pre != effectiveTileRepeat
        }

        /**
         * Override maps are compared through effectiveLayerOverrides and captions and tile
         * settings through their effective values, so screens that differ only in empty or
         * template-equal overrides compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Extension) {
                return false
            }
            return templateId == other.templateId &&
                    templates == other.templates &&
                    effectiveLayerOverrides == other.effectiveLayerOverrides &&
                    transformEquals(other) &&
                    viewBox == other.viewBox &&
                    effectiveCaption == other.effectiveCaption &&
                    effectiveTileRepeat == other.effectiveTileRepeat &&
                    effectiveIsCollectionPanel == other.effectiveIsCollectionPanel
        }

        /**
         * Uses the same fields as equals, so equal Extensions hash alike.
         */
        override fun hashCode(): Int {
            return Arrays.hashCode(
                arrayOf(
                    templateId,
                    templates,
                    effectiveLayerOverrides,
                    transformHashCode(),
                    viewBox,
                    effectiveCaption,
                    effectiveTileRepeat,
                    effectiveIsCollectionPanel,
                )
            )
        }

        /**
         * Removes overrides that repeat the template: an empty or template-equal viewBox, a
         * caption equal to the template's once trimmed, and a tile setting equal to the
         * template's. Layer overrides are kept only when their layer is in the template and they
         * change something. Those are validated, the rest are removed, and an empty map becomes
         * null.
         */
        override fun validateData(result: ValidateDataResult?) {
            validateTransform()

            if (viewBox?.isEmpty == true || viewBox == template.viewBox) {
                viewBox = null
            }

            // Example: an override of " Night " with a template caption of "Night" is removed.
            if ((captionOverride?.trim() ?: "") == template.effectiveCaption) {
                caption = null
            }
            if (tileRepeat == template.effectiveTileRepeat) {
                tileRepeat = null
            }

            val ids = layerIds.toSet()
            val removeIds: MutableList<Int> = mutableListOf()

            // Ids to remove are collected and removed after the loop, because removing entries
            // from a map while iterating it with forEach would throw
            // ConcurrentModificationException.
            layerOverrides?.forEach {
                val isLayerInTemplate = it.key in ids
                val hasLayerOverride = it.value.hasOverride
                if (!isLayerInTemplate && hasLayerOverride && result != null) {
                    result.invalidLayerOverride = result.invalidLayerOverride + 1
                }
                when {
                    isLayerInTemplate && hasLayerOverride -> {
                        it.value.validateData()
                    }

                    else -> removeIds.add(it.key)
                }
            }

            removeIds.forEach {
                layerOverrides?.remove(it)
            }

            if (layerOverrides?.isEmpty() == true) {
                layerOverrides = null
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the Parcel constructor's reads. writeList parcels each
         * template in full.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(templateId)
            parcel.writeList(templates)
            FlashLayerKt.writeMyMap(parcel, layerOverrides)
            writeTransformToParcel(parcel, flags)
            parcel.writeParcelable(viewBox, 0)
            parcel.writeValue(caption)
            parcel.writeValue(tileRepeat)
            parcel.writeValue(isCollectionPanel)
        }
    }

    /**
     * Owns its attributes and layers directly and can act as a template for Extensions, with
     * templateEditId identifying it in a template list. rotationRepeats exist only in this form.
     */
    @JsonAdapter(FlashScreenMaterialDeserializer::class)
    class Material(
        override var attr: FlashScreenAttr = FlashScreenAttr(),
        val layers: MutableList<FlashLayer.Material> = mutableListOf(FlashLayer.Material(layerId = 0)),
        translate: FlashScreenTranslate? = null,
        skew: FlashScreenSkew? = null,
        scaleCanvas: FlashScreenScaleCanvas? = null,
        rotate: FlashScreenRotate? = null,
        override var rotationRepeats: List<FlashScreenRotationRepeat>? = null,
        viewBox: FlashScreenViewBox? = null,
        caption: String? = null,
        tileRepeat: Boolean? = null,
        isCollectionPanel: Boolean? = null,
    ) : FlashScreen(translate, skew, scaleCanvas, rotate, viewBox, caption, tileRepeat, isCollectionPanel),
        FlashTransform.Material {

        /**
         * Layers passed in from JSON, a Parcel, a copy or a single layer must point back at this
         * screen, or getLayer's check would throw.
         */
        init {
            applyFlashScreenToLayers()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Material> = object : Parcelable.Creator<Material> {
                override fun createFromParcel(parcel: Parcel): Material {
                    return Material(parcel)
                }

                override fun newArray(size: Int): Array<Material?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Builds a single layer with id 0 that carries the given color.
         */
        constructor(color: Int) : this(
            layers = mutableListOf(FlashLayer.Material(0, color)),
        )

        /**
         * Makes a deep copy and keeps templateEditId. That id is assigned in the body after the
         * primary constructor, so the setter also passes it to the copied layers.
         */
        constructor(material: Material) : this(
            attr = material.attr.copy(),
            layers = material.layers.map { it.copy() }.toMutableList(),
            translate = material.translate?.copy(),
            skew = material.skew?.copy(),
            scaleCanvas = material.scaleCanvas?.copy(),
            rotate = material.rotate?.copy(),
            rotationRepeats = material.rotationRepeats?.map { it.copy() }?.toMutableList(),
            viewBox = material.viewBox?.copy(),
            caption = material.caption,
            tileRepeat = material.tileRepeat,
            isCollectionPanel = material.isCollectionPanel,
        ) {
            templateEditId = material.templateEditId
        }

        /**
         * The given layer is used as it is, without copying, and init relinks it to the new
         * screen.
         */
        constructor(layer: FlashLayer.Material) : this(
            attr = FlashScreenAttr(layer.attr),
            layers = mutableListOf(layer),
        )

        /**
         * Flattens an Extension into its effective values. Each transform part is validated and
         * dropped when empty. Caption and tile setting fall back to the template's. Layers are
         * converted from the Extension's layerList, which fills in an override for every template
         * layer. templateEditId stays null.
         */
        constructor(extension: Extension) : this(
            attr = FlashScreenAttr(extension.attr),
            layers = extension.layerList.map { FlashLayer.Material(it as FlashLayer.Extension) }.toMutableList(),
            translate = extension.effectiveTranslate.apply { validateData() }.takeIf { it.hasTranslate },
            skew = extension.effectiveSkew.apply { validateData() }.takeIf { it.hasSkew },
            scaleCanvas = extension.effectiveScaleCanvas.apply { validateData() }.takeIf { it.hasScale },
            rotate = extension.effectiveRotate.apply { validateData() }.takeIf { it.hasRotate },
            rotationRepeats = extension.effectiveRotationRepeats.takeIf { it.isNotEmpty() },
            viewBox = extension.effectiveViewBox.apply { validateData() },
            caption = extension.getCaption(),
            tileRepeat = extension.getTileRepeat(),
            isCollectionPanel = extension.isCollectionPanel,
        )

        /**
         * Reads in the order writeToParcel writes. templateEditId is read last, in the body,
         * matching the last value written.
         */
        constructor(parcel: Parcel) : this(
            ParcelCompat.readParcelable(parcel, FlashScreenAttr::class.java.classLoader, FlashScreenAttr::class.java)!!,
            ParcelCompat.readArrayList<FlashLayer.Material>(parcel, FlashLayer.Material::class.java.classLoader, FlashLayer.Material::class.java)!!,
            ParcelCompat.readParcelable(parcel, FlashScreenTranslate::class.java.classLoader, FlashScreenTranslate::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenSkew::class.java.classLoader, FlashScreenSkew::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenScaleCanvas::class.java.classLoader, FlashScreenScaleCanvas::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenRotate::class.java.classLoader, FlashScreenRotate::class.java),
            ParcelCompat.readArrayList<FlashScreenRotationRepeat>(parcel, FlashScreenRotationRepeat::class.java.classLoader, FlashScreenRotationRepeat::class.java),
            ParcelCompat.readParcelable(parcel, FlashScreenViewBox::class.java.classLoader, FlashScreenViewBox::class.java),
            parcel.readValue(String::class.java.classLoader) as String?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        ) {
            templateEditId = parcel.readValue(Int::class.java.classLoader) as Int?
        }

        /**
         * The setter copies the value to the layers present at the time of assignment.
         */
        @Transient
        var templateEditId: Int? = null
            set(value) {
                field = value
                layers.forEach {
                    it.templateEditId = value
                }
            }

        @Transient
        override val allowModifyAspectRatio: Boolean = true

        override val flashScreenType get() = FlashScreenType.Material

        /**
         * Example: ids [0, 3, 1] give 4. maxOf throws NoSuchElementException on an empty list, and
         * the lock is taken on this screen.
         */
        @Synchronized
        private fun getNextLayerId(): Int {
            return layerIds.maxOf { it } + 1
        }

        fun initNewTemplate() {
            templateEditId = FlashScreen.getNextTemplateEditId()
        }

        /**
         * Returns a deep copy with a fresh templateEditId and leaves this template unchanged.
         */
        fun makeNewTemplate(): Material {
            val material = Material(this)
            material.initNewTemplate()
            return material
        }

        /**
         * Works in place and returns this same object, unlike materialize(), which works on a
         * copy.
         */
        override fun materialize(layerId: Int): Material {
            attr.materialize(layerId)
            layerList.forEach {
                it.materialize(layerId)
            }
            return this
        }

        /**
         * Copies first, then materializes the copy's attributes and replaces each of its layers
         * with the layer's materialized form.
         */
        override fun materialize(): Material {
            val material = copy()
            material.attr.materialize()
            material.layers.forEachIndexed { i, _ ->
                material.layers[i] = material.layers[i].materialize()
            }
            return material
        }

        override fun copy(): Material {
            return Material(this)
        }

        /**
         * A Material is its own base, so it never resolves a template.
         */
        override fun getTemplate(templates: List<Material>): Material? {
            return null
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Material) {
                return false
            }
            // Full equality also requires the same templateEditId, whereas paste matching uses
            // equalsIgnoreTemplateEditId.
            return equalsIgnoreTemplateEditId(other) && templateEditId == other.templateEditId
        }

        fun equalsIgnoreTemplateEditId(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Material) {
                return false
            }
            return attr == other.attr &&
                    layersEqualIgnoreTemplateEditId(other) &&
                    this.transformEquals(other) &&
                    effectiveViewBox == other.effectiveViewBox &&
                    effectiveCaption == other.effectiveCaption &&
                    effectiveTileRepeat == other.effectiveTileRepeat &&
                    effectiveIsCollectionPanel == other.effectiveIsCollectionPanel
        }

        /**
         * Layers are compared in order, so the same layers in a different order are unequal.
         */
        private fun layersEqualIgnoreTemplateEditId(other: Material): Boolean {
            if (layers.size != other.layers.size) {
                return false
            }
            layers.forEachIndexed { i, layer ->
                if (!layer.equalsIgnoreTemplateEditId(other.layers[i])) {
                    return false
                }
            }
            return true
        }

        /**
         * Includes templateEditId to stay consistent with equals.
         */
        override fun hashCode(): Int {
            return Arrays.hashCode(
                arrayOf(
                    attr,
                    layers,
                    transformHashCode(),
                    effectiveViewBox,
                    effectiveCaption,
                    effectiveTileRepeat,
                    effectiveIsCollectionPanel,
                    templateEditId,
                )
            )
        }

        /**
         * The new layer is appended with a copy of the last layer's attributes, and its new id is
         * returned.
         */
        fun addLayer(): Int {
            val nextLayerId = getNextLayerId()
            val lastLayer = layers.lastOrNull()
            layers.add(
                FlashLayer.Material(
                    flashScreen = this,
                    layerId = nextLayerId,
                    attr = if (lastLayer == null) FlashLayerAttr() else FlashLayerAttr(lastLayer.attr),
                )
            )
            return nextLayerId
        }

        /**
         * The copy is inserted right after its source. A label gets the suffix LayerLabels gives
         * for idx + 2, and a null label stays null. Example: a source at index 0 produces a copy
         * at index 1 with the suffix for 2. Unknown ids return null.
         */
        fun duplicateLayer(layerId: Int): Int? {
            val idx = getLayerIndex(layerId)
            if (idx != null) {
                val newIdx = idx + 1
                val nextLayerId = getNextLayerId()
                val other = getLayer(layerId)
                val label = other.label?.let { it + LayerLabels.numberSuffix(idx + 2) }
                layers.add(newIdx, FlashLayer.Material(this, nextLayerId, label, newIdx, other))
                return nextLayerId
            }
            return null
        }

        /**
         * Takes a position, not a layer id, and never removes the last remaining layer.
         */
        fun deleteLayer(layerIdx: Int): Boolean {
            if (layers.size > 1 && layerIdx in layers.indices) {
                layers.removeAt(layerIdx)
                return true
            }
            return false
        }

        /**
         * Collections.swap throws IndexOutOfBoundsException for positions out of range. Ids move
         * with their layers, so getLayer may then need its search path.
         */
        fun swapLayers(fromIdx: Int, toIdx: Int) {
            Collections.swap(layers, fromIdx, toIdx)
        }

        /**
         * True when orientation or aspect ratio differs from its default.
         */
        override val canClearFlashScreenAttr: Boolean
            get() = !attr.isDefaultOrientation || !attr.isDefaultAspectRatio

        override val canClearMirrorDrawing: Boolean
            get() = attr.mirrorDrawing

        override fun getCaption(): String? = caption

        override fun getTileRepeat(): Boolean? = tileRepeat

        /**
         * No template exists to fall back on, so a missing value uses the type's default.
         */
        override fun getEffectiveViewBox(type: FlashScreenViewBox.ValueType): Float {
            return viewBox?.get(type) ?: type.default
        }

        /**
         * Uses the fast path when the layer at position layerId has that id, otherwise searches.
         * Example: ids [0, 2, 1] and getLayer(2) find id 1 at position 2 and then search to reach
         * position 1. An unknown id logs an error and returns a new layer with id 0 that is linked
         * to this screen but not added to layers.
         */
        override fun getLayer(layerId: Int): FlashLayer.Material {
            val material = if (layerId < 0 || layerId >= layers.size || layers[layerId].layerId != layerId) {
                layers.firstOrNull { it.layerId == layerId } ?: run {
                    AppLog.error("Failed to find material flash layer $layerId")
                    FlashLayer.Material(flashScreen = this, layerId = 0)
                }
            } else {
                layers[layerId]
            }
            check(material.flashScreen == this)
            return material
        }

        override val layerIds: List<Int>
            get() = layers.map { it.layerId }

        override val layerList: List<FlashLayer>
            get() = layers

        /**
         * Replaces the layer in place at its current position and links it to this screen.
         */
        override fun setLayer(layerId: Int, layer: FlashLayer): Boolean {
            if (layer !is FlashLayer.Material) {
                return false
            }
            if (layer.layerId != layerId) {
                return false
            }
            val idx = getLayerIndex(layerId)
            if (idx != null) {
                layer.flashScreen = this
                layers[idx] = layer
                return true
            }
            return false
        }

        /**
         * Trims before testing, so null, empty or blank input clears the caption. Example: "  "
         * stores null.
         */
        override fun setCaption(caption: String?): Boolean {
            val pre = effectiveCaption
            val trimmed = caption?.trim()
            this.caption = if (trimmed != null && trimmed.isNotEmpty()) trimmed else null
            return pre != effectiveCaption
        }

        override fun setTileRepeat(tileRepeat: Boolean?): Boolean {
            val pre = effectiveTileRepeat
            // Only true is stored, and false and null both become null, so a stored false never
            // arises here.
            this.tileRepeat = if (tileRepeat == null || !tileRepeat) null else tileRepeat
            return pre != effectiveTileRepeat
        }

        override fun applyFlashScreenToLayers() {
            layers.forEach {
                it.flashScreen = this
            }
        }

        /**
         * A Material has no templateId of its own. It only passes the list to its attributes and
         * layers, which may hold nested Extensions.
         */
        override fun applyTemplates(templates: List<Material>?, shouldInitIds: Boolean) {
            attr.applyTemplates(templates, shouldInitIds)
            layerList.forEach {
                it.applyTemplates(templates, shouldInitIds)
            }
        }

        /**
         * Normalizes stored values the same way the setters do, then validates the attributes,
         * which may count invalid overrides into result, and every layer.
         */
        override fun validateData(result: ValidateDataResult?) {
            validateTransform()

            if (viewBox?.isEmpty == true) {
                viewBox = null
            }

            if (caption?.trim()?.isEmpty() == true) {
                caption = null
            }

            // This collapses a stored false into null, matching setTileRepeat.
            if (tileRepeat != true) {
                tileRepeat = null
            }

            attr.validateData(result)
            layers.forEach { it.validateData() }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the Parcel constructor's reads, with templateEditId written
         * last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(attr, 0)
            parcel.writeList(layers)
            writeTransformToParcel(parcel, flags)
            parcel.writeParcelable(viewBox, 0)
            parcel.writeValue(caption)
            parcel.writeValue(tileRepeat)
            parcel.writeValue(isCollectionPanel)
            parcel.writeValue(templateEditId)
        }
    }
}
