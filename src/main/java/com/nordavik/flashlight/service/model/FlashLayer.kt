package com.nordavik.flashlight.service.model

import android.graphics.RectF
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import kotlin.jvm.internal.Ref

/**
 * FlashLayer is abstract, so Gson cannot create it directly. Deserialization goes through
 * FlashLayerDeserializer, which builds the layer.
 */
@JsonAdapter(FlashLayerDeserializer::class)
abstract class FlashLayer(
    private val layerId: Int,
    var hidden: Boolean ?  = null,
    var layerRotation: Float?,
    var rotationRepeat: FlashScreenCellRotationRepeat? = null,
    private var colorsSnapshot: Map<Int, Int>? = null
  ) :
  Parcelable, ReplaceColorClient, TemplatesClient {

  /**
   * Excluded from Gson serialization and rebuilt at runtime, so it never round-trips through JSON.
   */
  @Transient
  private var canClearGridAttr: Boolean = false
  @Transient
  private var template: FlashScreen.Material? = null


  companion object {

    /**
     * Cells without shape info, or whose shape carries no flash screen, are skipped. The result
     * follows the order of keyCellInfos.
     */
    private fun getTopLevelFlashScreens(keyCellInfos: List<FlashScreenKeyCellInfo>) =
      ArrayList<FlashScreen>().apply {
        keyCellInfos.forEach { keyCellInfo ->
          keyCellInfo.cellInfo.shapeInfo?.flashScreen?.apply {
            add(this)
          }
        }
      }

    /**
     * Flash screens are collected in draw-index order, using each cell's effective shape info.
     */
    private fun getTopLevelFlashScreensForClipboard(flashLayer: Ref.ObjectRef<FlashLayer>) =
      flashLayer.element.getDrawIndices().let { drawIndices ->
        ArrayList<FlashScreen>().apply {
          drawIndices.forEach{ cellIndex ->
            flashLayer.element.getEffectiveShapeInfo(cellIndex).flashScreen?.apply {
              add(this)
            }
          }
        }
      }

    /**
     * The test is strict, so a rect with zero width or height is invalid. For example, left = 10
     * and right = 10 fails.
     */
    private fun isValidDrawRect(drawRect: RectF): Boolean {
      return drawRect.run { right > left && bottom > top }
    }
  }



  private fun getRotation(rotationType: FlashScreenCellRotations.RotationType, key: FlashScreenCellKey) =
    getRotation(rotationType, getCellIndex(key))

  /**
   * Swapping is offered only when the keys hold exactly two distinct fill colors, and null counts
   * as a color. For example, red, blue and red give two values and a SwapInfo. Adding a green cell
   * makes three, so the result is null.
   */
  private fun getSwapFillColors(keys: Set<FlashScreenCellKey>?): SwapInfo<Int?>? {
    fun ifNotEmpty(): SwapInfo<Int?>? {
      val colors = HashSet<Int?>()
      val items = ArrayList<SwapItem<Int?>>()
      keys.orEmpty().forEach { key ->
        val cellIndex = getCellIndex(key)
        val fillColor = getFillColor(cellIndex)
        colors.add(fillColor)
        items.add(SwapItem(key, fillColor))
        // This stops at the third distinct value, because no later key can bring the count back to
        // two.
        if (colors.size > 2) return null
      }
      return if (colors.size == 2) SwapInfo(items, colors) else null
    }
    // A null or empty key set never yields a swap.
    return if (keys.isNullOrEmpty()) null else ifNotEmpty()
  }

  /**
   * This follows the same two-distinct-values rule as getSwapFillColors. Equality of the effective
   * margins decides what counts as distinct.
   */
  private fun getSwapMargins(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellMarginPercents?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellMarginPercents?>? {
      val set = HashSet<FlashScreenCellMarginPercents?>()
      val items = ArrayList<SwapItem<FlashScreenCellMarginPercents?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectiveMarginPercents(key).let { effectiveMargin ->
            set.add(effectiveMargin)
            add(SwapItem(key, effectiveMargin))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapPaddingPercents(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellPaddingPercents?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellPaddingPercents?>? {
      val set = HashSet<FlashScreenCellPaddingPercents?>()
      val items = ArrayList<SwapItem<FlashScreenCellPaddingPercents?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectivePaddingPercents(key).let { effectivePadding ->
            set.add(effectivePadding)
            add(SwapItem(key, effectivePadding))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapPaddingUnits(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellPaddingPercents?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellPaddingPercents?>? {
      val set = HashSet<FlashScreenCellPaddingPercents?>()
      val items = ArrayList<SwapItem<FlashScreenCellPaddingPercents?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectivePaddingUnits(key).let { effectivePadding ->
            set.add(effectivePadding)
            add(SwapItem(key, effectivePadding))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapPositions(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellPositionPercents?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellPositionPercents?>? {
      val set = HashSet<FlashScreenCellPositionPercents?>()
      val items = ArrayList<SwapItem<FlashScreenCellPositionPercents?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectivePositionPercents(key).let { effectivePosition ->
            set.add(effectivePosition)
            add(SwapItem(key, effectivePosition))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapRotations(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellRotations?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellRotations?>? {
      val set = HashSet<FlashScreenCellRotations?>()
      val items = ArrayList<SwapItem<FlashScreenCellRotations?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectiveRotations(key).let { effectiveRotation ->
            set.add(effectiveRotation)
            add(SwapItem(key, effectiveRotation))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  /**
   * Only cells whose effective shape supports rounded corners are counted, and the others are
   * skipped. Two applicable cells with different radii can swap even if the selection also holds
   * shapes without corners.
   */
  private fun getSwapRoundedCorners(keys: Set<FlashScreenCellKey>?): SwapInfo<Float?>? {
    fun ifNotEmpty(): SwapInfo<Float?>? {
      val set = HashSet<Float?>()
      val items = ArrayList<SwapItem<Float?>>().apply {
        keys.orEmpty().forEach { key ->
          if (getEffectiveShape(key).isRoundedCornersApplicable) {
            getEffectiveCornerRadiusPercent(key).let { radiusPercent ->
              set.add(radiusPercent)
              add(SwapItem(key, radiusPercent))
              if (set.size > 2) return null
            }
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapScale(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellScalePercents?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellScalePercents?>? {
      val set = HashSet<FlashScreenCellScalePercents?>()
      val items = ArrayList<SwapItem<FlashScreenCellScalePercents?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectiveScalePercents(key).let { scalePercents ->
            set.add(scalePercents)
            add(SwapItem(key, scalePercents))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapShapeInfos(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellShapeInfo?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellShapeInfo?>? {
      val set = HashSet<FlashScreenCellShapeInfo?>()
      val items = ArrayList<SwapItem<FlashScreenCellShapeInfo?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectiveShapeInfo(key).let { effectiveShape ->
            set.add(effectiveShape)
            add(SwapItem(key, effectiveShape))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapShapeRepeats(keys: Set<FlashScreenCellKey>?): SwapInfo<List<FlashScreenShapeRepeat>?>? {
    fun ifNotEmpty(): SwapInfo<List<FlashScreenShapeRepeat>?>? {
      val set = HashSet<List<FlashScreenShapeRepeat>?>()
      val items = ArrayList<SwapItem<List<FlashScreenShapeRepeat>?>>().apply {
        keys.orEmpty().forEach { key ->
          if (this@FlashLayer.flashLayerType == FlashLayerType.Material) {
            val cellInfo = getExistingCellInfo(key)
            // A missing cell and a cell with no repeats both map to an empty list, so they compare
            // equal and count as one value. toMutableList gives each SwapItem its own list rather
            // than the cell's.
            val effectiveRepeat = cellInfo?.shapeRepeats.let { repeats ->
              if (cellInfo == null || repeats == null) emptyList()
              else repeats.toMutableList()
            }
            set.add(effectiveRepeat)
            add(SwapItem(key, effectiveRepeat))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  private fun getSwapSizes(keys: Set<FlashScreenCellKey>?): SwapInfo<FlashScreenCellSizePercents?>? {
    fun ifNotEmpty(): SwapInfo<FlashScreenCellSizePercents?>? {
      val set = HashSet<FlashScreenCellSizePercents?>()
      val items = ArrayList<SwapItem<FlashScreenCellSizePercents?>>().apply {
        keys.orEmpty().forEach { key ->
          getEffectiveSizePercents(key).let { effectiveSize ->
            set.add(effectiveSize)
            add(SwapItem(key, effectiveSize))
            if (set.size > 2) return null
          }
        }
      }
      return if (set.size == 2) {
        SwapInfo(items, set)
      } else null
    }

    return if (keys.isNullOrEmpty()) null
      else ifNotEmpty()
  }

  /**
   * A cell with no padding percents set reports no padding.
   */
  private fun hasPaddingPercent(i: Int) = getPaddingPercents(i)?.hasPadding?:false

  private fun hasPaddingUnit(i: Int) = getPaddingUnits(i)?.hasPadding?:false

  private fun hasRotation(i: Int) = getRotations(i)?.hasRotation?:false

  /**
   * This reads the effective scale, so a scale that comes from an inherited value also counts.
   */
  private fun hasScale(i: Int) = getEffectiveScalePercents(i).hasScale

  private fun hasSize(i: Int) = getEffectiveSizePercents(i).hasSize

  private fun<T> setRotationRepeat(value: T, pred: FlashScreenCellRotationRepeat.Pred<T>): Boolean {
    // The effective value is read before the write, so the result reports whether the value in use
    // changed. A change to the stored value alone does not count.
    fun ifChanged(): Boolean {
      val effective = pred.effectiveValue

      // A FlashScreenCellRotationRepeat is created only when one is first needed.
      if (rotationRepeat == null) rotationRepeat = FlashScreenCellRotationRepeat()
      pred.setValue(rotationRepeat!!, value)

      return pred.effectiveValue != effective
    }
    // Nothing is created or written when the stored value already equals the new one, and in that
    // case the result is false.
    return if (value == pred.getValue(rotationRepeat)) false else ifChanged()
  }

  fun addShapeRepeat(key: FlashScreenCellKey, i: Int?, shapeRepeat: FlashScreenShapeRepeat?) =
    addShapeRepeat(getCellIndex(key), i, shapeRepeat)

  /**
   * False when the cell has no alignment attribute, and otherwise true only if the main attribute
   * is overridden. The other canClearShape* methods follow the same pattern for their own
   * attribute.
   */
  fun canClearShapeAlignmentAttr(key: FlashScreenCellKey) =
    getShapeAlignmentAttr(key)?.let { alignment -> alignment.hasMainAttrOverride }.run { this?:false }

  fun canClearShapeArcAnglesAttr(key: FlashScreenCellKey) =
    getShapeArcAttr(key)?.let { arcAttr -> arcAttr.hasAnglesAttrOverride }.run { this?:false }

  fun canClearShapeArcBaseAttr(key: FlashScreenCellKey) =
    getShapeArcAttr(key)?.let { arcAttr -> arcAttr.hasMainAttrOverride }.run { this?:false }

  fun canClearShapeBaseCornerAttr(key: FlashScreenCellKey) =
    getShapeBaseCornerAttr(key)?.let { baseCornerAttr -> baseCornerAttr.hasMainAttrOverride }.run { this?:false }

  fun canClearShapeBaseEdgeAttr(key: FlashScreenCellKey) =
    getShapeBaseEdgeAttr(key)?.let { baseEdgeAttr -> baseEdgeAttr.hasMainAttrOverride }.run { this?:false }

  fun canClearShapeFlashScreenHostAttr(key: FlashScreenCellKey) =
    getShapeFlashScreenHostAttr(key)?.let { hostAttr -> hostAttr.hasMainAttrOverride }.run { this?:false }

  /**
   * The path data itself, not the main attribute, decides this, and it is clearable whenever it is
   * non-null.
   */
  fun canClearShapePathAttrPathData(key: FlashScreenCellKey) =
    getShapePathAttr(key)?.let { pathAttr -> pathAttr.pathData != null }.run { this?:false }

  fun canClearShapePathMainAttr(key: FlashScreenCellKey) =
    getShapePathAttr(key)?.let { pathAttr -> pathAttr.hasMainAttrOverride }.run { this?:false }

  fun canClearShapePathViewBox(key: FlashScreenCellKey) =
    getShapePathAttr(key)?.let { pathAttr -> pathAttr.viewBox != null }.run { this?:false }

  fun canClearShapeRegularPolygonAttr(key: FlashScreenCellKey) =
    getShapeRegularPolygonAttr(key)?.let { polygonAttr -> polygonAttr.hasMainAttrOverride }.run { this?:false }

  fun canClearShapeStarBaseAttr(key: FlashScreenCellKey) =
    getShapeStarAttr(key)?.let { starAttr -> starAttr.hasMainAttrOverride }.run { this?:false }

  fun canClearShapeStarStarAttr(key: FlashScreenCellKey) =
    getShapeStarAttr(key)?.let { starAttr -> starAttr.hasStarStarAttrOverride }.run { this?:false }

  /**
   * True as soon as one key can be cleared. An empty list gives false.
   */
  fun canCut(keys: List<FlashScreenCellKey>): Boolean {
    keys.forEach { key -> if (canClearCell(key)) return true }
    return false
  }

  /**
   * Pasting is allowed by default, and subclasses narrow it per PasteAs.
   */
  open fun canPaste(pasteAs: PasteAs) = true

  /**
   * Each canSwap* method only checks that the matching getSwap* method finds exactly two distinct
   * values.
   */
  fun canSwapFillColors(keys: Set<FlashScreenCellKey>?) = getSwapFillColors(keys) != null

  fun canSwapMargins(keys: Set<FlashScreenCellKey>?) = getSwapMargins(keys) != null

  fun canSwapPaddingPercents(keys: Set<FlashScreenCellKey>?) = getSwapPaddingPercents(keys) != null

  fun canSwapPaddingUnits(keys: Set<FlashScreenCellKey>?) = getSwapPaddingUnits(keys) != null

  fun canSwapPositions(keys: Set<FlashScreenCellKey>?) = getSwapPositions(keys) != null

  fun canSwapRotations(keys: Set<FlashScreenCellKey>?) = getSwapRotations(keys) != null

  fun canSwapRoundedCorners(keys: Set<FlashScreenCellKey>?) = getSwapRoundedCorners(keys) != null

  fun canSwapScale(keys: Set<FlashScreenCellKey>?) = getSwapScale(keys) != null

  fun canSwapShapeInfos(keys: Set<FlashScreenCellKey>?) = getSwapShapeInfos(keys) != null

  fun canSwapShapeRepeats(keys: Set<FlashScreenCellKey>?) = getSwapShapeRepeats(keys) != null

  fun canSwapSizes(keys: Set<FlashScreenCellKey>?) = getSwapSizes(keys) != null

  /**
   * Returns true only when a rotation repeat existed and was removed.
   */
  fun clearRotationRepeat() = if (rotationRepeat == null) false else
    rotationRepeat.run { rotationRepeat = null ; true }

  /**
   * Returns null without clearing anything when the cell has no alignment attribute. The other
   * clearShape* methods behave the same way for their own attribute.
   */
  fun clearShapeAlignmentAttr(key: FlashScreenCellKey) =
    getShapeAlignmentAttr(key)?.let { alignment -> alignment.clearMainAttr() }

  fun clearShapeArcAnglesAttr(key: FlashScreenCellKey) =
    getShapeArcAttr(key)?.let { arcAttr -> arcAttr.clearAnglesAttr() }

  fun clearShapeArcBaseAttr(key: FlashScreenCellKey) =
    getShapeArcAttr(key)?.let { arcAttr -> arcAttr.clearMainAttr() }

  fun clearShapeBaseCornerAttr(key: FlashScreenCellKey) =
    getShapeBaseCornerAttr(key)?.let { baseCornerAttr -> baseCornerAttr.clearMainAttr() }

  fun clearShapeBaseEdgeAttr(key: FlashScreenCellKey) =
    getShapeBaseEdgeAttr(key)?.let { baseEdgeAttr -> baseEdgeAttr.clearMainAttr() }

  fun clearShapeFlashScreenHostAttr(key: FlashScreenCellKey) =
    getShapeFlashScreenHostAttr(key)?.let { hostAttr -> hostAttr.clearMainAttr() }

  fun clearShapePathAttrPathData(key: FlashScreenCellKey) =
    getShapePathAttr(key)?.let { pathAttr -> pathAttr.clearPathData() }

  fun clearShapePathMainAttr(key: FlashScreenCellKey) =
    getShapePathAttr(key)?.let { pathAttr -> pathAttr.clearMainAttr() }

  fun clearShapePathViewBox(key: FlashScreenCellKey) =
    getShapePathAttr(key)?.let { pathAttr -> pathAttr.clearViewBox() }
}
