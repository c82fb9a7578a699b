/*
 * A cell-edit screen for a cell's X and Y position, showing each axis both as a number in a text
 * field and as a step on a seek bar. onCreateView binds the required views and builds one
 * EditTextInfo and one SeekBarState2 per axis, X first then Y, indexed by AxisType ordinal. It
 * also sizes each seek bar to the positionSteps list. updatePositions pushes the model's values
 * into both widgets, onAxisTextChanged converts typed units back to percents for
 * modelView().setPosition, and bindSeekBarListeners attaches one SeekBarListener per axis. The
 * menu hooks show, enable and dispatch position actions on modelView().
 */
package unnamed

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nordavik.flashlight.R
import com.nordavik.flashlight.colorview.ColorEditView
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.FlashScreenAttr
import com.nordavik.flashlight.service.model.FlashScreenCellKey
import com.nordavik.flashlight.service.model.FlashScreenCellPositionPercents

class PositionUnitsFragment : BaseCellEditFragment() {

    /**
     * One entry per axis, indexed by AxisType ordinal: index 0 holds the X layout and field, index
     * 1 the Y pair.
     */
    lateinit var editTextInfos: Array<EditTextInfo>

    /**
     * A lazily built list of position values that seek bar progress indexes into; each bar's max
     * is its size minus one.
     */
    @JvmField
    val positionSteps: LazyValue = LazyValue(ByteConfig(7))
    /**
     * Seek bar wrappers in the same axis order as editTextInfos. updatePositions leaves a bar's
     * progress alone while its tracking flag is set.
     */
    lateinit var positionTracks: Array<SeekBarState2>

    /**
     * Watchers built with kinds 0 and 1, attached to the X and Y text fields in onActivityCreated.
     */
    @JvmField
    val xPercentWatcher: PercentTextWatcher = PercentTextWatcher(this, 0)

    @JvmField
    val yPercentWatcher: PercentTextWatcher = PercentTextWatcher(this, 1)
    /**
     * Filled in onCreateView; reading it before that throws because it is lateinit.
     */
    lateinit var binding: PositionUnitsBinding

    override fun getMenuResId(): Int? = R.menu.menu_flash_screen_edit_detail_position_units

    /**
     * Each position action's visibility follows a flag read from modelView() or from
     * hasRotateOverride() when the menu is prepared.
     */
    override fun onPrepareMenu(menu: Menu) {
        MenuItems.setVisibleAndEnabled(menu, R.id.action_clear_position, modelView().canClearPosition, null)
        MenuItems.setVisibleWithCallback(menu, R.id.action_swap_positions, modelView().canSwapPositions, null)
        MenuItems.setVisibleAndEnabled(menu, R.id.action_select_position_cells, modelView().hasSplit, null)
        MenuItems.setVisibleWithCallback(menu, R.id.action_select_position_overrides, hasRotateOverride(), null)
        MenuItems.setVisibleAndEnabled(
            menu,
            R.id.action_select_position_overrides,
            modelView().hasPositionOverride,
            null
        )
    }

    /**
     * Returns true for the four handled action ids and false for any other id.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear_position -> {
                modelView().clearSelectedPosition()
                return true
            }

            R.id.action_swap_positions -> {
                modelView().swapPositions()
                return true
            }

            R.id.action_select_position_overrides -> {
                modelView().selectCellsWithPositionPercents()
                return true
            }

            R.id.action_select_position_cells -> {
                // Cells are chosen through a ColorEditCallback of kind 0 that carries the current
                // key's effective position percents and this view.
                val view: ColorEditView = modelView()
                val effectivePositionPercents: FlashScreenCellPositionPercents =
                    flashScreen().getEffectivePositionPercents(currentKey())
                view.selectCellsMatching(
                    ColorEditCallback(
                        effectivePositionPercents,
                        view,
                        0
                    )
                )
                return true
            }
        }

        return false
    }

    /**
     * Views are looked up in layout order, and missingId is advanced before each lookup, so if one
     * is absent the error names that view's resource. The binding is built and the root returned
     * only when all seven views are found.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Inflated without a parent and without attaching, and the root is returned to the
        // fragment.
        val inflate = inflater.inflate(
            R.layout.flash_screen_edit_detail_position_units_fragment,
            null,
            false
        )
        // Id of the required child currently looked up, reported if it is missing
        var missingId = R.id.content_wrapper
        if (ViewBindings.findChildViewById<View>(inflate, R.id.content_wrapper) as ScrollView? != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(inflate, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.xInputLayout
                val xInputLayout = ViewBindings.findChildViewById<View>(inflate, R.id.xInputLayout) as TextInputLayout?
                if (xInputLayout != null) {
                    missingId = R.id.xPercent
                    val xPercent = ViewBindings.findChildViewById<View>(inflate, R.id.xPercent) as TextInputEditText?
                    if (xPercent != null) {
                        missingId = R.id.xSeekbar
                        val xSeekbar = ViewBindings.findChildViewById<View>(inflate, R.id.xSeekbar) as SeekBar?
                        if (xSeekbar != null) {
                            missingId = R.id.yInputLayout
                            val yInputLayout =
                                ViewBindings.findChildViewById<View>(inflate, R.id.yInputLayout) as TextInputLayout?
                            if (yInputLayout != null) {
                                missingId = R.id.yPercent
                                val yPercent =
                                    ViewBindings.findChildViewById<View>(inflate, R.id.yPercent) as TextInputEditText?
                                if (yPercent != null) {
                                    missingId = R.id.ySeekbar
                                    val ySeekbar = ViewBindings.findChildViewById<View>(inflate, R.id.ySeekbar) as SeekBar?
                                    if (ySeekbar != null) {
                                        val root = inflate as ConstraintLayout
                                        val holder = PositionUnitsBinding()
                                        holder.toolbar = toolbar
                                        holder.xInputLayout = xInputLayout
                                        holder.xPercent = xPercent
                                        holder.xSeekbar = xSeekbar
                                        holder.yInputLayout = yInputLayout
                                        holder.yPercent = yPercent
                                        holder.ySeekbar = ySeekbar
                                        binding = holder
                                        this.toolbar = binding.toolbar as Toolbar
                                        editTextInfos = arrayOf(
                                            EditTextInfo(
                                                binding.xInputLayout as TextInputLayout,
                                                binding.xPercent as TextInputEditText
                                            ),
                                            EditTextInfo(
                                                binding.yInputLayout as TextInputLayout,
                                                binding.yPercent as TextInputEditText
                                            )
                                        )
                                        // The Y field is the last of the two inputs, so only it
                                        // goes through configureLastInput.
                                        EditTextValidator.configureLastInput(binding.yPercent as TextInputEditText)
                                        positionTracks = arrayOf(
                                            SeekBarState2(binding.xSeekbar as SeekBar),
                                            SeekBarState2(binding.ySeekbar as SeekBar)
                                        )
                                        // Example: a positionSteps list of 21 values gives each
                                        // bar a max of 20, so progress 0 to 20 maps straight to
                                        // list indexes.
                                        for (entry in AxisType.entries) {
                                            positionTracks[entry.ordinal].seekBar.max =
                                                (positionSteps.value as List<*>).size - 1
                                        }
                                        // A null bundle means the fragment is created fresh rather
                                        // than restored, and all cells are selected only in that
                                        // case.
                                        if (bundle == null) {
                                            selectAllCells()
                                        }
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup failed. The message names the resource of the first missing
        // view, and null is returned after the report.
        Failures.nullPointer("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
        return null
    }

    /**
     * The watchers are attached here, after onCreateView has filled binding.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        (binding.xPercent as TextInputEditText).addTextChangedListener(xPercentWatcher)
        (binding.yPercent as TextInputEditText).addTextChangedListener(yPercentWatcher)
    }

    /**
     * For each axis the explicit position percent wins, and the nominal percent stands in when it
     * is null. The chosen value is converted to display units through the screen attr before it
     * reaches the field.
     */
    override fun updatePositions(key: FlashScreenCellKey) {
        val nominalPositionPercents = flashScreen().getNominalPositionPercents(key)
        for (entry in AxisType.entries) {
            val positionPercent = flashScreen().getPositionPercent(key, entry)
            val attr: FlashScreenAttr = screenState().screen.attr
            // A null explicit percent falls back to the nominal one, and the !! requires the
            // nominal percents to hold a value for every axis.
            val percentValue = positionPercent ?: nominalPositionPercents.get(entry)!!
            val units = attr.getPercentUnits(entry, percentValue)
            val editTextInfo = editTextInfos[entry.ordinal]
            var index = 0
            // With no explicit value, the units appear only as a hint. A field tagged with both a
            // value and a display value is reset to an empty tag and empty text, and its error is
            // cleared.
            if (positionPercent == null) {
                editTextInfo.editText.hint = EditTextValidator.formatNumber(units)
                val editText: EditText = editTextInfo.editText
                val inputLayout = editTextInfo.inputLayout
                val tag = editText.tag as? ValueTag
                if (tag?.value != null && tag?.displayValue != null) {
                    editText.tag = ValueTag(null, null, "")
                    editText.setText("")
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText)
                    } else {
                        EditTextValidator.setError(inputLayout, null)
                    }
                }
            } else {
                val boxedUnits: Float = units
                val editText: EditText = editTextInfo.editText
                val text = EditTextValidator.formatNumber(units)
                val inputLayout = editTextInfo.inputLayout
                val tag = editText.tag as? ValueTag
                // The field is rewritten only when the tag's value and display value both differ
                // from the new units. Example: a tag holding 12.5 with new units of 12.5 leaves
                // the field untouched.
                if (tag?.value != boxedUnits && tag?.displayValue != boxedUnits &&
                    (tag != null || text.length != 0 || !boxedUnits.equals(0))
                ) {
                    CommonUtil.applyValue(boxedUnits, boxedUnits, text, editText, text)
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText)
                    } else {
                        EditTextValidator.setError(inputLayout, null)
                    }
                }
            }
            val positionPercent2 = positionPercent ?: nominalPositionPercents.get(entry)!!
            val seekBarState2 = positionTracks[entry.ordinal]
            // The bar moves only when not tracking. Its progress becomes the index of the percent
            // in positionSteps, clamped to the list's last index.
            if (!seekBarState2.tracking) {
                var found = ListUtil.binarySearch(
                    positionSteps.value as List<*>,
                    0,
                    ValueComparator(positionPercent2, 2),
                    3
                )
                // A negative search result encodes the insertion point as minus the point minus
                // one, so -4 becomes index 3.
                if (found < 0) {
                    found = -found - 1
                }
                if (found >= 0) {
                    index = found
                }
                val lastIndex = ListUtil.lastIndex(positionSteps.value as List<*>)
                // An insertion point past the end, such as 21 in a 21-item list, is clamped to the
                // last index, 20.
                if (index > lastIndex) {
                    index = lastIndex
                }
                seekBarState2.seekBar.progress = index
            }
        }
    }

    /**
     * Attaches one SeekBarListener of kind 0 per axis, each given the axis and its bar state.
     */
    override fun bindSeekBarListeners() {
        for (entry in AxisType.entries) {
            val seekBarState2 = positionTracks[entry.ordinal]
            seekBarState2.seekBar.setOnSeekBarChangeListener(
                SeekBarListener(
                    this,
                    entry,
                    seekBarState2,
                    0
                )
            )
        }
    }

    /**
     * Empty text sends null to setPosition, but only when it differs from the tag's stored text or
     * the layout shows an error; otherwise nothing happens. Non-empty text that parses is
     * converted from units to a percent and sent as a Float. Text that does not parse leaves the
     * model unchanged.
     */
    fun onAxisTextChanged(axisType: AxisType, editable: Editable?) {
        val editTextInfo = editTextInfos[axisType.ordinal]
        if (CommonUtil.lengthOf(editable) == 0) {
            val editText: EditText = editTextInfo.editText
            val tag = editText.tag as? ValueTag
            if (!CommonUtil.sameText(editable, tag?.text) || editTextInfo.inputLayout.error != null) {
                EditTextValidator.clearTag(editText)
                EditTextValidator.clearHint(editText)
                editTextInfo.reset()
                modelView().setPosition(axisType, null)
                return
            }
        } else {
            val number = EditTextValidator.parseNumber(editTextInfo, editable)
            if (number != null) {
                val floatValue = number.toFloat()
                val attr: FlashScreenAttr = screenState().screen.attr
                // Converts the typed units to a percent for this axis using the current screen's
                // attr.
                val d = attr.getUnitsPercent(axisType, floatValue)
                modelView().setPosition(axisType, d.toFloat())
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
