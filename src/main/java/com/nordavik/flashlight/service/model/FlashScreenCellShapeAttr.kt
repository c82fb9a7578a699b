/*
 * Models the per-shape settings of a screen cell as a family of Parcelable attribute objects whose
 * fields stay null until set, with each effective getter filling in a default. Host subclasses add
 * their own fields on top of the cell type, path length and flash screen shared through
 * FlashScreenHostAttr. Callers normalize with validateData, which nulls values that equal their
 * defaults or do not apply, and with optimizeOverrides, which nulls values a reference attr
 * already supplies. Parceling writes a subclass's own fields before calling super, and each Parcel
 * constructor reads them back in that same order, so both sides must change together.
 */
package com.nordavik.flashlight.service.model

import androidx.core.os.ParcelCompat

import com.google.gson.annotations.JsonAdapter

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

/**
 * Gson deserializes this type through FlashScreenCellShapeAttrDeserializer. The shapeAttrType
 * passed to the constructor is what base equality compares, so it keeps subclasses apart even when
 * they share a Kotlin superclass.
 */
@JsonAdapter(FlashScreenCellShapeAttrDeserializer::class)
abstract class FlashScreenCellShapeAttr(
    val shapeAttrType: FlashScreenCellShapeAttrType
) : Parcelable {
    /**
     * A view of this attr with null fields resolved to their defaults; some subclasses return
     * this, others build a fresh instance on every access.
     */
    abstract val effectiveAttr: FlashScreenCellShapeAttr

    /**
     * True when a main field differs from its default once nulls are resolved; an explicitly
     * stored default does not count as an override.
     */
    abstract val hasMainAttrOverride: Boolean

    /**
     * Subclasses that have a second field group, such as angles or the star radius, widen this to
     * check that group too.
     */
    open val isDefault
        get() = !hasMainAttrOverride

    /**
     * For host subclasses this means every nullable field is null, so a field explicitly set to
     * its default still makes the attr non-empty.
     */
    abstract fun isEmpty(): Boolean

    /**
     * Hashes only shapeAttrType to match equals below; subclasses fold this value into their own
     * hash.
     */
    override fun hashCode(): Int = Arrays.hashCode(arrayOf(shapeAttrType))

    /**
     * Two attrs of different shape types are never equal here, which also separates ArcAttr,
     * StarAttr and RegularPolygonAttr from a plain BaseSideAttr.
     */
    override fun equals(other: Any?) = when {
        other === this -> true
        other !is FlashScreenCellShapeAttr -> false
        else -> shapeAttrType == other.shapeAttrType
    }

    /**
     * Normalizes in place: implementations null out values that equal their defaults or that do
     * not apply to the current cell type.
     */
    abstract fun validateData()

    /**
     * In host attrs this acts only when the stored cell type is FlashScreen, replacing the flash
     * screen with the result of its own materialize call; other attrs do nothing.
     */
    abstract fun materialize()
    /**
     * The index is handed unchanged to FlashScreen.materialize(index).
     */
    abstract fun materialize(index: Int)

    /**
     * Nulls values that equal those of the given reference attr so only real differences stay
     * stored; what counts as a matching reference is up to each subclass.
     */
    abstract fun optimizeOverrides(attr: FlashScreenCellShapeAttr)

    /**
     * Resets the main field group; host subclasses add their own main fields but leave secondary
     * groups such as angles, star radius, view box and path data untouched.
     */
    abstract fun clearMainAttr()

    /**
     * Host subclasses deep copy flashScreen and lastFlashScreen, and PathAttr also copies its view
     * box.
     */
    abstract fun copy(): FlashScreenCellShapeAttr

    /**
     * Placeholder attr with no state: every mutator is a no-op, it is always empty, and it reads
     * and writes nothing in a parcel.
     */
    class DefaultAttr() : FlashScreenCellShapeAttr(FlashScreenCellShapeAttrType.Default) {
        override val effectiveAttr: DefaultAttr get() = this

        override val hasMainAttrOverride get() = false

        override fun clearMainAttr() {}

        override fun copy(): FlashScreenCellShapeAttr = DefaultAttr(this)

        override fun isEmpty(): Boolean = true

        override fun materialize() {}

        override fun materialize(index: Int) {}

        override fun optimizeOverrides(attr: FlashScreenCellShapeAttr) {}

        override fun validateData() {}

        /**
         * Any two DefaultAttr instances are equal, since the base check only compares their shared
         * Default type.
         */
        override fun equals(other: Any?) = when {
            other === this -> true
            other !is DefaultAttr -> false
            else -> super.equals(other)
        }

        override fun hashCode(): Int = super.hashCode()

        /**
         * Writes nothing, matching the Parcel constructor, which reads nothing.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {}

        override fun describeContents(): Int = 0

        /**
         * Both secondary constructors ignore their argument because there is no state to copy or
         * read.
         */
        constructor(attr: DefaultAttr): this()

        constructor(parcel: Parcel): this()

        companion object CREATOR : Parcelable.Creator<DefaultAttr> {
            override fun createFromParcel(parcel: Parcel): DefaultAttr = DefaultAttr(parcel)
            override fun newArray(size: Int): Array<DefaultAttr?> = arrayOfNulls(size)
        }
    }

    /**
     * Base for shapes whose cell can show a flash screen instead of the shape. cellType,
     * pathLength and flashScreen stay null until set, and a null cell type behaves as Shape.
     */
    abstract class FlashScreenHostAttr(
        var cellType: FlashScreenCellType? = null,
        var pathLength: Float? = null,
        var flashScreen: FlashScreen? = null,
        type: FlashScreenCellShapeAttrType,
    ): FlashScreenCellShapeAttr(type) {
        /**
         * Only a stored FlashScreen cell type yields a screen, falling back to the shared default
         * when none is stored; a null or Shape cell type gives null.
         */
        val effectiveFlashScreen: FlashScreen? get() = when (cellType) {
            FlashScreenCellType.FlashScreen -> flashScreen ?: flashScreenDefault
            else -> null
        }
        /**
         * Resolves a null cell type to Shape, so hasMainAttrOverride, validateData and equals
         * treat the two alike.
         */
        val effectiveCellType: FlashScreenCellType get() = cellType ?: FlashScreenCellType.Shape

        /**
         * Example: cellType null and pathLength null give false; cellType FlashScreen or
         * pathLength 2f gives true. A stored flash screen alone does not count.
         */
        override val hasMainAttrOverride get() = (
            effectiveCellType != FlashScreenCellType.Shape ||
            pathLength != null
        )

        /**
         * Hook for subclasses to report whether any of their own fields is set; the host itself
         * has none.
         */
        open val hasHostExtensionValue get() = false

        /**
         * Reports whether anything beyond the cell type is set; the flash screen is checked by
         * presence, not against a default, and pathLength is not part of the check.
         */
        val hasOtherThanCellTypeValue get() = (
            flashScreen != null ||
            hasHostExtensionValue
        )

        /**
         * Counterpart of hasOtherThanCellTypeValue that ignores the flash screen instead of the
         * cell type; pathLength is left out here too.
         */
        open val hasOtherThanFlashScreenValue get() = (
            cellType != null ||
            hasHostExtensionValue
        )

        // Flash screen kept aside while the cell type is switched to Shape
        @Transient
        var lastFlashScreen: FlashScreen? = null

        /**
         * Example: a FlashScreen cell switched to Shape and then back gets its earlier screen
         * again; a cell that never had one gets a fresh FlashState.On screen.
         */
        fun updateCellType(cellType: FlashScreenCellType) {
            this.cellType = cellType
            when (cellType) {
                FlashScreenCellType.Shape -> {
                    // The copy has to be taken before the next line clears flashScreen, which
                    // drops the field's reference to the screen.
                    lastFlashScreen = flashScreen?.copy()
                    flashScreen = null
                }
                FlashScreenCellType.FlashScreen -> {
                    flashScreen = lastFlashScreen ?: FlashState.On.makeFlashScreen()
                }
            }
        }

        /**
         * Uses the stored cellType, so a null cell type, though effectively Shape, leaves the
         * screen untouched; a null screen stays null.
         */
        override fun materialize() {
            when (cellType) {
                FlashScreenCellType.FlashScreen -> flashScreen = flashScreen?.materialize()
                else -> Unit
            }
        }

        override fun materialize(index: Int) {
            when (cellType) {
                FlashScreenCellType.FlashScreen -> flashScreen = flashScreen?.materialize(index)
                else -> Unit
            }
        }

        /**
         * pathLength is checked here too, so an attr holding only a path length is not empty.
         */
        override fun isEmpty() = cellType == null && pathLength == null && flashScreen == null

        /**
         * Keys on the effective type: a cell that is not FlashScreen loses its flash screen, while
         * lastFlashScreen is kept so updateCellType can still restore it.
         */
        override fun validateData() {
            when (effectiveCellType) {
                FlashScreenCellType.FlashScreen -> flashScreen?.validateData()
                else -> flashScreen = null
            }
        }

        /**
         * lastFlashScreen is not part of the main group and survives this reset.
         */
        override fun clearMainAttr() {
            cellType = null
            pathLength = null
            flashScreen = null
        }

        /**
         * Only a host reference matters. Example: the reference has no screen and this screen
         * equals flashScreenDefault, so this screen is nulled and the value is inherited instead.
         */
        override fun optimizeOverrides(attr: FlashScreenCellShapeAttr) {
            flashScreen?.let { flashScreen ->
                when (attr) {
                    is FlashScreenHostAttr -> {
                        if (flashScreen == (attr.flashScreen ?: flashScreenDefault)) {
                            this.flashScreen = null
                        }
                    }
                    else -> {}
                }
            }
        }

        /**
         * The cell type compares in effective form, so null and Shape match, while pathLength and
         * flashScreen compare as stored; lastFlashScreen plays no part.
         */
        override fun equals(other: Any?) = when {
            other === this -> true
            other !is FlashScreenHostAttr -> false
            else -> (
                this.effectiveCellType == other.effectiveCellType &&
                this.pathLength == other.pathLength &&
                this.flashScreen == other.flashScreen &&
                super.equals(other)
            )
        }

        /**
         * Built from the same values as equals, so attrs that compare equal also hash alike.
         */
        open override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            effectiveCellType,
            pathLength,
            flashScreen,
            super.hashCode()
        ))

        /**
         * Host fields go after any subclass fields; each subclass Parcel constructor reads its own
         * values first and these after them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // -1 stands for a null cell type or path length
            dest.apply {
                writeInt(cellType?.ordinal ?: -1)
                writeFloat(pathLength ?: -1f)
                // writeParcelable also records a null screen, which the matching read turns back
                // into null.
                writeParcelable(flashScreen, flags)
                writeParcelable(lastFlashScreen, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            /**
             * Created once and shared by every host attr that falls back to it through
             * effectiveFlashScreen or optimizeOverrides.
             */
            val flashScreenDefault = FlashState.On.makeFlashScreen()
        }
    }

    /**
     * Host attr with an alignment; equality and hash use effectiveAlignment, so an unset alignment
     * equals one set to the default.
     */
    class AlignmentAttr(
        var alignment: FlashScreenCellAlignment? = null,
        cellType: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): FlashScreenHostAttr(cellType, pathLength, flashScreen, FlashScreenCellShapeAttrType.Alignment) {
        val effectiveAlignment get() = alignment ?: FlashScreenCellAlignment.Companion.default

        /**
         * A fresh instance on each access; the flash screen object is passed through uncopied and
         * lastFlashScreen is not carried over.
         */
        override val effectiveAttr
            get() = AlignmentAttr(effectiveAlignment, effectiveCellType, pathLength, flashScreen)

        /**
         * The alignment only adds an override when it resolves to something other than the
         * default, so a null alignment adds nothing.
         */
        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveAlignment != FlashScreenCellAlignment.Companion.default
        )

        /**
         * Checks presence, not value: an alignment explicitly set to the default still counts.
         */
        override val hasHostExtensionValue get() = alignment != null

        override fun clearMainAttr() {
            super.clearMainAttr()
            alignment = null
        }

        override fun copy(): AlignmentAttr = AlignmentAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && alignment == null

        override fun equals(other: Any?) = when {
            other === this -> true
            other !is AlignmentAttr -> false
            else -> (
                this.effectiveAlignment == other.effectiveAlignment &&
                super.equals(other)
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            effectiveAlignment,
            super.hashCode()
        ))

        /**
         * The alignment goes first because the Parcel constructor reads it as its first argument.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(alignment?.ordinal ?: -1)
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Flash screens are deep copied; the alignment, cell type and path length values are
         * shared as they are.
         */
        constructor(attr: AlignmentAttr): this(
            attr.alignment,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Kotlin evaluates the arguments left to right, so reads follow the write order:
         * alignment, cell type, path length and flash screen, then lastFlashScreen in the body. A
         * negative ordinal reads back as null.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellAlignment.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<AlignmentAttr> {
            override fun createFromParcel(parcel: Parcel): AlignmentAttr = AlignmentAttr(parcel)
            override fun newArray(size: Int): Array<AlignmentAttr?> = arrayOfNulls(size)
        }
    }

    /**
     * Same layout as AlignmentAttr with a base corner; the corner compares by effective value, so
     * null and the default corner are equal.
     */
    class BaseCornerAttr(
        var baseCorner: FlashScreenCellBaseCorner? = null,
        cellType: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): FlashScreenHostAttr(cellType, pathLength, flashScreen, FlashScreenCellShapeAttrType.BaseCorner) {
        val effectiveBaseCorner get() = baseCorner ?: FlashScreenCellBaseCorner.Companion.default

        /**
         * The effective copy resolves the corner and cell type but passes the flash screen as
         * stored.
         */
        override val effectiveAttr
            get() = BaseCornerAttr(effectiveBaseCorner, effectiveCellType, pathLength, flashScreen)

        /**
         * A null corner resolves to the default and so adds no override.
         */
        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveBaseCorner != FlashScreenCellBaseCorner.Companion.default
        )

        /**
         * A corner stored at its default still counts as a set value.
         */
        override val hasHostExtensionValue get() = baseCorner != null

        override fun clearMainAttr() {
            super.clearMainAttr()
            baseCorner = null
        }

        override fun copy(): BaseCornerAttr = BaseCornerAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && baseCorner == null

        override fun equals(other: Any?) = when {
            other === this -> true
            other !is BaseCornerAttr -> false
            else -> (
                this.effectiveBaseCorner == other.effectiveBaseCorner &&
                super.equals(other)
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            effectiveBaseCorner,
            super.hashCode()
        ))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written ahead of the host fields to match the first read in the Parcel constructor.
            dest.writeInt(baseCorner?.ordinal ?: -1)
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        constructor(attr: BaseCornerAttr): this(
            attr.baseCorner,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Reads the corner ordinal, then the host fields in write order; -1 for an enum or path
         * length becomes null.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellBaseCorner.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<BaseCornerAttr> {
            override fun createFromParcel(parcel: Parcel): BaseCornerAttr = BaseCornerAttr(parcel)
            override fun newArray(size: Int): Array<BaseCornerAttr?> = arrayOfNulls(size)
        }
    }

    /**
     * Same layout as AlignmentAttr with a base edge, compared by effective value so null and the
     * default edge match.
     */
    class BaseEdgeAttr(
        var baseEdge: FlashScreenCellBaseEdge? = null,
        cellType: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): FlashScreenHostAttr(cellType, pathLength, flashScreen, FlashScreenCellShapeAttrType.BaseEdge) {
        val effectiveBaseEdge get() = baseEdge ?: FlashScreenCellBaseEdge.Companion.default

        /**
         * Resolves the edge and cell type; the flash screen goes through as stored and uncopied.
         */
        override val effectiveAttr
            get() = BaseEdgeAttr(effectiveBaseEdge, effectiveCellType, pathLength, flashScreen)

        /**
         * Only an edge that resolves to something other than the default adds an override.
         */
        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveBaseEdge != FlashScreenCellBaseEdge.Companion.default
        )

        /**
         * Presence check, so an edge stored at its default still counts as set.
         */
        override val hasHostExtensionValue get() = baseEdge != null

        override fun clearMainAttr() {
            super.clearMainAttr()
            baseEdge = null
        }

        override fun copy(): BaseEdgeAttr = BaseEdgeAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && baseEdge == null

        override fun equals(other: Any?) = when {
            other === this -> true
            other !is BaseEdgeAttr -> false
            else -> (
                this.effectiveBaseEdge == other.effectiveBaseEdge &&
                super.equals(other)
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            effectiveBaseEdge,
            super.hashCode()
        ))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The edge comes first, ahead of the host fields, in the order the Parcel constructor
            // reads them.
            dest.writeInt(baseEdge?.ordinal ?: -1)
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        constructor(attr: BaseEdgeAttr): this(
            attr.baseEdge,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Edge ordinal first, then cell type, path length, flash screen and lastFlashScreen.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellBaseEdge.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<BaseEdgeAttr> {
            override fun createFromParcel(parcel: Parcel): BaseEdgeAttr = BaseEdgeAttr(parcel)
            override fun newArray(size: Int): Array<BaseEdgeAttr?> = arrayOfNulls(size)
        }
    }

    /**
     * Open so arc, regular polygon and star attrs reuse the base side; the shape type parameter
     * lets each of them keep its own type for base equality.
     */
    open class BaseSideAttr(
        var baseSide: FlashScreenCellBaseSide? = null,
        cellType: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
        type: FlashScreenCellShapeAttrType = FlashScreenCellShapeAttrType.BaseSide
    ): FlashScreenHostAttr(cellType, pathLength, flashScreen, type) {
        val effectiveBaseSide get() = baseSide ?: FlashScreenCellBaseSide.Companion.default

        /**
         * Always builds a plain BaseSideAttr, which is why ArcAttr, RegularPolygonAttr and
         * StarAttr override it to keep their own type.
         */
        override val effectiveAttr
            get() = BaseSideAttr(effectiveBaseSide, effectiveCellType, pathLength, flashScreen)

        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveBaseSide != FlashScreenCellBaseSide.Companion.default
        )

        /**
         * Presence check; subclasses OR their own fields onto this.
         */
        override val hasHostExtensionValue get() = baseSide != null

        override fun clearMainAttr() {
            super.clearMainAttr()
            baseSide = null
        }

        override fun copy(): BaseSideAttr = BaseSideAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && baseSide == null

        /**
         * Matches any BaseSideAttr subclass at this step, but super.equals then compares shape
         * types, so a plain base-side attr never equals an ArcAttr.
         */
        override fun equals(other: Any?) = when {
            other === this -> true
            other !is BaseSideAttr -> false
            else -> (
                this.effectiveBaseSide == other.effectiveBaseSide &&
                super.equals(other)
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            effectiveBaseSide,
            super.hashCode()
        ))

        /**
         * Subclasses write their own fields first and then call this, so the base side always sits
         * just before the host fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(baseSide?.ordinal ?: -1)
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        constructor(attr: BaseSideAttr): this(
            attr.baseSide,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Base side ordinal first, then the host fields; subclasses read their own values before
         * these.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellBaseSide.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<BaseSideAttr> {
            override fun createFromParcel(parcel: Parcel): BaseSideAttr = BaseSideAttr(parcel)
            override fun newArray(size: Int): Array<BaseSideAttr?> = arrayOfNulls(size)
        }
    }

    /**
     * Attr whose whole content is one non-null flash screen, so it is never empty and has no host
     * fields.
     */
    class FlashScreenAttr(
        var flashScreen: FlashScreen = FlashState.On.makeFlashScreen()
    ): FlashScreenCellShapeAttr(FlashScreenCellShapeAttrType.FlashScreen) {
        override val effectiveAttr: FlashScreenAttr get() = this

        /**
         * The two screens are distinct instances, so the result depends on FlashScreen.equals.
         */
        override val hasMainAttrOverride get() = flashScreen != FlashState.On.makeFlashScreen()

        override fun clearMainAttr() {
            // Reset means a fresh On screen rather than null, because the field is non-null.
            flashScreen = FlashState.On.makeFlashScreen()
        }

        override fun copy(): FlashScreenAttr = FlashScreenAttr(this)

        override fun isEmpty(): Boolean = false

        /**
         * No cell type applies here, so both materialize variants and optimizeOverrides do
         * nothing.
         */
        override fun materialize() {}

        override fun materialize(index: Int) {}

        override fun optimizeOverrides(attr: FlashScreenCellShapeAttr) {}

        override fun validateData() {
            flashScreen.validateData()
        }

        override fun equals(other: Any?) = when {
            other === this -> true
            other !is FlashScreenAttr -> false
            else -> (
                this.flashScreen == other.flashScreen &&
                super.equals(other)
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            flashScreen,
            super.hashCode()
        ))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(flashScreen, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * The non-null assertion throws on a null screen in the parcel; writeToParcel writes the
         * non-null field.
         */
        constructor(parcel: Parcel): this(
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java)!! as FlashScreen
        )

        constructor(attr: FlashScreenAttr): this(attr.flashScreen.copy())

        companion object CREATOR : Parcelable.Creator<FlashScreenAttr> {
            override fun createFromParcel(parcel: Parcel): FlashScreenAttr = FlashScreenAttr(parcel)
            override fun newArray(size: Int): Array<FlashScreenAttr?> = arrayOfNulls(size)
        }
    }

    /**
     * Base-side attr for arcs with two field groups: isMakeSquareRect joins the main group, while
     * the angle fields form a second group with their own override check and clear method.
     * Equality compares these fields as stored, so validateData is what lets start and sweep
     * angles at their defaults match unset ones.
     */
    class ArcAttr(
        var isMakeSquareRect: Boolean? = null,
        var startAngle: Float? = null,
        var sweepAngle: Float? = null,
        var useCenter: Boolean? = null,
        side: FlashScreenCellBaseSide? = null,
        type: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): BaseSideAttr(side, type, pathLength, flashScreen, FlashScreenCellShapeAttrType.Arc) {
        val effectiveIsMakeSquareRect get() = isMakeSquareRect ?: isMakeSquareRectDefault
        val effectiveStartAngle get() = startAngle ?: startAngleDefault
        val effectiveSweepAngle get() = sweepAngle ?: sweepAngleDefault
        val effectiveUseCenter get() = useCenter ?: useCenterDefault
        /**
         * Example: startAngle 0f, sweepAngle 90f and useCenter null give true through the sweep
         * angle alone.
         */
        val hasAnglesAttrOverride get() = (
            effectiveStartAngle != startAngleDefault ||
            effectiveSweepAngle != sweepAngleDefault ||
            effectiveUseCenter != useCenterDefault
        )

        /**
         * Unlike the host parents, passes effectiveFlashScreen, so a Shape cell's effective copy
         * has no screen and a FlashScreen cell without one gets the shared default.
         */
        override val effectiveAttr get() = ArcAttr(
            effectiveIsMakeSquareRect,
            effectiveStartAngle,
            effectiveSweepAngle,
            effectiveUseCenter,
            effectiveBaseSide,
            effectiveCellType,
            pathLength,
            effectiveFlashScreen
        )

        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveIsMakeSquareRect != isMakeSquareRectDefault
        )

        /**
         * Any angle field set also counts here, even though angles are outside
         * hasMainAttrOverride.
         */
        override val hasHostExtensionValue get() = (
            super.hasHostExtensionValue ||
            isMakeSquareRect != null ||
            startAngle != null ||
            sweepAngle != null ||
            useCenter != null
        )

        /**
         * Default only when neither the main group nor the angle group differs from its defaults.
         */
        override val isDefault get() = !hasMainAttrOverride && !hasAnglesAttrOverride

        val isEmptyAnglesAttr
            get() = startAngle == null && sweepAngle == null && useCenter == null

        /**
         * Checks the main group alone: host fields, base side and isMakeSquareRect.
         */
        val isEmptyMainAttr
            get() = super.isEmpty() && isMakeSquareRect == null

        /**
         * The angle fields survive; clearAnglesAttr resets them separately.
         */
        override fun clearMainAttr() {
            super.clearMainAttr()
            isMakeSquareRect = null
        }

        fun clearAnglesAttr() {
            startAngle = null
            sweepAngle = null
            useCenter = null
        }

        override fun copy(): ArcAttr = ArcAttr(this)

        /**
         * Empty requires both groups unset.
         */
        override fun isEmpty(): Boolean = super.isEmpty() && isMakeSquareRect == null &&
            startAngle == null &&
            sweepAngle == null &&
            useCenter == null

        /**
         * Example: startAngle 0f and sweepAngle 360f both become null, while useCenter and
         * isMakeSquareRect keep whatever was stored.
         */
        override fun validateData() {
            super.validateData()
            if (startAngle == startAngleDefault) startAngle = null
            if (sweepAngle == sweepAngleDefault) sweepAngle = null
        }

        override fun equals(other: Any?) = when {
            other === this -> true
            other !is ArcAttr -> false
            else -> (
                super.equals(other) &&
                this.isMakeSquareRect == other.isMakeSquareRect &&
                this.startAngle == other.startAngle &&
                this.sweepAngle == other.sweepAngle &&
                this.useCenter == other.useCenter
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            super.hashCode(),
            isMakeSquareRect,
            startAngle,
            sweepAngle,
            useCenter
        ))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans go as 1/0 with -1 for null, angles use NaN for null
            dest.apply {
                // These four values go before the base side and host fields, matching the first
                // four reads in the Parcel constructor.
                writeInt(isMakeSquareRect?.let { if (it) 1 else 0 } ?: -1)
                writeFloat(startAngle ?: Float.NaN)
                writeFloat(sweepAngle ?: Float.NaN)
                writeInt(useCenter?.let { if (it) 1 else 0 } ?: -1)
                super.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Reads mirror writeToParcel: the two flags, the two angles, the base side, then the host
         * fields, with lastFlashScreen last in the body. A flag read as 0 is false and any other
         * value except -1 is true.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it != -1 }?.let { it != 0 },
            parcel.readFloat().takeUnless { it.isNaN() },
            parcel.readFloat().takeUnless { it.isNaN() },
            parcel.readInt().takeIf { it != -1 }?.let { it != 0 },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellBaseSide.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        /**
         * The screens are deep copied; the flag and angle values are shared as stored.
         */
        constructor(attr: ArcAttr): this(
            attr.isMakeSquareRect,
            attr.startAngle,
            attr.sweepAngle,
            attr.useCenter,
            attr.baseSide,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        companion object CREATOR : Parcelable.Creator<ArcAttr> {
            override fun createFromParcel(parcel: Parcel): ArcAttr = ArcAttr(parcel)
            override fun newArray(size: Int): Array<ArcAttr?> = arrayOfNulls(size)

            /**
             * Defaults used by the effective getters and by validateData: a start of 0 and a sweep
             * of 360 with both flags true.
             */
            val startAngleDefault = 0f
            val sweepAngleDefault = 360f
            val useCenterDefault = true
            val isMakeSquareRectDefault = true
        }
    }

    /**
     * Host attr for a custom path: view box fit and fill rule are its main fields, while the view
     * box and path data are secondary values with their own clear methods. As a FlashViewBox it
     * answers lookups with stored values or each value type's default.
     */
    class PathAttr(
        var viewBoxFit: FlashScreenViewBoxFit? = null,
        var fillRule: FlashScreenPathFillRule? = null,
        override var viewBox: FlashScreenViewBox? = null,
        var pathData: String? = null,
        cellType: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): FlashScreenHostAttr(cellType, pathLength, flashScreen, FlashScreenCellShapeAttrType.Path), FlashViewBox {
        val effectiveViewBoxFit get() = viewBoxFit ?: FlashScreenViewBoxFit.Companion.default
        val effectiveFillRule get() = fillRule ?: FlashScreenPathFillRule.Companion.default
        val effectivePathData get() = pathData ?: pathDataDefault

        /**
         * Example: with viewBox null every type returns type.default; with a view box set, a type
         * it has no value for falls back the same way.
         */
        override fun getEffectiveViewBox(type: FlashScreenViewBox.ValueType): Float =
            viewBox?.get(type) ?: type.default

        /**
         * The flash screen is passed as stored, not through effectiveFlashScreen, and is not
         * copied.
         */
        override val effectiveAttr get() = PathAttr(
            effectiveViewBoxFit,
            effectiveFillRule,
            effectiveViewBox,
            effectivePathData,
            effectiveCellType,
            pathLength,
            flashScreen
        )

        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveViewBoxFit != FlashScreenViewBoxFit.Companion.default ||
            effectiveFillRule != FlashScreenPathFillRule.Companion.default
        )

        /**
         * Unlike the other attrs this compares effective values with defaults, so fields
         * explicitly set to their defaults do not count here.
         */
        override val hasHostExtensionValue get() = (
            super.hasHostExtensionValue ||
            effectiveViewBoxFit != FlashScreenViewBoxFit.Companion.default ||
            effectiveFillRule != FlashScreenPathFillRule.Companion.default ||
            effectiveViewBox != FlashScreenViewBox.Companion.default ||
            effectivePathData != pathDataDefault
        )

        /**
         * Requires both no main override and no path value that differs from its default.
         */
        override val isDefault get() = super.isDefault && !hasHostExtensionValue

        /**
         * Checks only the host fields and the two main path fields, ignoring view box and path
         * data.
         */
        val isEmptyMainAttr get() = super.isEmpty() && viewBoxFit == null && fillRule == null

        override fun clearMainAttr() {
            super.clearMainAttr()
            viewBoxFit = null
            fillRule = null
        }

        fun clearPathData() {
            pathData = null
        }

        fun clearViewBox() {
            viewBox = null
        }

        override fun copy(): PathAttr = PathAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && viewBoxFit == null &&
            fillRule == null &&
            viewBox == null &&
            pathData == null

        /**
         * Example: own fillRule differs from the reference's effective rule but own cellType is
         * null and the reference's is FlashScreen, so the rule is still dropped; a rule equal to
         * the reference's is always dropped.
         */
        override fun optimizeOverrides(attr: FlashScreenCellShapeAttr) {
            super.optimizeOverrides(attr)
            // A reference that is not a PathAttr only triggers validateData, after super has
            // already compared flash screens.
            val pathAttr = when (attr) {
                is PathAttr -> attr
                else -> return validateData()
            }
            if (viewBoxFit == pathAttr.effectiveViewBoxFit) {
                viewBoxFit = null
            }
            if (fillRule != pathAttr.effectiveFillRule) {
                // The fill rule does not apply to a flash screen cell
                if (cellType == FlashScreenCellType.FlashScreen ||
                    cellType == null && pathAttr.cellType == FlashScreenCellType.FlashScreen
                ) {
                    fillRule = null
                }
            } else {
                fillRule = null
            }
            // The view box first drops values the reference's view box already holds, then is
            // removed entirely if nothing is left in it.
            viewBox?.let { viewBox ->
                viewBox.optimizeOverrides(pathAttr.viewBox)
                if (viewBox.isEmpty) this.viewBox = null
            }
            pathData?.let { pathData ->
                if (pathData == pathAttr.effectivePathData) this.pathData = null
            }
        }

        /**
         * fillRule is dropped for a FlashScreen cell type, since effectiveFlashScreen is non-null
         * then even without a stored screen.
         */
        override fun validateData() {
            super.validateData()
            viewBoxFit?.let { if (it == FlashScreenViewBoxFit.Companion.default) viewBoxFit = null }
            fillRule?.let { fillRule ->
                if (fillRule == FlashScreenPathFillRule.Companion.default || effectiveFlashScreen != null) {
                    this.fillRule = null
                }
            }
            viewBox?.let { viewBox ->
                viewBox.validateData()
                if (viewBox.isEmpty) this.viewBox = null
            }
            // Compared after trimming but never stored trimmed; example: the default path with a
            // trailing space becomes null, any other text stays as written.
            pathData?.let { pathData ->
                if (pathData.trim() == pathDataDefault) this.pathData = null
            }
        }

        /**
         * Path fields compare as stored, so two attrs differing only by a value at its default are
         * unequal until validateData runs.
         */
        override fun equals(other: Any?) = when {
            other === this -> true
            other !is PathAttr -> false
            else -> (
                super.equals(other) &&
                this.viewBoxFit == other.viewBoxFit &&
                this.fillRule == other.fillRule &&
                this.viewBox == other.viewBox &&
                this.pathData == other.pathData
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            super.hashCode(),
            viewBoxFit,
            fillRule,
            viewBox,
            pathData
        ))

        /**
         * Fit, fill rule, view box and path data go ahead of the host fields; writeString and
         * writeParcelable both accept null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(viewBoxFit?.ordinal ?: -1)
                writeInt(fillRule?.ordinal ?: -1)
                writeParcelable(viewBox, flags)
                writeString(pathData)
                super.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The view box and screens are copied; the path string is immutable and shared.
         */
        constructor(attr: PathAttr): this(
            attr.viewBoxFit,
            attr.fillRule,
            attr.viewBox?.copy(),
            attr.pathData,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Reads fit, fill rule, view box and path string, then the host fields, in the order
         * writeToParcel wrote them.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenViewBoxFit.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenPathFillRule.entries[it] },
            ParcelCompat.readParcelable(parcel, FlashScreenViewBox::class.java.classLoader, FlashScreenViewBox::class.java) as FlashScreenViewBox?,
            parcel.readString(),
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<PathAttr> {
            override fun createFromParcel(parcel: Parcel): PathAttr = PathAttr(parcel)
            override fun newArray(size: Int): Array<PathAttr?> = arrayOfNulls(size)

            /**
             * Fallback for effectivePathData, also used by validateData and optimizeOverrides to
             * detect unchanged data.
             */
            const val pathDataDefault = "M50,0 25,100 h50 z"
        }
    }

    /**
     * Base-side attr with a side count that starts at sidesDefault rather than null, so a new
     * instance is not empty until the count is cleared. Equality uses effectiveSides, so null and
     * sidesDefault match.
     */
    class RegularPolygonAttr(
        var sides: Int? = sidesDefault,
        side: FlashScreenCellBaseSide? = null,
        type: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): BaseSideAttr(side, type, pathLength, flashScreen, FlashScreenCellShapeAttrType.RegularPolygon) {
        val effectiveSides get() = sides ?: sidesDefault

        /**
         * Resolves sides, base side and cell type; the flash screen passes through as stored.
         */
        override val effectiveAttr get() = RegularPolygonAttr(
            effectiveSides,
            effectiveBaseSide,
            effectiveCellType,
            pathLength,
            flashScreen
        )

        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectiveSides != sidesDefault
        )

        /**
         * Presence check, so the initial sidesDefault value counts as set.
         */
        override val hasHostExtensionValue get() = (
            super.hasHostExtensionValue ||
            sides != null
        )

        /**
         * Clearing sets the count to null rather than back to the default, which the effective
         * getter then supplies.
         */
        override fun clearMainAttr() {
            super.clearMainAttr()
            sides = null
        }

        override fun copy(): RegularPolygonAttr = RegularPolygonAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && sides == null

        override fun equals(other: Any?) = when {
            other === this -> true
            other !is RegularPolygonAttr -> false
            else -> (
                this.effectiveSides == other.effectiveSides &&
                super.equals(other)
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(effectiveSides, super.hashCode()))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null count is written as -1.
            dest.writeInt(sides ?: -1)
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        constructor(attr: RegularPolygonAttr): this(
            attr.sides,
            attr.baseSide,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Only a positive count survives the read; -1 and 0 both become null.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it > 0 },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellBaseSide.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<RegularPolygonAttr> {
            override fun createFromParcel(parcel: Parcel): RegularPolygonAttr = RegularPolygonAttr(parcel)
            override fun newArray(size: Int): Array<RegularPolygonAttr?> = arrayOfNulls(size)

            const val sidesDefault = 3
        }
    }

    /**
     * Base-side attr for stars: points belongs to the main group, while innerRadiusPercent forms a
     * second group checked by hasStarStarAttrOverride and cleared by clearStarStarAttr.
     */
    class StarAttr(
        var points: Int? = null,
        var innerRadiusPercent: Float? = null,
        side: FlashScreenCellBaseSide? = null,
        type: FlashScreenCellType? = null,
        pathLength: Float? = null,
        flashScreen: FlashScreen? = null,
    ): BaseSideAttr(side, type, pathLength, flashScreen, FlashScreenCellShapeAttrType.Star) {
        val effectivePoints get() = points ?: pointsDefault
        val effectiveInnerRadiusPercent get() = innerRadiusPercent ?: innerRadiusPercentDefault

        val hasStarStarAttrOverride get() = (
            effectiveInnerRadiusPercent != innerRadiusPercentDefault
        )

        /**
         * Like ArcAttr, passes effectiveFlashScreen, so only a FlashScreen cell carries a screen
         * into the effective copy.
         */
        override val effectiveAttr get() = StarAttr(
            effectivePoints,
            effectiveInnerRadiusPercent,
            effectiveBaseSide,
            effectiveCellType,
            pathLength,
            effectiveFlashScreen
        )

        override val hasMainAttrOverride get() = (
            super.hasMainAttrOverride ||
            effectivePoints != pointsDefault
        )

        /**
         * Either star field being set counts, even though the radius is outside
         * hasMainAttrOverride.
         */
        override val hasHostExtensionValue get() = (
            super.hasHostExtensionValue ||
            points != null ||
            innerRadiusPercent != null
        )

        /**
         * Default only when neither the main group nor the radius differs from its default.
         */
        override val isDefault get() = !hasMainAttrOverride && !hasStarStarAttrOverride

        val isEmptyStarAttr get() = innerRadiusPercent == null

        /**
         * Checks the main group alone: host fields, base side and points.
         */
        val isEmptyMainAttr get() = super.isEmpty() && points == null

        override fun clearMainAttr() {
            super.clearMainAttr()
            points = null
        }

        fun clearStarStarAttr() {
            innerRadiusPercent = null
        }

        override fun copy(): StarAttr = StarAttr(this)

        override fun isEmpty(): Boolean = super.isEmpty() && points == null &&
            innerRadiusPercent == null

        /**
         * Example: points 5 and innerRadiusPercent at its default both become null; points 6
         * stays.
         */
        override fun validateData() {
            super.validateData()
            if (points == pointsDefault) points = null
            if (innerRadiusPercent == innerRadiusPercentDefault) innerRadiusPercent = null
        }

        /**
         * Points and radius compare as stored, so validateData is what lets default values match
         * unset ones.
         */
        override fun equals(other: Any?) = when {
            other === this -> true
            other !is StarAttr -> false
            else -> (
                super.equals(other) &&
                this.points == other.points &&
                this.innerRadiusPercent == other.innerRadiusPercent
            )
        }

        override fun hashCode(): Int = Arrays.hashCode(arrayOf(
            super.hashCode(),
            points,
            innerRadiusPercent
        ))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // -1 marks null points and NaN a null radius, ahead of the base side and host
                // fields.
                writeInt(points ?: -1)
                writeFloat(innerRadiusPercent ?: Float.NaN)
                super.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        constructor(attr: StarAttr): this(
            attr.points,
            attr.innerRadiusPercent,
            attr.baseSide,
            attr.cellType,
            attr.pathLength,
            attr.flashScreen?.copy()
        ) {
            lastFlashScreen = attr.lastFlashScreen?.copy()
        }

        /**
         * Points must be positive to read back, NaN reads as a null radius, then the base side and
         * host fields follow in write order.
         */
        constructor(parcel: Parcel): this(
            parcel.readInt().takeIf { it > 0 },
            parcel.readFloat().takeUnless { it.isNaN() },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellBaseSide.entries[it] },
            parcel.readInt().takeIf { it >= 0 }?.let { FlashScreenCellType.entries[it] },
            parcel.readFloat().takeIf { it != -1f },
            ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        ) {
            lastFlashScreen = ParcelCompat.readParcelable(parcel, FlashScreen::class.java.classLoader, FlashScreen::class.java) as FlashScreen?
        }

        companion object CREATOR : Parcelable.Creator<StarAttr> {
            override fun createFromParcel(parcel: Parcel): StarAttr = StarAttr(parcel)
            override fun newArray(size: Int): Array<StarAttr?> = arrayOfNulls(size)

            /**
             * Defaults for the effective getters, the override checks and validateData.
             */
            const val pointsDefault = 5
            const val innerRadiusPercentDefault = 0.38197097f
        }
    }
}
