/*
 * Defines a sealed, parcelable layer type whose Extension variant keeps a nullable map of per-cell
 * overrides keyed by cell index. getOrMakeShapeAttr takes a cell index, an attribute type and that
 * cell's override, and hands the work to a get-or-make step for that type. Each such step returns
 * the override's current shape attribute when it already has the wanted class, and otherwise
 * stores the result of mv.f(this, index) in the override and returns that. The override is changed
 * in place, so anyone holding it sees the new attribute. hasOverride and
 * isIneffectiveCellInfoOverride read the same map.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcelable
import unnamed.f11
import unnamed.g82
import unnamed.mv

@f11(FlashLayerDeserializer::class)
sealed class FlashLayer : TemplatesClient, ReplaceColorClient, Parcelable {

    @f11(FlashLayerExtensionDeserializer::class)
    class Extension : FlashLayer() {

        /**
         * Maps a cell index to that cell's override; null means the layer has no overrides, and
         * hasOverride then answers false.
         */
        private var cellInfoOverrides: Map<Int, FlashScreenCellInfoOverride>? = null

        /**
         * Turns the key into an index with getCellIndex, then follows override, shapeInfo and
         * shapeAttr, and casts the result to the caller's reified T. It only reads and never
         * creates an attribute, unlike the getOrMake functions below.
         */
        private inline fun <reified T : FlashScreenCellShapeAttr> getShapeAttr(key: FlashScreenCellKey): T {
            return cellInfoOverrides?.get(getCellIndex(key))?.shapeInfo?.shapeAttr as T
        }

        /**
         * Makes sure the given override holds a shape attribute that fits attrType, creating one
         * if needed, and returns it. The index is passed unchanged to mv.f.
         */
        private fun getOrMakeShapeAttr(
            index: Int,
            attrType: FlashScreenCellShapeAttrType,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr? {
            // The when is used as the return value, so it must cover every
            // FlashScreenCellShapeAttrType; adding a new enum value will not compile until it gets
            // a branch here.
            return when (attrType) {
                FlashScreenCellShapeAttrType.Arc -> getOrMakeShapeArcAttr(index, override)
                FlashScreenCellShapeAttrType.RegularPolygon -> getOrMakeShapeRegularPolygonAttr(
                    index,
                    override
                )
                FlashScreenCellShapeAttrType.Star -> getOrMakeShapeStarAttr(index, override)
                FlashScreenCellShapeAttrType.Alignment -> {
                    // The as? cast yields null both when no attribute is set and when one of a
                    // different class is set, so either case leads to a new attribute.
                    var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.AlignmentAttr
                    if(attr == null) {
                        val shapeInfo = override.shapeInfo
                        if(shapeInfo != null) {
                            // A shapeInfo exists but lacks a usable AlignmentAttr, so only its
                            // shapeAttr is replaced and the rest of the shapeInfo is kept.
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.AlignmentAttr
                            shapeInfo.shapeAttr = attr
                        } else {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.AlignmentAttr
                            // With no shapeInfo at all, a new FlashScreenCellShapeInfo is built
                            // with null as its first argument and the new attribute as its second,
                            // then attached to the override.
                            override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                        }
                    }
                    attr
                }
                FlashScreenCellShapeAttrType.BaseCorner -> getOrMakeShapeBaseCornerAttr(index, override)
                FlashScreenCellShapeAttrType.BaseEdge -> getOrMakeShapeBaseEdgeAttr(index, override)
                FlashScreenCellShapeAttrType.BaseSide -> getOrMakeShapeBaseSideAttr(index, override)
                FlashScreenCellShapeAttrType.Path -> getOrMakeShapePathAttr(index, override)
                FlashScreenCellShapeAttrType.Default -> {
                    var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.DefaultAttr
                    if(attr == null) {
                        val shapeInfo = override.shapeInfo
                        if(shapeInfo != null) {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.DefaultAttr
                            shapeInfo.shapeAttr = attr
                        } else {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.DefaultAttr
                            override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                        }
                    }
                    attr
                }
                FlashScreenCellShapeAttrType.Circle -> {
                    // After g82.a.j is called with the message, Circle requests are served by the
                    // Arc helper. The explicit return leaves the function with the same value the
                    // branch would otherwise yield.
                    g82.a.j("Incorrect use of deprecated Circle attr type")
                    return getOrMakeShapeArcAttr(index, override)
                }
                FlashScreenCellShapeAttrType.FlashScreenHost -> {
                    g82.a.j("Incorrect use of deprecated FlashScreenHost")
                    // FlashScreenHost resolves to an AlignmentAttr, just like the Alignment
                    // branch, so a cell asked for under either type ends up sharing one attribute
                    // object.
                    var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.AlignmentAttr
                    if(attr == null) {
                        val shapeInfo = override.shapeInfo
                        if(shapeInfo != null) {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.AlignmentAttr
                            shapeInfo.shapeAttr = attr
                        } else {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.AlignmentAttr
                            override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                        }
                    }
                    attr
                }
                FlashScreenCellShapeAttrType.FlashScreen -> {
                    g82.a.j("Incorrect use of deprecated FlashScreen Attr")
                    // Unlike the other deprecated types, FlashScreen keeps its own FlashScreenAttr
                    // class instead of being redirected to another type.
                    var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.FlashScreenAttr
                    if(attr == null) {
                        val shapeInfo = override.shapeInfo
                        if(shapeInfo != null) {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.FlashScreenAttr
                            shapeInfo.shapeAttr = attr
                        } else {
                            attr = mv.f(this, index) as FlashScreenCellShapeAttr.FlashScreenAttr
                            override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                        }
                    }
                    attr
                }
            }
        }

        /**
         * Example: if the override's shapeAttr is a StarAttr, the as? cast gives null, shapeInfo
         * is non-null, and the StarAttr is overwritten by a new RegularPolygonAttr. A second call
         * then finds that RegularPolygonAttr and returns it without calling mv.f again.
         */
        private fun getOrMakeShapeRegularPolygonAttr(
            index: Int,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr.RegularPolygonAttr? {
            var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.RegularPolygonAttr
            if(attr == null) {
                val shapeInfo = override.shapeInfo
                if(shapeInfo != null) {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.RegularPolygonAttr
                    shapeInfo.shapeAttr = attr
                } else {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.RegularPolygonAttr
                    override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                }
            }
            return attr
        }

        /**
         * Same get-or-make pattern as the regular-polygon step, for StarAttr; asking for a
         * different type later replaces the star.
         */
        private fun getOrMakeShapeStarAttr(
            index: Int,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr.StarAttr? {
            var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.StarAttr
            if(attr == null) {
                val shapeInfo = override.shapeInfo
                if(shapeInfo != null) {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.StarAttr
                    shapeInfo.shapeAttr = attr
                } else {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.StarAttr
                    override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                }
            }
            return attr
        }

        /**
         * Same get-or-make pattern for PathAttr; any existing attribute of another class in this
         * override is discarded.
         */
        private fun getOrMakeShapePathAttr(
            index: Int,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr.PathAttr? {
            var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.PathAttr
            if(attr == null) {
                val shapeInfo = override.shapeInfo
                if(shapeInfo != null) {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.PathAttr
                    shapeInfo.shapeAttr = attr
                } else {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.PathAttr
                    override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                }
            }
            return attr
        }

        /**
         * The three Base* steps follow the same pattern, each tied to its own attribute class, so
         * switching a cell between corner, edge and side attributes replaces the earlier one.
         */
        private fun getOrMakeShapeBaseCornerAttr(
            index: Int,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr.BaseCornerAttr? {
            var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.BaseCornerAttr
            if(attr == null) {
                val shapeInfo = override.shapeInfo
                if(shapeInfo != null) {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.BaseCornerAttr
                    shapeInfo.shapeAttr = attr
                } else {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.BaseCornerAttr
                    override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                }
            }
            return attr
        }

        private fun getOrMakeShapeBaseEdgeAttr(
            index: Int,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr.BaseEdgeAttr? {
            var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.BaseEdgeAttr
            if(attr == null) {
                val shapeInfo = override.shapeInfo
                if(shapeInfo != null) {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.BaseEdgeAttr
                    shapeInfo.shapeAttr = attr
                } else {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.BaseEdgeAttr
                    override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                }
            }
            return attr
        }

        private fun getOrMakeShapeBaseSideAttr(
            index: Int,
            override: FlashScreenCellInfoOverride
        ): FlashScreenCellShapeAttr.BaseSideAttr? {
            var attr = override.shapeInfo?.shapeAttr as? FlashScreenCellShapeAttr.BaseSideAttr
            if(attr == null) {
                val shapeInfo = override.shapeInfo
                if(shapeInfo != null) {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.BaseSideAttr
                    shapeInfo.shapeAttr = attr
                } else {
                    attr = mv.f(this, index) as FlashScreenCellShapeAttr.BaseSideAttr
                    override.shapeInfo = FlashScreenCellShapeInfo(null, attr)
                }
            }
            return attr
        }

        /**
         * Checks each override value through type.hasOverride and stops at the first match. Both a
         * null map and an empty map answer false.
         */
        private fun hasOverride(type: OverrideType): Boolean {
            val overrides = cellInfoOverrides?.values ?: return false
            for (override in overrides) {
                if (type.hasOverride(override)) {
                    return true
                }
            }
            return false
        }

        // An override is ineffective when its cell index is out of range, the cell is merged,
        // or the override carries nothing.
        private fun isIneffectiveCellInfoOverride(entry: Map.Entry<Int, FlashScreenCellInfoOverride>): Boolean {
            val index = entry.key
            // The || chain stops early, so isMergedCell is only reached for an index inside 0
            // until size. With size 4, index 4 is ineffective without that check; index 2 is
            // ineffective only if that cell is merged or its override isEmpty.
            return index < 0 || index >= size || isMergedCell(index) || entry.value.isEmpty()
        }

    }

}
