/*
 * Builds the activated items that the built-in presets start. Each StockPreset constant produces
 * its item on demand from a DisplayInfo. The collection constant hands its items to
 * makeCollectionActivatedItem, which lays them out as grids of cells over one or more screens.
 * Items that cannot build their own screens are loaded from JSON assets through
 * readFlashScreensItem and fromAssetsOrNull, which log and return null instead of throwing.
 */
package com.nordavik.flashlight.service.model

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import unnamed.AppLog
import unnamed.FlashUtils
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Reads the whole asset as text, parses it as a CompositeItem with a fresh Gson and returns its
 * activatedItem. Any exception, such as a missing asset or malformed JSON, is logged and turns
 * into null.
 */
fun fromAssetsOrNull(assetPath: String) = try {
    val json = App.instance.assets.open(assetPath).bufferedReader().use { it.readText() }
    Gson().fromJson(json, CompositeItem::class.java).activatedItem
} catch (e: Exception) {
    AppLog.logThrowable(e)
    null
}

/**
 * Pages the items over screens of at most maxScreenCells cells each. Every screen becomes a
 * Material panel with one cell per built item and a linked screen for the other orientation, and
 * clicking a cell carries a running id. An item whose screens cannot be built leaves its grid
 * position empty.
 */
fun makeCollectionActivatedItem(
    displayInfo: DisplayInfo,
    @StringRes textRes: Int, items: List<CollectionItem>, imagesAssetFolder: String,
    maxScreenCells: Int = 200, captionText: ((CollectionItem) -> String?)? = null
): ActivatedItem? {
    // Grid result: majors and minors are the cell counts along the two axes, and both cell sizes
    // are always equal.
    data class GridInfo(
        val majors: Int,
        val minors: Int,
        val cellWidth: Float,
        val cellHeight: Float,
    )

    // Fits square cells into the display; if too few fit, shrinks the cell
    // until all items fit on the given number of screens.
    @Suppress("NAME_SHADOWING")
    fun getGrid(
        height: Float,
        width: Float,
        cell: Float,
        minCells: Int,
        groups: Int,
        size: Int,
        landscape: Boolean
    ): GridInfo {
        var cell = cell
        var height = height
        var width = width
        /**
         * This receives displayInfo.portrait, so on a portrait display width and height trade
         * places and majors are counted along the display height.
         */
        if (landscape) {
            val t = width
            width = height
            height = t
        }
        val majorsF = width / cell
        var majors = floor(majorsF).toInt()
        val minorsF = height / cell
        var minors = floor(minorsF).toInt()
        /**
         * Kotlin's float % keeps the dividend's sign, so a negative remainder is moved into 0..1
         * by adding 1. For positive sizes it is already the fractional part.
         */
        val majorsFFraction = majorsF % 1f
        val majorsFFractionNormalized = if (majorsFFraction == 0f || majorsFFraction.sign == 1f) {
            majorsFFraction
        } else {
            1f + majorsFFraction
        }
        val minorsFFraction = minorsF % 1f
        val minorsFFractionNormalized = if (minorsFFraction == 0f || minorsFFraction.sign == 1f) {
            minorsFFraction
        } else {
            1f + minorsFFraction
        }
        /**
         * Each product weighs one axis's leftover fraction of a cell by the cell count on the
         * other axis. The larger one picks the axis that the cell is stretched to fill exactly.
         */
        val maxCellsFraction = minorsFFractionNormalized * majors
        val maxCellsFractionMinors = majorsFFractionNormalized * minors
        /**
         * Worked case: 400 items, with width 1920 and height 1080 after the swap. A cell of about
         * 101.8 gives 18×10 = 180 < 200, so the cell becomes 1920/18 ≈ 106.7. Nine 1% cuts bring
         * it to about 97.4, which gives 19×11 = 209 cells, and 418 ≥ 400 over 2 groups.
         */
        if (majors * minors < minCells) {
            cell = if (maxCellsFraction > maxCellsFractionMinors) {
                width / majors
            } else {
                height / minors
            }
            var count = 0
            // At most 200 cuts of 1% each are made, so the cell never drops below about 0.134 of
            // its starting size, even if the items still do not fit.
            while (count < 200) {
                if (majors * minors * groups < size) {
                    cell -= cell * 0.01f
                    majors = floor(width / cell).toInt()
                    minors = floor(height / cell).toInt()
                    count++
                } else {
                    break
                }
            }
        }
        return GridInfo(majors, minors, cell, cell)
    }

    AppLog.logVerbose("""makeCollectionActivatedItem:
        | item: ${App.instance.getString(textRes)}
        | displayInfo $displayInfo""".trimMargin())
    // groups is how many screens the items need at maxScreenCells each, and cellsInGroup spreads
    // the items evenly over them; for example, 450 items give groups 3 and cellsInGroup 150.
    val groups = ceil((items.size.toFloat() / maxScreenCells.toFloat())).toInt()
    val cellsInGroup = ceil(items.size / groups.toFloat()).toInt()
    val (majors, minors, cellWidth, cellHeight) = getGrid(
        height = displayInfo.height,
        width = displayInfo.width,
        cell = sqrt(displayInfo.width * displayInfo.height / cellsInGroup).let {
            if (it > 120f) 120f else it
        },
        minCells = cellsInGroup,
        groups = groups,
        size = items.size,
        landscape = displayInfo.portrait
    )
    val gridSize = majors * minors
    // The final grid can differ from cellsInGroup, so the screen count is recomputed from gridSize
    // and may be lower than groups.
    val screenGroups = ceil(items.size / gridSize.toFloat()).toInt()
    val referenceRatio = AspectRatio(3, 2)
    // referenceArea is the cell area times the 3:2 ratio's inverseRatio, and each cell's content
    // is later scaled toward it.
    val referenceArea = (referenceRatio.inverseRatio * cellWidth * cellHeight).toFloat()
    val paddingPercents = FlashScreenCellPaddingPercents(referenceRatio.ratio.toFloat() * 0.1f, null, 0.1f, null)
    // Starts with one placeholder On screen per screen group; each placeholder is replaced by its
    // finished panel at the end of that group's pass.
    val screenLight = ScreenLight(
        MutableList(screenGroups) { FlashState.On.makeFlashScreen() }, null
    )
    // Click ids start at the placeholder count and rise once per placed cell, so they run in item
    // order across all screens.
    var flashScreenId = screenLight.getFlashScreens()!!.size
    val indices = 0 until screenGroups

    indices.forEach { screen ->
        val cellInfo = HashMap<Int, FlashScreenCellInfo>()
        for (i in 0 until gridSize) {
            // index walks the items in order, and the last screen stops early once the items run
            // out.
            val index = screen * gridSize + i
            if (index >= items.size) break
            val item = items[index]
            // Prefers screens that the item builds itself, and otherwise loads them from its JSON
            // asset. When both give null, the item gets no cell but still uses grid position i.
            val flashScreensItem = item.makeFlashScreensItem() ?: readFlashScreensItem(
                item,
                imagesAssetFolder
            )
            if (flashScreensItem != null) {
                var text: String = captionText?.invoke(item) ?: item.caption
                val templateText = item.templateCaption
                    ?: item.templateCaptionRes?.let { App.instance.getString(it) }
                // Only an item with exactly one template is captioned here. The caption is left as
                // is when the template already has one, or when there is no template text and the
                // templates are both shared and multi-use. Otherwise the template takes the
                // template text, or else the item caption.
                flashScreensItem.getTemplates()?.singleOrNull()?.apply {
                    if (!(getCaption() != null || templateText == null &&
                            item.sharedTemplates && item.multiUseTemplate)
                    ) {
                        setCaption(templateText ?: text)
                    }
                }
                val flashScreenCount = flashScreensItem.getFlashScreens()?.size ?: 0
                // An item may carry at most one flash screen; more than one fails this check with
                // IllegalStateException.
                check(flashScreenCount < 2)
                flashScreensItem.getFlashScreens()?.get(0)?.apply {
                    // A non-material screen is recaptioned only when its template's caption
                    // differs from text, while a material screen always is.
                    if (!isMaterial) {
                        if (template?.getCaption() != text) {
                            setCaption(text)
                        }
                    } else {
                        setCaption(text)
                    }
                }
                screenLight.append(flashScreensItem, item.sharedTemplates)
                flashScreensItem.getFlashScreens()?.get(0)?.let { flashScreen ->
                    val aspectRatio = flashScreen.attr.aspectRatio?.ratio?.toFloat() ?: 1f
                    // Contents must be landscape-shaped or square; a ratio below 1 fails this
                    // check.
                    check(aspectRatio >= 1f)
                    // Scale the cell content so that its area matches a 3:2 reference shape
                    val computedArea = cellWidth * cellHeight / aspectRatio
                    // scale is the square root of the area ratio. It stays null when the areas
                    // differ by at most 1, so content whose area already matches keeps its size.
                    val scale = if (abs(referenceArea - computedArea) > 1f) {
                        sqrt(referenceArea / computedArea)
                    } else null
                    // Cells are keyed by position within this screen, not by the global item
                    // index, and each cell holds a copy of the flash screen.
                    cellInfo[i] = FlashScreenCellInfo(
                        shapeInfo = FlashScreenCellShapeInfo(
                            shape = FlashScreenCellShape.Rectangle,
                            shapeAttr = FlashScreenCellShapeAttr.AlignmentAttr(
                                cellType = FlashScreenCellType.FlashScreen,
                                flashScreen = flashScreen.copy()
                            )
                        ),
                        color = Color.WHITE,
                        scalePercents = FlashScreenCellScalePercents(scale, scale),
                        paddingPercents = paddingPercents,
                        onClickData = FlashViewCellOnClickData(flashScreenId++)
                    )
                }
            }
        }
        val flashScreenMaterials = run {
            // The primary layer lists majors first on a portrait display and minors first
            // otherwise. The alternate layer decides its order from
            // alternateOrientation.isPortrait instead.
            val portraitLayer = FlashLayer.Material(
                layerId = 0,
                attr = FlashLayerAttr(
                    if (displayInfo.portrait) majors else minors,
                    if (displayInfo.portrait) minors else majors,
                    null,
                    null,
                ),
                cellInfos = LinkedHashMap(cellInfo)
            )
            val alternateOrientation = if (displayInfo.portrait) {
                FlashScreenOrientation.LandscapeLocked
            } else {
                FlashScreenOrientation.PortraitLocked
            }
            val landscapeLayer = FlashLayer.Material(
                layerId = 0,
                attr = FlashLayerAttr(
                    if (alternateOrientation.isPortrait) majors else minors,
                    if (alternateOrientation.isPortrait) minors else majors,
                    null,
                    null,
                ),
                cellInfos = LinkedHashMap(cellInfo.map { (key, value) -> key to FlashScreenCellInfo(value) }.toMap())
            )
            val portraitScreen = FlashScreen.Material(
                attr = FlashScreenAttr(
                    orientation = if (displayInfo.portrait) {
                        FlashScreenOrientation.PortraitLocked
                    } else {
                        FlashScreenOrientation.LandscapeLocked
                    },
                    aspectRatio = AspectRatio(max(majors, minors), min(majors, minors))
                ),
                layers = mutableListOf(portraitLayer),
                caption = App.instance.getString(textRes),
                isCollectionPanel = true
            )
            val landscapeScreen = FlashScreen.Material(
                attr = FlashScreenAttr(
                    orientation = alternateOrientation,
                    aspectRatio = AspectRatio(max(majors, minors), min(majors, minors))
                ),
                layers = mutableListOf(landscapeLayer),
                caption = App.instance.getString(textRes),
                isCollectionPanel = true
            )
            // Links the primary screen to its counterpart locked to the other orientation. Only
            // the primary screen is stored, so the counterpart is reached through this link.
            portraitScreen.attr.setAlternateOrientation(
                AlternateOrientationType.AlternateFlashScreen,
                alternateOrientation,
                landscapeScreen
            )
            portraitScreen
        }
        // Replaces this group's placeholder; getFlashScreens() must return a list here, or the !!
        // throws.
        screenLight.getFlashScreens()!![screen] = flashScreenMaterials
    }
    return screenLight
}

/**
 * Looks for <folder>/<assetName>.json, where the item's assetFolderOverride replaces the default
 * folder. Returns null with a debug log when the asset fails to load or holds another kind of
 * item.
 */
fun readFlashScreensItem(
    item: CollectionItem,
    imagesAssetFolder: String
): FlashScreensItem? {
    val path = "${item.assetFolderOverride ?: imagesAssetFolder}/${item.assetName}.json"
    val activatedItem = fromAssetsOrNull(path)
    if (activatedItem == null) {
        AppLog.logDebug("Failed to create activated item from asset $path")
        return null
    }
    if (activatedItem !is FlashScreensItem) {
        AppLog.logDebug("Activated item from asset $path is not a FlashScreensItem")
        return null
    }
    return activatedItem
}

/**
 * The built-in presets: the plain lights the shortcuts start, sample lights grouped by category
 * in the drawer, and the collections shown as slideshows. Each builds its activated item on
 * demand, sized to the display.
 */
enum class StockPreset(
    @StringRes val nameRes: Int,
    val category: StockCategory?,
    val activatedType: ActivatedType,
    val flash: Boolean,
    val screen: Boolean,
    val repeat: Repeat? = null,
) {
    /**
     * A plain torch: flash only, with a single always-on screen.
     */
    Flashlight(R.string.flashlight, null, ActivatedType.Flashlight, true, false) {
        override fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem =
            Flashlight(FlashState.On.makeFlashScreen(), null)
    },
    /**
     * Screen only: a single On screen shown on the display.
     */
    ScreenLight(R.string.screen_light, StockCategory.ScreenLight, ActivatedType.ScreenLight, false, true) {
        override fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem =
            ScreenLight(FlashState.On.makeFlashScreen(), null)
    },

    /** Even on and off phases of 400 ms, as vehicle hazard flashers blink. */
    HazardLights(R.string.action_shortcut_hazard_lights, StockCategory.Lights, ActivatedType.Interval, true, false) {
        override fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem =
            Light(mutableListOf(Strobe(400L, 400L)), null)
    },

    /** A short flash once a second. */
    Blinky(R.string.action_shortcut_blinky, StockCategory.Lights, ActivatedType.Interval, true, false) {
        override fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem =
            Light(mutableListOf(Strobe(50L, 950L)), null)
    },

    /** The light follows the sound volume. */
    SoundVolume(R.string.action_shortcut_sound_volume, StockCategory.SoundActivated, ActivatedType.Sound, true, false) {
        override fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem = SoundActivated()
    },

    /** The signal flags, each captioned with its meaning as a single flag. */
    ICSMeaningAsSingleFlag(
        R.string.preset_ics_meaning_as_single_flag, StockCategory.Collections, ActivatedType.ScreenLight, false, true, Repeat.Slideshow,
    ) {
        // Falls back to a plain On screen light when no collection item comes back.
        override fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem =
            makeCollectionActivatedItem(
                displayInfo,
                nameRes,
                InternationalMaritimeSignalFlag.getEntries(),
                "international_maritime_signal_flags",
                captionText = { itemText(it) },
            ) ?: ScreenLight(FlashState.On.makeFlashScreen(), null)

        override fun resourceText(res: Int?): String? = res?.let { App.instance.getString(it) }

        // Uses the flag's single-flag meaning when the item is a flag that has one, and otherwise
        // the item's own caption.
        override fun itemText(item: CollectionItem): String? =
            (item as? InternationalMaritimeSignalFlag)?.meaningAsSingleFlagRes?.let { resourceText(it) } ?: item.caption
    };

    /**
     * Each property compares activatedType with a different value, so at most one of these four is
     * true.
     */
    val isFlashlight: Boolean get() = activatedType == ActivatedType.Flashlight
    val isScreenLight: Boolean get() = activatedType == ActivatedType.ScreenLight
    val isInterval: Boolean get() = activatedType == ActivatedType.Interval
    val isSoundActivated: Boolean get() = activatedType == ActivatedType.Sound

    /** Tips shown when the preset is turned on; none for the stock presets. */
    open val gotItList: List<GotIt>? get() = null

    abstract fun getActivatedItem(displayInfo: DisplayInfo): ActivatedItem

    /** The item sized to the app's current display. */
    val activatedItem: ActivatedItem get() = getActivatedItem(DisplayInfo(App.instance))

    fun getDisplayName(context: Context): String = context.getString(nameRes)

    /** Text of a string resource; null when there is none. */
    open fun resourceText(res: Int?): String? = null

    /** The caption of one item of a collection preset. */
    open fun itemText(item: CollectionItem): String? = null

    /**
     * Builds a toggle intent keyed by the constant's name with launcherToggle set to false; the
     * overload below lets the caller choose it.
     */
    fun getToggleIntent(context: Context, flashType: FlashType?): Intent =
        FlashUtils.createPresetIntent(context, null, name, flashType, PresetType.StockPreset, false)

    fun getToggleIntent(context: Context, flashType: FlashType?, launcherToggle: Boolean): Intent =
        FlashUtils.createPresetIntent(context, null, name, flashType, PresetType.StockPreset, launcherToggle)

    companion object {
        /** Matches the exact, case-sensitive constant name; null when none matches. */
        @JvmStatic
        fun getFromName(name: String?): StockPreset? = entries.find { it.name == name }
    }
}
