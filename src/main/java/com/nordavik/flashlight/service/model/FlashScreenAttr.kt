/*
 * Holds one flash screen's display settings, namely an optional orientation, aspect ratio, unit
 * factor and alternate-orientation setup, and converts sizes along an axis between units,
 * fractions of the screen and pixels. A null field means the default: the unit factor falls back
 * to 100, and with no aspect ratio the sizing uses 1 × 100. Templates, materializing, validation
 * and child-screen collection are all passed on to the nested alternate orientation. Parcel
 * writing and reading must keep the same field order.
 */
package com.nordavik.flashlight.service.model

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.nordavik.flashlight.service.model.FlashScreen.Material
import kotlin.math.sqrt
import androidx.core.os.ParcelCompat

/**
 * Flash screen attributes: orientation, aspect ratio and alternate orientation display.
 */
class FlashScreenAttr(
    var orientation: FlashScreenOrientation? = null,
    var aspectRatio: AspectRatio? = null,
    var aspectRatioUnitFactor: Double? = null, // null means ASPECT_RATIO_UNIT_FACTOR_DEFAULT
    var alternateOrientation: FlashScreenAlternateOrientation? = null,
) :
    TemplatesClient, Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. Orientation is stored as a
     * nullable ordinal and mapped back through entries, so reordering the enum changes how stored
     * values are read.
     */
    constructor(parcel: Parcel) : this(
        (parcel.readValue(Int::class.java.classLoader) as? Int)?.let { pos ->
            FlashScreenOrientation.entries[pos]
        },
        ParcelCompat.readParcelable(parcel, AspectRatio::class.java.classLoader, AspectRatio::class.java),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        ParcelCompat.readParcelable(
            parcel,
            FlashScreenAlternateOrientation::class.java.classLoader,
            FlashScreenAlternateOrientation::class.java,
        ),
    )

    val isDefaultOrientation get() = orientation == null
    val isDefaultAspectRatio get() = aspectRatio == null

    /**
     * True only for Landscape and LandscapeLocked; a null orientation gives false.
     */
    val isWidthMajorSize get() = orientation in listOf(
        FlashScreenOrientation.Landscape,
        FlashScreenOrientation.LandscapeLocked,
    )

    // Means that there is a non default alternate orientation display
    val hasAlternateOrientationDisplay get() = alternateOrientation?.type != null
    val hasAlternateOrientationFlashScreen get() = alternateOrientation?.hasAlternateOrientationFlashScreen == true
    val mirrorDrawing get() = alternateOrientation?.mirrorDrawing == true

    /**
     * Unlike updateOrientation, this keeps the alternate orientation object and clears it in place
     * rather than dropping it.
     */
    fun clear() {
        orientation = null
        aspectRatio = null
        aspectRatioUnitFactor = null
        alternateOrientation?.clear()
    }

    // Copy constructor
    constructor(attr: FlashScreenAttr) : this(
        attr.orientation,
        attr.aspectRatio?.copy(),
        attr.aspectRatioUnitFactor,
        attr.alternateOrientation?.copy(),
    )

    /**
     * The order here must match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(orientation?.ordinal)
        parcel.writeParcelable(aspectRatio, flags)
        parcel.writeValue(aspectRatioUnitFactor)
        parcel.writeParcelable(alternateOrientation, flags)
    }

    override fun describeContents() = 0
    /**
     * This attribute has no template of its own.
     */
    override fun getTemplate(materials: List<Material>): Material? = null

    /**
     * Uses the effective unit factor, as equals does, so a null factor and an explicit 100.0 hash
     * and compare alike.
     */
    override fun hashCode(): Int {
        return arrayOf(
            orientation?.ordinal,
            aspectRatio,
            effectiveAspectRatioUnitFactor,
            alternateOrientation,
        ).contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        return (
            this === other ||
                other is FlashScreenAttr &&
                orientation == other.orientation &&
                aspectRatio == other.aspectRatio &&
                effectiveAspectRatioUnitFactor == other.effectiveAspectRatioUnitFactor &&
                alternateOrientation == other.alternateOrientation
            )
    }

    val effectiveAspectRatioUnitFactor get() = aspectRatioUnitFactor ?: ASPECT_RATIO_UNIT_FACTOR_DEFAULT

    // Takes over the layer's orientation and aspect ratio and clears them on the layer
    constructor(attr: FlashLayerAttr) : this(
        attr.orientation,
        attr.aspectRatio?.let { AspectRatio(it) },
    ) {
        // Ownership moves here: the layer loses its orientation and aspect ratio after they are
        // copied, and the aspect ratio is copied through AspectRatio(it).
        attr.orientation = null
        attr.aspectRatio = null
    }

    fun copy() = FlashScreenAttr(this)
    /**
     * Returns the same set it was given. Only the alternate orientation adds screens; this object
     * adds none of its own.
     */
    override fun getChildFlashScreens(flashScreens: MutableSet<FlashScreen>, includeMe: (FlashScreen) -> Boolean) =
        flashScreens.apply {
            alternateOrientation?.also {
                it.getChildFlashScreens(this, includeMe)
            }
        }

    /**
     * Pair of the aspect-ratio size along the axis for the current orientation and the unit
     * factor; their product is the axis length in units. For example, size 16 with factor 100
     * gives 1600 units. Without an aspect ratio it gives (1, 100.0).
     */
    private fun getEffectiveSizeInfo(axis: AxisType): Pair<Int, Double> =
        aspectRatio?.let {
            Pair(
                it.getSize(orientation, axis),
                effectiveAspectRatioUnitFactor,
            )
        }
            ?: Pair(1, 100.0)

    /**
     * Fraction to units: 0.5 with (16, 100) gives 800. A null size gives null.
     */
    fun getSize(axis: AxisType, size: Float?) =
        size?.let { size ->
            val sizeInfo = getEffectiveSizeInfo(axis)
            (size * sizeInfo.first * sizeInfo.second).toFloat()
        }

    /**
     * Units to fraction, the inverse of getSize: 800 / (16 × 100) = 0.5.
     */
    fun getSizePercent(axis: AxisType, size: Float): Float {
        val sizeInfo = getEffectiveSizeInfo(axis)
        var width = sizeInfo.first * sizeInfo.second
        return (size / width).toFloat()
    }

    /**
     * An explicit unitFactor scales the axis length further. With (16, 100) and unitFactor 2 the
     * length is 3200, so 800 units gives 0.25.
     */
    fun getUnitsPercent(axis: AxisType, size: Double, unitFactor: Double? = null): Double {
        val sizeInfo = getEffectiveSizeInfo(axis)
        var width = sizeInfo.first * sizeInfo.second
        if (unitFactor != null)
            width *= unitFactor

        return size / width
    }

    fun getUnitsPercent(axis: AxisType, size: Float, unitFactor: Double? = null): Double =
        getUnitsPercent(axis, size.toDouble(), unitFactor)

    /**
     * Inverse of getUnitsPercent: 0.25 × 3200 = 800 with the same inputs.
     */
    fun getPercentUnits(axis: AxisType, percent: Double, unitFactor: Double? = null): Double {
        val sizeInfo = getEffectiveSizeInfo(axis)
        var width = sizeInfo.first * sizeInfo.second
        if (unitFactor != null)
            width *= unitFactor

        return percent * width
    }

    fun getPercentUnits(axis: AxisType, percent: Float, unitFactor: Double? = null): Float =
        getPercentUnits(
            axis,
            percent.toDouble(),
            unitFactor,
        ).toFloat()

    /**
     * Horizontal uses the frame width; any other axis uses the height.
     */
    private fun axisLength(axis: AxisType, frame: RectF): Float =
        if (axis == AxisType.Horizontal) frame.width() else frame.height()

    /**
     * The value is a fraction of the axis length: 0.5 on a 400 px wide frame gives 200 px.
     */
    fun percentToPixels(axis: AxisType, value: Double, frame: RectF): Float =
        (value * axisLength(axis, frame)).toFloat()

    /**
     * With 1600 units across a 400 px frame this gives 4 units per pixel. A frame length of zero
     * or less returns 1 so no division by zero happens.
     */
    fun getPixelToUnitsScale(axis: AxisType, frame: RectF): Float {
        val sizeInfo = getEffectiveSizeInfo(axis)
        var width = sizeInfo.first * sizeInfo.second
        val maxSize = axisLength(axis, frame)

        // Units per pixel along the axis
        return if (maxSize <= 0) 1f else (width / maxSize).toFloat()
    }

    /**
     * Zero returns 0 and pixel values pass through unchanged. A widthBase with an axis converts
     * along that axis; otherwise it must be WidthAndHeight, or check throws IllegalStateException.
     */
    fun unitsToPixels(
        widthBase: WidthBase,
        value: Float,
        edges: RectF,
        isPixels: Boolean,
    ): Float {
        if (value == 0f)
            return 0f
        else if (isPixels)
            return value
        else
            widthBase.axisType?.also {
                // isPixels is passed as false because pixel input has already returned above.
                return unitsToPixels(
                    it,
                    value,
                    edges,
                    false,
                )
            } ?: run {
                check(widthBase == WidthBase.WidthAndHeight)

                with(
                    listOf(
                        unitsToPixels(
                            AxisType.Horizontal,
                            value,
                            edges,
                            false,
                        ),
                        unitsToPixels(
                            AxisType.Vertical,
                            value,
                            edges,
                            false,
                        ),
                    ),
                ) {
                    // Geometric mean of both axes: 100 px horizontally and 400 px vertically give
                    // sqrt(40000) = 200.
                    return sqrt(get(0) * get(1))
                }
            }
    }

    /**
     * Units go to a fraction, then to pixels: 800 units with (16, 100) on a 400 px frame give 0.5
     * × 400 = 200. No extra unit factor applies here.
     */
    fun unitsToPixels(axis: AxisType, value: Float, edges: RectF, isPixels: Boolean): Float {
        if (value == 0f)
            return 0f
        if (isPixels)
            return value
        else
            return (getSizePercent(axis, value) * axisLength(axis, edges))
    }

    fun materialize() {
        alternateOrientation?.materialize()
    }

    fun materialize(depth: Int) {
        alternateOrientation?.materialize(depth)
    }

    // Create a default
    private fun makeAlternateFlashScreen(useOrientation: FlashScreenOrientation?) =
        FlashScreen.Material(FlashScreenAttr(useOrientation))

    /**
     * Only the alternate orientation takes templates.
     */
    override fun applyTemplates(templates: List<Material>?, ignoreMissing: Boolean) {
        alternateOrientation?.applyTemplates(templates, ignoreMissing)
    }

    /**
     * A non-null type reuses the existing alternate orientation or creates and stores a new one.
     * MirrorDrawing drops any flash screen; AlternateFlashScreen uses useFlashScreen or a new
     * default Material built with useOrientation. A null type removes the whole setup.
     */
    fun setAlternateOrientation(
        type: AlternateOrientationType?,
        useOrientation: FlashScreenOrientation?,
        useFlashScreen: FlashScreen? = null,
    ) {
        if (type != null) {
            (alternateOrientation ?: FlashScreenAlternateOrientation().also { alternateOrientation = it }).also { alternateOrientation ->
                alternateOrientation.type = type
                when (type) {
                    AlternateOrientationType.MirrorDrawing -> alternateOrientation.flashScreen = null
                    AlternateOrientationType.AlternateFlashScreen -> {
                        alternateOrientation.flashScreen = useFlashScreen ?: makeAlternateFlashScreen(useOrientation)
                    }
                }
            }
        } else {
            alternateOrientation = null
        }
    }

    /**
     * A factor equal to the default is reset to null so only non-defaults are stored. Equality is
     * unchanged because it compares effective factors.
     */
    fun validateData(result: FlashScreen.ValidateDataResult?) {
        // Clean up auto or defaults
        if (aspectRatioUnitFactor == ASPECT_RATIO_UNIT_FACTOR_DEFAULT)
            aspectRatioUnitFactor = null

        alternateOrientation?.validateData(result)
    }

    /**
     * Setting orientation to null from a non-null value also drops the alternate orientation.
     * Switching to another non-null orientation keeps it.
     */
    fun updateOrientation(newOrientation: FlashScreenOrientation?) {
        val orientationChanging = newOrientation != orientation
        orientation = newOrientation

        // If orientation is not being set, then ensure we delete any invalid state
        if (orientationChanging && newOrientation == null)
            alternateOrientation = null
    }

    companion object {
        private const val NO_ASPECT_RATIO_SIZE = 1
        const val ASPECT_RATIO_UNIT_FACTOR_DEFAULT: Double = 100.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<FlashScreenAttr> {
            override fun createFromParcel(parcel: Parcel): FlashScreenAttr {
                return FlashScreenAttr(parcel)
            }

            override fun newArray(size: Int): Array<FlashScreenAttr?> {
                return arrayOfNulls(size)
            }
        }
    }
}
