/*
 * Models a flash layer as either a plain Material or an Extension that keeps sparse per-cell
 * overrides, keyed by cell index, on top of each cell's own info. An Extension can be built
 * directly, from a Parcel, or from index/colour-resource pairs that become colour overrides.
 * Writes go through the two setOverrideValue helpers, which ask a pred object whether the cell
 * takes the change and how a value is read from or stored into a FlashScreenCellInfoOverride.
 * OverrideType names each override category and can push a whole cell's values into the extension,
 * clear that category from an override, or test for it.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.f11
import unnamed.yx3
import unnamed.zb2

/**
 * Every layer is Parcelable and also implements TemplatesClient and ReplaceColorClient.
 */
@f11(FlashLayerDeserializer::class)
sealed class FlashLayer() : TemplatesClient, ReplaceColorClient, Parcelable {
  /**
   * Pairs a cell index with a colour resource id; only the list-based Extension constructor
   * consumes it.
   */
  class ColorOverrideRes(val index: Int, val colorRes: Int)

  @f11(FlashLayerMaterialDeserializer::class)
  class Material : FlashLayer() {
    companion object {
    }
  }

  @f11(FlashLayerExtensionDeserializer::class)
  class Extension @JvmOverloads constructor(
    private var flashShapeCount: Int,
    private var flashScreenIndexLayer: Int,
    private var materials: List<FlashScreen.Material>,
    private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>?,
    private var replaceColors: Boolean? = null,

    private var randomSeed: Float? = null,
    private var _repeat: FlashScreenCellRotationRepeat? = null,

    private var colorsSnapshot: MutableMap<Int, Int>? = null,
  ): FlashLayer() {
    /**
     * Named arguments are evaluated in the order written, so the parcel is read as index layer,
     * shape count, materials, overrides map, replaceColors, randomSeed, _repeat, and the colours
     * snapshot last; changing this order changes which value lands in which field.
     */
    constructor(parcel: Parcel) :
      this(
        flashScreenIndexLayer = parcel.readInt(),
        flashShapeCount = parcel.readInt(),
        materials = yx3.n(parcel, FlashScreen.Material::class.java.classLoader, FlashScreen.Material::class.java),
        cellInfoOverrides = readMyMap(parcel, Int::class.java.classLoader, FlashScreenCellInfoOverride::class.java.classLoader),
        replaceColors = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        randomSeed = parcel.readValue(Float::class.java.classLoader) as Float?,
        _repeat = parcel.readValue(FlashScreenCellRotationRepeat::class.java.classLoader) as FlashScreenCellRotationRepeat?,
      ) {
      // Runs after the primary constructor, so the snapshot map is always the final item taken
      // from the parcel.
      setColorsSnapshot(readMyMap(parcel, Int::class.java.classLoader, Int::class.java.classLoader))
    }

    /**
     * Turns each pair into an override carrying only a colour; associate keeps the last pair for a
     * repeated index, so [(2, a), (2, b)] yields one entry {2 → colour from b}.
     */
    constructor(flashShapeCount: Int, flashScreenIndexLayer: Int, materials: List<FlashScreen.Material>, cellInfos: List<ColorOverrideRes>):
      this(
        flashShapeCount, 
        flashScreenIndexLayer, 
        materials,
        cellInfos
          .associate { flashShapeIndex ->
            flashShapeIndex.index to FlashScreenCellInfoOverride(color = zb2.t(flashShapeIndex.colorRes))
          }
          .toMutableMap()
      )

    /**
     * The pred hierarchy lets one generic setter serve every override kind: isApplicable gates the
     * cell and setOverride writes a value, returning whether it took effect.
     */
    sealed interface OverrideValueBasePred<T, V> {
      fun isApplicable(index: Int): Boolean
      fun setOverride(override: FlashScreenCellInfoOverride, value: V?): Boolean
    }
    sealed interface OverrideValueOptPred<T, V> : OverrideValueBasePred<T, V> {
      fun getOverride(override: FlashScreenCellInfoOverride): T?
      fun getValue(cellIndex: Int): V
      fun getValue(cellInfo: FlashScreenCellInfo?): V
      /**
       * Decides, in the dynamic setter, whether clearing should drop the pred's whole category
       * through OverrideType or just set this pred's value to null.
       */
      fun isSoleOverride(override: T): Boolean
    }
    interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
      fun effectiveValue(value: V): V
    }
    interface OverrideValueDynPred<T, V> : OverrideValueOptPred<T, V>
    /**
     * Adds a hook that adjusts a value against the cell's shape and info.
     */
    interface ValidateDataPred<T> : FlashScreenCellInfoOverride.OverridePred<T> {
      fun validateValue(value: T, cellShape: FlashScreenCellShape, cellInfo: FlashScreenCellInfo): T
    }

    /**
     * Returns false without touching the map when the cell is not applicable; otherwise the result
     * is whatever pred.setOverride reports.
     */
    private fun <T, V> setOverrideValue(index: Int, value: V, pred: OverrideValueBasePred<T, V>): Boolean {
      if (!pred.isApplicable(index))
        return false

      // Gets the cell's override or creates an empty one, adding it to the map and creating the
      // map when it is null, before the pred writes into it.
      val override = cellInfoOverrides?.get(index)
        ?: FlashScreenCellInfoOverride().also { newOverride ->
          val overrides = cellInfoOverrides
          if (overrides != null) {
            overrides[index] = newOverride
          } else {
            cellInfoOverrides = mutableMapOf(index to newOverride)
          }
        }

      return pred.setOverride(override, value)
    }

    // A value equal to the cell's own value (or null) removes the override instead of storing it.
    private fun <T, V> setOverrideValue(index: Int, type: OverrideType, value: V, pred: OverrideValueDynPred<T, V>): Boolean {
      if (!pred.isApplicable(index))
        return false

      // The value already in effect for this cell means no change, so nothing is stored and false
      // is returned.
      if (pred.getValue(index) == value) {
        return false
      }

      // Matching the cell's base info (or null) means the override is redundant;
      // getCellInfos()[index] supplies that base for comparison.
      if (pred.getValue(getCellInfos()[index]) == value || value == null) {
        cellInfoOverrides?.get(index)
          ?.let { override ->
            pred.getOverride(override)?.let { overrideValue ->
              if (pred.isSoleOverride(overrideValue)) {
                // Sole override: the whole category is cleared through the OverrideType, and an
                // override left empty is removed from the map.
                type.clearOverride(override)

                if (override.isEmpty) {
                  cellInfoOverrides?.remove(index)

                  // The map goes back to null rather than staying empty once its last entry is
                  // removed.
                  if (cellInfoOverrides?.isEmpty() == true) {
                    cellInfoOverrides = null
                  }
                }
              }
              else {
                // Other values share this category, so only this pred's value is nulled and the
                // category stays.
                pred.setOverride(override, null)
              }

              // Reached only when a stored override holds a value for this pred; with no such
              // value control falls through and stores the value below.
              return true
            }
          }
      }

      val override = cellInfoOverrides?.get(index)
        ?: FlashScreenCellInfoOverride().also { newOverride ->
          val overrides = cellInfoOverrides
          if (overrides != null) {
            overrides[index] = newOverride
          } else {
            cellInfoOverrides = mutableMapOf(index to newOverride)
          }
        }

      // The dynamic path reports true here regardless of what setOverride returns.
      pred.setOverride(override, value)
      return true
    }

    /**
     * Prefers the override's shape attribute when it is already of type T, else casts the cell's
     * base attribute; if that base is absent or of another type the cast throws, so callers need a
     * T attribute on the cell.
     */
    private inline fun <reified T : FlashScreenCellShapeAttr> getOrMakeShapeAttr(cellIndex: Int, override: FlashScreenCellInfoOverride): T =
      override.shapeInfo?.shapeAttr as? T
        ?: getCellInfos()[cellIndex]?.shapeInfo?.shapeAttr as T

    /**
     * Each entry maps one category of cell info to an Extension setter, a field of
     * FlashScreenCellInfoOverride to null, and a presence test on that field.
     */
    enum class OverrideType {
      ShapeInfo {
        // Yields null, not false, when the cell has no shape info.
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.shapeInfo?.let { shapeInfo ->
            extension.setShapeInfo(cellIndex, shapeInfo)
          }

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.shapeInfo = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.shapeInfo != null
      },
      FillColor {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          extension.setFillColor(cellIndex, cellInfo.color)

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.color = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.color != null
      },
      StrokeInfo {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.strokeInfo = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.strokeInfo != null
      },
      Margins {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.marginPercents?.run {
            // Visits every axis present in the map; the setter sits left of ||, so it runs for
            // each axis even after an earlier one returned true, e.g. X true then Y false gives
            // true with both set.
            AxisType.entries.fold(false) { acc, at ->
              this[at]?.run {
                extension.setMarginPercent(cellIndex, at, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.marginPercents = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.marginPercents != null
      },
      Position {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.positionPercents?.run {
            AxisType.entries.fold(false) { acc, at ->
              this[at]?.run {
                extension.setPositionPercent(cellIndex, at, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.positionPercents = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.positionPercents != null
      },
      Scale {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.scalePercents?.run {
            AxisType.entries.fold(false) { acc, at ->
              this[at]?.run {
                extension.setScalePercent(cellIndex, at, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.scalePercents = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.scalePercents != null
      },
      Size {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.sizePercents?.run {
            AxisType.entries.fold(false) { acc, at ->
              this[at]?.run {
                extension.setSizePercent(cellIndex, at, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.sizePercents = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.sizePercents != null
      },
      PaddingPercents {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.paddingPercents?.run {
            // Same fold as the axis entries, over padding types instead of axes.
            FlashScreenCellInfo.PaddingType.entries.fold(false) { acc, pt ->
              this[pt]?.run {
                extension.setPaddingPercent(cellIndex, pt, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.paddingPercents = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.paddingPercents != null
      },
      PaddingUnits {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.paddingUnits?.run {
            FlashScreenCellInfo.PaddingType.entries.fold(false) { acc, pt ->
              this[pt]?.run {
                extension.setPaddingUnit(cellIndex, pt, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.paddingUnits = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.paddingUnits != null
      },
      Rotations {
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.rotations?.run {
            // Same fold again, over rotation types; each present rotation is converted with
            // toFloat before the setter.
            FlashScreenCellRotations.RotationType.entries.fold(false) { acc, rt ->
              this[rt]?.run {
                extension.setRotation(cellIndex, rt, toFloat()) || acc
              }
                ?: acc
            }
          }
            ?: false

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.rotations = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.rotations != null
      },
      RoundedCorner {
        // Like ShapeInfo, this yields null when the cell has no corner radius.
        override fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean? =
          cellInfo.cornerRadiusPercent?.run {
            extension.setCornerRadiusPercent(cellIndex, toFloat())
          }

        override fun clearOverride(override: FlashScreenCellInfoOverride) {
          override.cornerRadius = null
        }

        override fun hasOverride(override: FlashScreenCellInfoOverride): Boolean =
          override.cornerRadius != null
      },
      ;

      /**
       * Returns whether any value was applied; ShapeInfo and RoundedCorner may return null when
       * the cell lacks that data.
       */
      abstract fun setValue(extension: Extension, cellIndex: Int, cellInfo: FlashScreenCellInfo): Boolean?
      abstract fun clearOverride(override: FlashScreenCellInfoOverride)
      abstract fun hasOverride(override: FlashScreenCellInfoOverride): Boolean
      /**
       * Delegates to the extension, so the answer reflects its current override map.
       */
      fun hasValue(extension: Extension): Boolean = extension.hasOverride(this)
    }

    companion object {
    }
  }
}
