/*
 * One item-selected listener serves many spinners, choosing a branch by the byte `type` and
 * casting `target` to the matching fragment or control. A wrong target for a code throws
 * ClassCastException. Most branches compare the position with the spinner's R.id.spinner_pos tag
 * and skip a selection equal to it. Once a selection is accepted they set the tag to -1, which no
 * valid position matches. The chosen position then indexes an enum or options list, is written to
 * the fragment's model only if it differs, and previews or menus are refreshed.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.AlternateOrientationType
import com.nordavik.flashlight.service.model.FlashScreenAlternateOrientation
import com.nordavik.flashlight.service.model.FlashScreenAttr
import com.nordavik.flashlight.service.model.FlashScreenCellShape
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenOrientation
import com.nordavik.flashlight.service.model.SlideshowMode
import com.nordavik.flashlight.service.model.WidthBase

/**
 * In onItemSelected, every code without its own branch, including 1, 8 and 9, takes the final
 * branch for SoundActivatedFragment.
 */
open class SpinnerItemSelectedListener(val target: Any, val type: Byte) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (type) {
            0.toByte() -> {
                (target as IntSpinnerControl).also { spinner ->
                    if (spinner.isShown) {
                        val callback = spinner.callback
                        if (callback != null) {
                            val adapter = spinner.adapter
                            val custom = adapter?.moreItem
                            if (adapter != null && position != -1) {
                                val item = adapter.getItem(position)
                                // The more item passes even when its position matches the stored
                                // tag, so picking it again always reacts. Unlike the other
                                // branches, this one stores the position itself rather than -1.
                                if (item == custom || spinner.getTag(R.id.spinner_pos) as Int? != position) {
                                    spinner.setTag(R.id.spinner_pos, position)
                                    // The callback's current size is used as the index for both
                                    // the read and the write.
                                    val length = callback.size()
                                    val current = callback.read(length)
                                    if (item != current) {
                                        // Picking the more item rolls the spinner back to the
                                        // current value without animation and writes the options'
                                        // custom value. If that rollback fires this listener
                                        // again, the tag still holds the more item's position, so
                                        // the branch runs, finds the item equal to current and
                                        // writes nothing.
                                        if (custom == item) {
                                            spinner.setSelection(adapter.indexOfItem(current), false)
                                            val options = spinner.mOptions
                                            callback.setAt(options.customValue, length)
                                        } else {
                                            callback.put3(length, item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            2.toByte() -> {
                val newAlternateOrientation: AlternateOrientationType?
                if (position == 0) {
                    newAlternateOrientation = null
                } else {
                    newAlternateOrientation = AlternateOrientationType.entries[position - 1]
                }
                val fragment = target as AlternateOrientationFragment
                val model = fragment.getViewModel()
                val attr: FlashScreenAttr = model.item.attr
                val alternateOrientation: FlashScreenAlternateOrientation? = attr.alternateOrientation
                if (alternateOrientation?.type != newAlternateOrientation) {
                    // The new type is stored together with the opposite of the current
                    // orientation, which is null when no orientation is set. The change event is
                    // posted only after a real change.
                    attr.setAlternateOrientation(
                        newAlternateOrientation,
                        attr.orientation?.other
                    )
                    model.changeEvents.post(Unit)
                }
            }

            3.toByte() -> {
                (target as ShapeDetailFragment).also {
                    val spinner = it.shapeSpinner
                    if (spinner.getTag(R.id.spinner_pos) as Int? != position) {
                        spinner.setTag(R.id.spinner_pos, -1)
                        // Positions index the shape entries directly. The attribute pager jumps
                        // without smooth scrolling to the page for the shape's attribute type.
                        val shape = FlashScreenCellShape.entries[position]

                        it.getModel().setShape(shape)
                        it.shapeAttrPager.setCurrentItem(shape.shapeAttrType.ordinal, false)
                    }
                }
            }

            4.toByte() -> (target as MonitorPageEditFragment).also { fragment ->
                val l = if (position == 0) {
                    null
                } else {
                    FlashScreenOrientation.entries[position - 1]
                }

                if (fragment.getModel().orientation != l) {
                    fragment.getModel().setOrientation(l)
                }
            }

            5.toByte() -> {
                (target as ArcAnglesFragment).also { fragment ->
                    val spinner = fragment.useCenterSpinner
                    if (spinner.getTag(R.id.spinner_pos) as Int? != position) {
                        spinner.setTag(R.id.spinner_pos, -1)
                        val useCenterType = UseCenterOption.options[position]
                        val flashScreenCellShapeAttr =
                            fragment.shapeAttr.getEffectiveShapeAttr(fragment.shapeEditType)
                        // If the effective attribute is not an ArcAttr, the safe cast yields null,
                        // which differs from the chosen value, so the setting is written.
                        if ((flashScreenCellShapeAttr as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveUseCenter != useCenterType.useCenter) {
                            fragment.getModel().setShapeAttrArcUseCenter(useCenterType.useCenter)
                            fragment.updateShapePreviews()
                            fragment.updatePaths()
                            // Invalidating the action mode, if one is open, makes it rebuild its
                            // menu.
                            fragment.getEditActivity().actionMode?.invalidate()
                        }
                    }
                }
            }

            6.toByte() -> {
                (target as ArcShapeEditFragment).also { fragment ->
                    val spinner = fragment.makeSquareRectSpinner
                    if (spinner.getTag(R.id.spinner_pos) as Int? != position) {
                        spinner.setTag(R.id.spinner_pos, -1)
                        val arcType = ArcType.options[position]
                        val flashScreenCellShapeAttr =
                            fragment.shapeAttr.getEffectiveShapeAttr(fragment.shapeEditType)
                        // Same flow as code 5, for the make-square-rect flag taken from
                        // ArcType.options.
                        if ((flashScreenCellShapeAttr as? FlashScreenCellShapeAttr.ArcAttr)?.effectiveIsMakeSquareRect != arcType.makeSquareRect) {
                            fragment.getModel().setShapeAttrArcIsMakeSquareRect(arcType.makeSquareRect)
                            fragment.updateShapePreviews()
                            fragment.updatePaths()
                            fragment.getEditActivity().actionMode?.invalidate()
                        }
                    }
                }
            }

            7.toByte() -> {
                (target as ShapeAttrFragment).also {
                    val spinner = it.getAttrSpinner()
                    if (spinner.getTag(R.id.spinner_pos) as? Int != position) {

                        spinner.setTag(R.id.spinner_pos, -1)
                        // The fragment decides whether the position changes anything. Paths and
                        // the action mode are refreshed only when applySelection returns true.
                        if (it.applySelection(position)) {
                            it.updatePaths()
                            it.getEditActivity().actionMode?.invalidate()
                        }
                    }
                }
            }

            10.toByte() -> {
                (target as SlideshowModeFragment).also {
                    val spinner = it.getModeSpinner()
                    if (spinner.getTag(R.id.spinner_pos) as? Int != position) {
                        spinner.setTag(R.id.spinner_pos, -1)
                        // Positions index SlideshowMode directly. With no listener, neither call
                        // runs.
                        it.getListener()?.setSlideshowMode2(SlideshowMode.entries[position])
                        it.getListener()?.refresh()
                    }
                }
            }

            else -> {
                (target as SoundActivatedFragment).also { fragment ->
                    if (!fragment.updatingFlashHoldMode) {
                        // Skipped while views are being filled. The second mode (toggle) turns the
                        // flash hold toggle mode on, the first (restart) turns it off.
                        fragment.flashService?.setFlashHoldToggleMode(position == 1)
                    }
                }
            }
        }
    }

    /**
     * Only the sound-activated spinner reacts to an empty selection, clearing its flash hold mode to
     * null.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (type) {
            0.toByte() -> Unit
            1.toByte() -> Unit
            2.toByte() -> Unit
            3.toByte() -> Unit
            4.toByte() -> Unit
            5.toByte() -> Unit
            6.toByte() -> Unit
            7.toByte() -> Unit
            8.toByte() -> Unit
            9.toByte() -> Unit
            10.toByte() -> Unit
            else -> if (!(target as SoundActivatedFragment).updatingFlashHoldMode) {
                // A selection cleared while the fragment is filling its views is ignored, as in
                // onItemSelected.
                target.flashService?.setFlashHoldToggleMode(null)
            }
        }
    }

}
