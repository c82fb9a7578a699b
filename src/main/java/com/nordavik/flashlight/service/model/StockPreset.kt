package com.nordavik.flashlight.service.model

import androidx.annotation.StringRes
import com.nordavik.flashlight.R
import com.nordavik.flashlight.main.App
import unnamed.AppLog
import unnamed.AppUtils
import unnamed.appContext
import unnamed.getStringRes
import unnamed.jsonConverter
import unnamed.readAssetText
import unnamed.v83
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Any failure reading or parsing the asset is logged and turned into null, so one bad asset file
 * never aborts the caller.
 */
fun fromAssetsOrNull(assetPath: String) = try {
    val json = readAssetText(App.instance.appContext(), assetPath)
    App.instance.jsonConverter().c(json, v83(CompositeItem::class.java)).activatedItem
} catch (e: Exception) {
    AppLog.logThrowable(e)
    null
}

/**
 * Lays items out as grids of cells, one grid screen per page; builds nothing for an item whose
 * flash screens can't be made or read.
 */
fun makeCollectionActivatedItem(
    displayInfo: DisplayInfo,
    @StringRes textRes: Int, items: List<CollectionItem>, imagesAssetFolder: String,
    maxScreenCells: Int = 200, captionText: ((CollectionItem) -> String?)? = null
): ActivatedItem? {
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
         * Swaps the axes so that width is always the major axis the columns are counted along.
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
         * Float % keeps the dividend's sign, so a negative remainder gets 1 added to bring it into
         * 0..1.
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
         * Cells that the leftover fraction on each axis would waste; the cell is snapped to
         * whichever axis wastes more.
         */
        val maxCellsFraction = minorsFFractionNormalized * majors
        val maxCellsFractionMinors = majorsFFractionNormalized * minors
        if (majors * minors < minCells) {
            // Snapping divides by the whole cell count, so the cell grows slightly to fill that
            // axis exactly, e.g. width 1000 / 19 columns = 52.6.
            cell = if (maxCellsFraction > maxCellsFractionMinors) {
                width / majors
            } else {
                height / minors
            }
            var count = 0
            // Shrinks 1% per step, compounding; after 200 steps the cell is about 13% of its
            // start. The loop stops there even if everything still doesn't fit.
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
        | item: ${App.instance.getStringRes(textRes)}
        | displayInfo $displayInfo""".trimMargin())
    // E.g. 450 items with maxScreenCells 200 give 3 groups of 150 cells each.
    val groups = ceil((items.size.toFloat() / maxScreenCells.toFloat())).toInt()
    val cellsInGroup = ceil(items.size / groups.toFloat()).toInt()
    val (majors, minors, cellWidth, cellHeight) = getGrid(
        height = displayInfo.height,
        width = displayInfo.width,
        cell = sqrt(displayInfo.width * displayInfo.height / cellsInGroup).let {
            // Starts from square cells whose total area fills the display, but never larger than
            // 120.
            if (it > 120f) 120f else it
        },
        minCells = cellsInGroup,
        groups = groups,
        size = items.size,
        landscape = displayInfo.portrait
    )
    val gridSize = majors * minors
    // Recomputed from the grid actually chosen, so every item lands on some page even when the
    // shrink loop stopped early.
    val screenGroups = ceil(items.size / gridSize.toFloat()).toInt()
    val referenceRatio = AspectRatio(3, 2)
    // The cell area scaled by the inverse of the 3:2 reference ratio; each item's scale is derived
    // from this.
    val referenceArea = (referenceRatio.inverseRatio * cellWidth * cellHeight).toFloat()
    val paddingPercents = FlashScreenCellPaddingPercents(
        left = referenceRatio.ratio.toFloat() * 0.1f, top = 0.1f
    )
    // Placeholder pages, each replaced by its grid page once that page's cells are built.
    val screenLight = ScreenLight(
        MutableList(screenGroups) { FlashState.On.makeFlashScreen() }
    )
    // Click target ids start after the placeholder pages and advance once per placed cell, in the
    // order items are appended.
    var flashScreenId = screenLight.flashScreens.size
    val indices = 0 until screenGroups

    indices.forEach { screen ->
        val cellInfo = HashMap<Int, FlashScreenCellInfo>()
        for (i in 0 until gridSize) {
            val index = screen * gridSize + i
            if (index >= items.size) break
            val item = items[index]
            val flashScreensItem = item.makeFlashScreensItem() ?: readFlashScreensItem(
                item,
                imagesAssetFolder
            )
            if (flashScreensItem != null) {
                var text: String = captionText?.invoke(item) ?: item.caption
                val templateText = item.templateCaption
                    ?: item.templateCaptionRes?.let { App.instance.getStringRes(it) }
                flashScreensItem.templates?.singleOrNull()?.apply {
                    // Keeps an existing template caption. Also left untouched when there is no
                    // template text and the item uses a shared, multi-use template.
                    if (!(this.caption != null || templateText == null &&
                            item.sharedTemplates && item.multiUseTemplate)
                    ) {
                        caption = templateText ?: text
                    }
                }
                val flashScreenCount = flashScreensItem.flashScreens?.size ?: 0
                // Each item may contribute at most one flash screen; more fails the check.
                check(flashScreenCount < 2)
                flashScreensItem.flashScreens?.get(0)?.apply {
                    if (!isMaterial) {
                        if (template?.caption != text) {
                            caption = text
                        }
                    } else {
                        caption = text
                    }
                }
                screenLight.append(flashScreensItem, item.sharedTemplates)
                flashScreensItem.flashScreens?.get(0)?.let { flashScreen ->
                    val aspectRatio = flashScreen.attr.aspectRatio?.ratio?.toFloat() ?: 1f
                    // Content narrower than square fails the check, so computedArea never exceeds
                    // the cell area.
                    check(aspectRatio >= 1f)
                    // Scale the cell content so that its area matches a 3:2 reference shape
                    val computedArea = cellWidth * cellHeight / aspectRatio
                    // Differences within one area unit leave the content unscaled.
                    val scale = if (abs(referenceArea - computedArea) > 1f) {
                        // Square root because the same factor is applied to both axes, making the
                        // area ratio match.
                        sqrt(referenceArea / computedArea)
                    } else null
                    cellInfo[i] = FlashScreenCellInfo(
                        shapeInfo = FlashScreenCellShapeInfo(
                            cellShape = FlashScreenCellShape.Rectangle,
                            alignmentAttr = FlashScreenCellShapeAttr.AlignmentAttr(
                                cellType = FlashScreenCellType.FlashScreen,
                                flashScreen = flashScreen.copy()
                            )
                        ),
                        color = AppUtils.getColor2(R.color.white),
                        scalePercents = FlashScreenCellScalePercents(scale, scale),
                        paddingPercents = paddingPercents,
                        onClickData = FlashViewCellOnClickData(targetFlashScreenId = flashScreenId++)
                    )
                }
            }
        }
        val flashScreenMaterials = run {
            val portraitLayer = FlashLayer.Material(
                id = 0,
                attr = FlashLayerAttr(
                    if (displayInfo.portrait) majors else minors,
                    if (displayInfo.portrait) minors else majors
                ),
                cellInfo = cellInfo
            )
            // The page is locked to the current orientation and also gets a grid for the other
            // one, with rows and columns swapped.
            val alternateOrientation = if (displayInfo.portrait) {
                FlashScreenOrientation.LandscapeLocked
            } else {
                FlashScreenOrientation.PortraitLocked
            }
            val landscapeLayer = FlashLayer.Material(
                id = 0,
                attr = FlashLayerAttr(
                    if (alternateOrientation.isPortrait) majors else minors,
                    if (alternateOrientation.isPortrait) minors else majors
                ),
                cellInfo = LinkedHashMap(cellInfo.map { (key, value) -> key to value.copy() }.toMap())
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
                flashLayers = arrayListOf(portraitLayer),
                caption = App.instance.getStringRes(textRes),
                allowCustomList = true
            )
            val landscapeScreen = FlashScreen.Material(
                attr = FlashScreenAttr(
                    orientation = alternateOrientation,
                    aspectRatio = AspectRatio(max(majors, minors), min(majors, minors))
                ),
                flashLayers = arrayListOf(landscapeLayer),
                caption = App.instance.getStringRes(textRes),
                allowCustomList = true
            )
            portraitScreen.attr.setAlternateOrientation(
                AlternateOrientationType.AlternateFlashScreen,
                alternateOrientation,
                landscapeScreen
            )
            portraitScreen
        }
        screenLight.flashScreens[screen] = flashScreenMaterials
    }
    return screenLight
}

fun readFlashScreensItem(
    item: CollectionItem,
    imagesAssetFolder: String
): FlashScreensItem? {
    // The item's folder override wins over the shared folder, e.g. "icons" and "sun" give
    // "icons/sun.json".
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
