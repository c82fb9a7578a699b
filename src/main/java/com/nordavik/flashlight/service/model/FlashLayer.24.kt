/*
 * Defines a sealed, parcelable layer type whose Material variant rebuilds itself from a Parcel. It
 * reads six constructor values in a fixed order, then an edit id, then a color snapshot. PasteAs
 * ties each paste option to a menu action id, a title and an icon, and can be looked up by that
 * id. The small holder classes carry a cell index with a color, or cell keys with values, for
 * color replacement and swapping. JSON is read through the deserializers named in the annotations.
 */
package com.nordavik.flashlight.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.google.gson.annotations.JsonAdapter
import com.nordavik.flashlight.R
import java.util.HashSet

@JsonAdapter(FlashLayerDeserializer::class)
sealed class FlashLayer : Parcelable, TemplatesClient, ReplaceColorClient {

    @JsonAdapter(FlashLayerMaterialDeserializer::class)
    class Material : FlashLayer {

        // Reads the values back in the same order they were written to the parcel
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            ParcelCompat.readParcelable(parcel, FlashLayerAttr::class.java.classLoader, FlashLayerAttr::class.java)!!,
            readMyMap(parcel, Int::class.java.classLoader, FlashScreenCellInfo::class.java.classLoader)!!,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Float::class.java.classLoader) as Float?,
            parcel.readValue(FlashScreenCellRotationRepeat::class.java.classLoader) as FlashScreenCellRotationRepeat?
        ) {
            // These two values are read after the six constructor values, so the writer must put
            // them in the same place and order, or every later read is shifted.
            templateEditId = parcel.readValue(Int::class.java.classLoader) as Int?
            setColorsSnapshot(readMyMap(parcel, Int::class.java.classLoader, Int::class.java.classLoader))
        }

        @Transient
        var templateEditId: Int? = null

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Material> = object : Parcelable.Creator<Material> {
                // The Parcel constructor above does all the reading, so both must change together.
                override fun createFromParcel(parcel: Parcel) = Material(parcel)
                override fun newArray(size: Int): Array<Material?> = arrayOfNulls(size)
            }
        }
    }

    enum class PasteAs(val actionId: Int, val titleRes : Int, val iconRes: Int) {
        ShapeInfo(R.id.action_paste_as_shape_info, R.string.flash_screen_detail_shape, R.drawable.ic_flash_screen_shape),
        ShapeRepeat(R.id.action_paste_as_shape_repeat, R.string.flash_screen_shape_repeat, R.drawable.ic_repeat),
        FillColor(R.id.action_paste_as_fill_color, R.string.flash_screen_detail_fill_color, R.drawable.ic_fill_color),
        Position(R.id.action_paste_as_position, R.string.flash_screen_detail_position, R.drawable.ic_flash_screen_position),
        Size(R.id.action_paste_as_size, R.string.flash_screen_detail_size, R.drawable.ic_flash_screen_size),
        Padding(R.id.action_paste_as_padding, R.string.flash_screen_detail_padding, R.drawable.ic_flash_screen_padding),
        Rotation(R.id.action_paste_as_rotation, R.string.flash_screen_detail_rotation, R.drawable.ic_rotation),
        RoundedCorners(R.id.action_paste_as_rounded_corners, R.string.flash_screen_detail_rounded_corners, R.drawable.ic_rounded_corners);

        companion object {
            /**
             * Scans all eight entries and returns null when no entry has the given action id.
             */
            fun fromActionId(actionId: Int) = values().find { it.actionId == actionId }

            /**
             * Built once, on first access, so callers can test whether a menu id is a paste action
             * without scanning the entries.
             */
            val actionIds by lazy {
                HashSet<Int>().apply {
                    values().forEach {
                        add(it.actionId)
                    }
                }
            }
        }
    }

    /**
     * flashScreen defaults to null, so a target can be made from only a cell index and a color.
     */
    class ReplaceColorTarget(
        val cellIndex: Int,
        val color: Int,
        val flashScreen: FlashScreen? = null
    )

    /**
     * Pairs a value with the key of a cell.
     */
    data class SwapItem<T>(
        val cellKey: FlashScreenCellKey,
        val value: T
    )

    /**
     * values is a HashSet, so duplicate values collapse to one entry while swapItems keeps every
     * item.
     */
    data class SwapInfo<T>(
        val swapItems: List<SwapItem<T>>,
        val values: HashSet<T>
    )
}
