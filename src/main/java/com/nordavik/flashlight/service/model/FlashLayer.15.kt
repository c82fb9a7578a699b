/*
 * Extension keeps per-cell shape overrides in a map keyed by cell index. Each setter builds an
 * anonymous OverrideValuePred that knows how to read, write and test one attribute, then runs the
 * same routine. The routine stops if the attribute doesn't apply or the effective value wouldn't
 * change. It clears the override when the new value matches the cell's own info. Otherwise it
 * creates the cell's override entry if needed and writes the value. The map is reset to null when
 * its last entry goes, so null and empty both mean no overrides.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable

@DeserializeWith(FlashLayerDeserializer::class)
abstract class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {
  // Sets and clears per-cell shape overrides (cell type, flash screen and polygon sides).
  // A value equal to the cell's own value drops the override instead of storing it.
  @DeserializeWith(FlashLayerExtensionDeserializer::class)
  class Extension : FlashLayer() {
    /**
     * Null until the first override is stored and set back to null when the last entry is removed,
     * so every reader must handle null.
     */
    private var cellInfoOverrides: MutableMap<Int, FlashScreenCellInfoOverride>? = null

    /**
     * effectiveValue turns an unset (null) value into the default that applies, so an unset value
     * and its default compare as equal.
     */
    interface OverrideValuePred<T, V> : OverrideValueOptPred<T, V> {
      fun effectiveValue(v: V?) : V
    }

    /**
     * Returns false at any check that leaves state unchanged, and true once it clears or writes an
     * override. A null cell type counts as Shape.
     */
    override fun setShapeAttrCellType(cellIndex: Int, type: FlashScreenCellType) : Boolean =
      object : OverrideValuePred<FlashScreenCellShapeInfo, FlashScreenCellType> {
        override fun getOverride(override: FlashScreenCellInfoOverride) : FlashScreenCellShapeInfo? =
          override.shapeInfo

        // True only when the host attr carries nothing besides the cell type, so the whole
        // shape-info override can be dropped rather than just nulling one field.
        override fun isSoleOverride(info: FlashScreenCellShapeInfo) : Boolean =
          (info.shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.run {
            !hasOtherThanCellTypeValue
          } ?: false

        override fun effectiveValue(v: FlashScreenCellType?) : FlashScreenCellType =
          v ?: FlashScreenCellType.Shape

        // The attr is fetched or created for the cell's effective attr type and cast to a host
        // attr. This is reached only after isApplicable found a flash-screen host shape. Returns
        // false when the field already holds v.
        override fun setOverride(override: FlashScreenCellInfoOverride, v: FlashScreenCellType?) : Boolean =
          (getOrMakeShapeAttr(cellIndex, getEffectiveShape(cellIndex).shapeAttrType, override)
              as FlashScreenCellShapeAttr.FlashScreenHostAttr).run {
            if (cellType == v)
              false
            else {
              cellType = v
              true
            }
          }

        // Reads the value from the cell's own info only, ignoring overrides, or null when that
        // info has no host attr.
        override fun getValue(info: FlashScreenCellInfo?) : FlashScreenCellType? =
          info?.shapeInfo?.shapeAttr?.let { shapeAttr -> (shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.cellType }

        // Reads from the effective attr for the index, as opposed to the overload above that reads
        // base info.
        override fun getValue(i: Int) : FlashScreenCellType? =
          (getEffectiveShapeAttr(i) as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.let { shapeAttr -> shapeAttr.cellType }

        override fun isApplicable(i: Int) : Boolean = getEffectiveShape(i).shapeAttrType.let { shapeAttrType ->
          shapeAttrType.isFlashScreenHost()
        }
      }.run {
        // isApplicable short-circuits first, so none of the steps below run for cells whose shape
        // is not a flash-screen host.
        isApplicable(cellIndex) && let {
          val origValue = getValue(cellIndex)
          val origEffectiveValue = effectiveValue(origValue)
          val newEffectiveValue = effectiveValue(type)
          // Compares defaults-applied values. An unset current value and a request for Shape both
          // become Shape, so nothing is written.
          if (origEffectiveValue == newEffectiveValue)
            false
          else {
            val fromCellInfo = getCellInfos()[cellIndex]
            val cellInfoValue = getValue(fromCellInfo)
            val cellInfoEffectiveValue = effectiveValue(cellInfoValue)
            val ovsMap = cellInfoOverrides
            // The new value equals the cell's own value, so the override is removed instead of
            // stored. Nothing to remove means false.
            if (cellInfoEffectiveValue == newEffectiveValue)
              if (ovsMap == null)
                false
              else
                ovsMap[cellIndex].let { override ->
                  if (override == null)
                    false
                  else
                    getOverride(override).let { currentOverride ->
                      if (currentOverride == null)
                        false
                      else {
                        // If the shape info holds only this value, the whole shape-info override
                        // is cleared. Otherwise only this field is nulled and other fields stay.
                        if (isSoleOverride(currentOverride)) {
                          OverrideType.ShapeInfo.clearOverride(override)
                          // An override left with nothing in it is removed from the map, keeping
                          // entries meaningful.
                          if (override.isEmpty()) {
                            cellInfoOverrides?.remove(cellIndex)
                            if (cellInfoOverrides?.isEmpty() == true) {
                              cellInfoOverrides = null
                            }
                          }
                        } else
                          setOverride(override, null)
                        // Reports true even if setOverride found the field already null.
                        true
                      }
                    }
                }
            else {
              // Reuses the cell's override entry or creates one and puts it into the map, creating
              // the map on first use.
              val override = ovsMap?.get(cellIndex) ?: FlashScreenCellInfoOverride().also { newOverride ->
                cellInfoOverrides.let { map ->
                  if (map != null)
                    map[cellIndex] = newOverride
                  else
                    cellInfoOverrides = mutableMapOf(cellIndex to newOverride)
                }
              }
              // The result of setOverride is not used. The call reports true because the effective
              // value was shown to differ.
              setOverride(override, type)
              true
            }
          }
        }
      }

    /**
     * Same routine as setShapeAttrCellType, for the flash screen. A null flash screen counts as
     * FlashState.On.defaultFlashScreen.
     */
    override fun setShapeAttrFlashScreen(cellIndex: Int, value: FlashScreen) : Boolean =
      object : OverrideValuePred<FlashScreenCellShapeInfo, FlashScreen> {
        override fun getOverride(override: FlashScreenCellInfoOverride) : FlashScreenCellShapeInfo? =
          override.shapeInfo

        // True only when the host attr carries no value other than the flash screen.
        override fun isSoleOverride(info: FlashScreenCellShapeInfo) : Boolean =
          (info.shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.run {
            !hasOtherThanFlashScreenValue
          } ?: false

        override fun effectiveValue(v: FlashScreen?) : FlashScreen =
          v ?: FlashState.On.defaultFlashScreen

        override fun setOverride(override: FlashScreenCellInfoOverride, v: FlashScreen?) : Boolean =
          (getOrMakeShapeAttr(cellIndex, getEffectiveShape(cellIndex).shapeAttrType, override)
              as FlashScreenCellShapeAttr.FlashScreenHostAttr).run {
            if (flashScreen == v)
              false
            else {
              flashScreen = v
              true
            }
          }

        override fun getValue(info: FlashScreenCellInfo?) : FlashScreen? =
          info?.shapeInfo?.shapeAttr?.let { shapeAttr -> (shapeAttr as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.flashScreen }

        override fun getValue(i: Int) : FlashScreen? =
          (getEffectiveShapeAttr(i) as? FlashScreenCellShapeAttr.FlashScreenHostAttr)?.let { shapeAttr -> shapeAttr.flashScreen }

        override fun isApplicable(i: Int) : Boolean = getEffectiveShape(i).shapeAttrType.let { shapeAttrType ->
          shapeAttrType.isFlashScreenHost()
        }
      }.run {
        isApplicable(cellIndex) && let {
          val origValue = getValue(cellIndex)
          val origEffectiveValue = effectiveValue(origValue)
          val newEffectiveValue = effectiveValue(value)
          // Unset and the default flash screen compare equal here, so setting the default on a
          // cell with no value returns false.
          if (origEffectiveValue == newEffectiveValue)
            false
          else {
            val fromCellInfo = getCellInfos()[cellIndex]
            val cellInfoValue = getValue(fromCellInfo)
            val cellInfoEffectiveValue = effectiveValue(cellInfoValue)
            val ovsMap = cellInfoOverrides
            // Matching the cell's own flash screen clears the override rather than storing a copy.
            if (cellInfoEffectiveValue == newEffectiveValue)
              if (ovsMap == null)
                false
              else
                ovsMap[cellIndex].let { override ->
                  if (override == null)
                    false
                  else
                    getOverride(override).let { currentOverride ->
                      if (currentOverride == null)
                        false
                      else {
                        if (isSoleOverride(currentOverride)) {
                          // Only reached when the flash screen was the sole value in the shape
                          // info.
                          OverrideType.ShapeInfo.clearOverride(override)
                          if (override.isEmpty()) {
                            cellInfoOverrides?.remove(cellIndex)
                            if (cellInfoOverrides?.isEmpty() == true) {
                              cellInfoOverrides = null
                            }
                          }
                        } else
                          setOverride(override, null)
                        true
                      }
                    }
                }
            else {
              // Same get-or-create step as in setShapeAttrCellType. The new override enters the
              // map before the value is written into it.
              val override = ovsMap?.get(cellIndex) ?: FlashScreenCellInfoOverride().also { newOverride ->
                cellInfoOverrides.let { map ->
                  if (map != null)
                    map[cellIndex] = newOverride
                  else
                    cellInfoOverrides = mutableMapOf(cellIndex to newOverride)
                }
              }
              setOverride(override, value)
              true
            }
          }
        }
      }

    /**
     * Same routine for the side count. A null count counts as 3.
     */
    override fun setShapeAttrRegularPolygonSides(cellIndex: Int, value: Int) : Boolean =
      object : OverrideValuePred<FlashScreenCellShapeInfo, Int> {
        override fun getOverride(override: FlashScreenCellInfoOverride) : FlashScreenCellShapeInfo? =
          override.shapeInfo

        override fun isSoleOverride(info: FlashScreenCellShapeInfo) : Boolean =
          (info.shapeAttr as? FlashScreenCellShapeAttr.RegularPolygonAttr)?.run {
            // Sole override only when baseSide, cellType and flashScreen are all null, leaving
            // sides as the only value.
            baseSide == null && cellType == null && flashScreen == null
          } ?: false

        // Example: base info with no sides and an override of 5. Setting 3 gives effective values
        // of 5 and 3, which differ. The base effective value is 3, so the override is cleared.
        override fun effectiveValue(v: Int?) : Int =
          v ?: 3

        // Uses the polygon-specific getter, so no cast is needed, unlike the host-attr setters.
        override fun setOverride(override: FlashScreenCellInfoOverride, v: Int?) : Boolean =
          getOrMakeShapeRegularPolygonAttr(cellIndex, override).run {
            if (sides == v)
              false
            else {
              sides = v
              true
            }
          }

        override fun getValue(info: FlashScreenCellInfo?) : Int? =
          info?.shapeInfo?.shapeAttr?.let { shapeAttr -> (shapeAttr as? FlashScreenCellShapeAttr.RegularPolygonAttr)?.sides }

        override fun getValue(i: Int) : Int? =
          (getEffectiveShapeAttr(i) as? FlashScreenCellShapeAttr.RegularPolygonAttr)?.let { shapeAttr -> shapeAttr.sides }

        // Applies only to RegularPolygon shapes, not to flash-screen hosts.
        override fun isApplicable(i: Int) : Boolean =
          getEffectiveShape(i).shapeAttrType == FlashScreenCellShapeAttrType.RegularPolygon
      }.run {
        isApplicable(cellIndex) && let {
          val origValue = getValue(cellIndex)
          val origEffectiveValue = effectiveValue(origValue)
          val newEffectiveValue = effectiveValue(value)
          // Setting 3 on a cell whose sides are unset returns false, since both become 3.
          if (origEffectiveValue == newEffectiveValue)
            false
          else {
            val fromCellInfo = getCellInfos()[cellIndex]
            val cellInfoValue = getValue(fromCellInfo)
            val cellInfoEffectiveValue = effectiveValue(cellInfoValue)
            val ovsMap = cellInfoOverrides
            // Matching the base side count means removing the override rather than duplicating the
            // base value.
            if (cellInfoEffectiveValue == newEffectiveValue)
              if (ovsMap == null)
                false
              else
                ovsMap[cellIndex].let { override ->
                  if (override == null)
                    false
                  else
                    getOverride(override).let { currentOverride ->
                      if (currentOverride == null)
                        false
                      else {
                        if (isSoleOverride(currentOverride)) {
                          // Clears the whole shape-info override, then prunes the entry and the
                          // map if nothing remains.
                          OverrideType.ShapeInfo.clearOverride(override)
                          if (override.isEmpty()) {
                            cellInfoOverrides?.remove(cellIndex)
                            if (cellInfoOverrides?.isEmpty() == true) {
                              cellInfoOverrides = null
                            }
                          }
                        } else
                          setOverride(override, null)
                        true
                      }
                    }
                }
            else {
              // The override entry is created only on this path, where a differing value is about
              // to be written.
              val override = ovsMap?.get(cellIndex) ?: FlashScreenCellInfoOverride().also { newOverride ->
                cellInfoOverrides.let { map ->
                  if (map != null)
                    map[cellIndex] = newOverride
                  else
                    cellInfoOverrides = mutableMapOf(cellIndex to newOverride)
                }
              }
              // True is reported whether or not setOverride changed the field.
              setOverride(override, value)
              true
            }
          }
        }
      }
  }
}
