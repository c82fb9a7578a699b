/*
 * Runs a flash screen cell editor in one of two layouts, chosen by the constructor's mode byte: a
 * per-axis position editor built by inflateContent, or a rotation editor with a pivot, built by
 * bindViews. The untyped fields angleInfo, pivotInfos, watchers, tracks, labelIds and rows hold
 * different types in each layout and are cast back wherever they are read. A caller must therefore
 * build the views of the matching layout first, then call addTextWatchers and attachSeekListeners.
 * Subclasses supply the context, view model and current values through the abstract members.
 * refreshUi and updateProgressFromValue copy those values into the text fields and seek bars, and
 * leave alone any bar the user is dragging.
 */
package unnamed

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.SeekBar

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nordavik.flashlight.R
import com.nordavik.flashlight.service.model.AxisType
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr
import com.nordavik.flashlight.service.model.FlashScreenViewBox

/**
 * Shared editor for the flash screen cell: mode 1 edits the cell position per axis,
 * any other mode edits the rotation angle and its pivot.
 */
abstract class RotationEditorBase(val mode: Byte) {
    /**
     * In the position layout this holds the PairHolder binding from inflateContent; in the
     * rotation layout bindViews stores the angle field's EditTextInfo here.
     */
    @JvmField
    var angleInfo: Any? = null
    /**
     * Per-axis EditTextInfo entries indexed by AxisType ordinal: an Array after inflateContent and
     * a List after bindViews, and each reader casts to the matching one.
     */
    @JvmField
    var pivotInfos: Any? = null
    /**
     * Mode 1 fills this with one TextWatcher per axis in init; bindViews replaces it with the
     * SettingsHolder2 binding, which getRotationBinding casts back.
     */
    var watchers: Any? = null
    /**
     * Seek bar states: a two-level [axis][pivot side] array after inflateContent, read by
     * getAxisTrack, or a flat array indexed by RotationDirection ordinal after bindViews, read by
     * getTrack.
     */
    var tracks: Array<*>? = null
    /**
     * Mode 1: string resource ids of the two axis labels. Other modes: the watcher for the angle
     * field.
     */
    val labelIds: Any
    /**
     * Mode 1: description and icon for each position seek bar, as [axis][side]. Other modes: one
     * text watcher per axis for the pivot fields.
     */
    val rows: Any

    init {
        // Only mode 1 takes the position branch; every other value, 0 included, builds the
        // rotation watchers.
        if (mode == 1.toByte()) {
            // inflateContent reads this by AxisType ordinal, so the entries must follow the enum's
            // order.
            labelIds = arrayOf(
                R.string.canvas_translate_dx_label,
                R.string.canvas_translate_dy_label
            )
            // The outer index is the axis and the inner index the PivotSide ordinal;
            // inflateContent takes descriptionResId and iconResId from each entry to dress the
            // four seek bars.
            rows = arrayOf(
                arrayOf(
                    CellMarginDesc(
                        R.string.flash_screen_cell_position_horizontal_negative_desc,
                        R.drawable.ic_flash_screen_cell_margin_horizontal_negative,
                        3.toByte()
                    ),
                    CellMarginDesc(
                        R.string.flash_screen_cell_position_horizontal_desc,
                        R.drawable.ic_flash_screen_cell_margin_horizontal,
                        3.toByte()
                    )
                ),
                arrayOf(
                    CellMarginDesc(
                        R.string.flash_screen_cell_position_vertical_negative_desc,
                        R.drawable.ic_flash_screen_cell_margin_vertical_negative,
                        3.toByte()
                    ),
                    CellMarginDesc(
                        R.string.flash_screen_cell_position_vertical_desc,
                        R.drawable.ic_flash_screen_cell_margin_vertical,
                        3.toByte()
                    )
                )
            )
            // One watcher per AxisType entry, each given its index and this editor.
            val count = AxisType.entries.size
            val list = arrayOfNulls<TextWatcher>(count)
            for (i in 0 until count) {
                list[i] = AxisTextWatcher4(i, this)
            }
            watchers = list
        } else {
            // Attached to the angle field by addTextWatchers when mode is 0.
            labelIds = DispatchingTextWatcher(this, 11.toByte())
            // One watcher per axis in AxisType order; addTextWatchers picks them by ordinal for
            // the pivot fields.
            rows = AxisType.entries.map { axisType -> TextChangeListener(this, axisType, 3.toByte()) }
        }
    }

    /**
     * Valid only after inflateContent: after bindViews, angleInfo holds an EditTextInfo and this
     * cast throws.
     */
    fun getBinding(): PairHolder {
        return angleInfo as PairHolder
    }

    /**
     * Valid only after bindViews has stored the binding; before that, watchers holds null or the
     * mode 1 watcher array, and the cast fails.
     */
    fun getRotationBinding(): SettingsHolder2 {
        return watchers as SettingsHolder2
    }

    /**
     * Reads the flat tracks array from bindViews, where the direction's ordinal selects the CCW or
     * the CW bar.
     */
    fun getTrack(direction: RotationDirection): SeekBarState2 {
        return (tracks as Array<SeekBarState2>)[direction.ordinal]
    }

    /**
     * Reads the [axis][side] grid from inflateContent; on the flat rotation array this cast fails.
     */
    fun getAxisTrack(
        axisType: AxisType,
        pivotSide: PivotSide
    ): SeekBarState2 {
        return (tracks as Array<Array<SeekBarState2>>)[axisType.ordinal][pivotSide.ordinal]
    }

    /**
     * In refreshUi, getAngleInput gives the text shown in the angle field, getAngle gives its hint
     * and getRotationAngle gives the seek bar position; isInvalid forces both hints to zero.
     */
    abstract fun getContext(): Context
    abstract fun getViewModel(): AttrHolder
    abstract fun getAngleInput(): Float?
    abstract fun getRotationAngle(): Float?
    abstract fun getPivotInput(axisType: AxisType): Double?
    abstract fun getAngle(): Float?
    abstract fun isInvalid(): Boolean
    /**
     * Hint source for each pivot field, while getPivotInput gives the field's text value.
     */
    abstract fun getPivot(axisType: AxisType): Double?
    abstract fun setRotationAngle(value: Float?)
    abstract fun setPivot(axisType: AxisType, value: Double?)
    abstract fun setPivotValue(axisType: AxisType, value: Float?)
    /**
     * bindViews indexes this by RotationDirection ordinal to give each rotation bar its
     * description and thumb icon.
     */
    abstract fun getCellAttrs(): Array<CellMarginDesc>

    /**
     * Builds the position layout. It needs mode 1, because it casts rows to the CellMarginDesc
     * grid. It must run before addTextWatchers, attachSeekListeners or updateProgressFromValue,
     * which read the fields set here.
     */
    fun inflateContent(inflater: LayoutInflater): ConstraintLayout {
        val sides = rows as Array<Array<CellMarginDesc>>
        angleInfo = PairHolder.inflate(inflater)
        val root = getBinding().root as ConstraintLayout

        val editTextInfos = arrayOf(
            EditTextInfo(getBinding().inputLayoutX as TextInputLayout, getBinding().editX as TextInputEditText),
            EditTextInfo(getBinding().inputLayoutY as TextInputLayout, getBinding().editY as TextInputEditText)
        )
        for (pivot in editTextInfos) {
            // An empty field shows a zero value, formatted the same way as real values.
            pivot.editText.hint = 0.0.formatDoubleLong()
        }
        pivotInfos = editTextInfos
        (getBinding().editY as TextInputEditText).setDoneActionListener()
        // Rows follow AxisType ordinal and columns PivotSide ordinal, matching the rows grid and
        // the lookup in getAxisTrack.
        tracks = arrayOf(
            arrayOf(
                SeekBarState2(getBinding().seekBarHorizontalNegative as SeekBar),
                SeekBarState2(getBinding().seekBarHorizontal as SeekBar)
            ),
            arrayOf(
                SeekBarState2(getBinding().seekBarVerticalNegative as SeekBar),
                SeekBarState2(getBinding().seekBarVertical as SeekBar)
            )
        )
        for (axisType in AxisType.entries) {
            for (pivotSide in PivotSide.entries) {
                val track = getAxisTrack(axisType, pivotSide)
                val maxIndex = pivotSide.steps.value.size - 1
                // Progress is an index into the side's steps list: five steps give a max of 4 and
                // progress 0 to 4.
                track.seekBar.max = maxIndex
            }
        }
        for (axisType in AxisType.entries) {
            val i = axisType.ordinal
            // labelIds holds resource ids only in mode 1; in any other mode this cast fails.
            val labelResId = (labelIds as Array<Int>)[i]
            (pivotInfos as Array<EditTextInfo>)[i].inputLayout.setHint(labelResId)
            for (pivotSide in PivotSide.entries) {
                val track = getAxisTrack(axisType, pivotSide)
                val seekBar = track.seekBar
                seekBar.contentDescription = getContext().getString(
                    sides[i][pivotSide.ordinal].descriptionResId
                )
                val iconResId = sides[i][pivotSide.ordinal].iconResId
                seekBar.thumb = getContext().getDrawableCompat(iconResId)
            }
        }
        (getBinding().frame as FrameLayout).visibility = View.INVISIBLE
        return root
    }

    /**
     * Builds the rotation layout from flash_screen_edit_rotation_fragment, stores the binding and
     * the field and bar wrappers, then sets up both rotation bars. It must run before refreshUi,
     * addTextWatchers or attachSeekListeners in rotation mode.
     */
    fun bindViews(inflater: LayoutInflater) {
        // Inflated with no parent; the root stays reachable only through the binding's root field.
        val rootView = inflater.inflate(
            R.layout.flash_screen_edit_rotation_fragment,
            null,
            false
        )
        // missingId moves forward before each lookup, so when the chain breaks it names the first
        // view that was not found, and the exception below reports it.
        var missingId = R.id.angleInputLayout
        val angleInputLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.angleInputLayout)
        if (angleInputLayout != null) {
            missingId = R.id.content_wrapper
            // The scroll view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<ScrollView>(rootView, R.id.content_wrapper) != null) {
                missingId = R.id.pxEdit
                val editX = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.pxEdit)
                if (editX != null) {
                    missingId = R.id.pxInputLayout
                    val inputLayoutX = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.pxInputLayout)
                    if (inputLayoutX != null) {
                        missingId = R.id.pyEdit
                        val editY = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.pyEdit)
                        if (editY != null) {
                            missingId = R.id.pyInputLayout
                            val inputLayoutY = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.pyInputLayout)
                            if (inputLayoutY != null) {
                                missingId = R.id.rotation
                                val rotationEdit = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.rotation)
                                if (rotationEdit != null) {
                                    missingId = R.id.seekBar_ccw
                                    val seekBarCcw = ViewBindings.findChildViewById<SeekBar>(rootView, R.id.seekBar_ccw)
                                    if (seekBarCcw != null) {
                                        missingId = R.id.seekBar_cw
                                        val seekBarCw = ViewBindings.findChildViewById<SeekBar>(rootView, R.id.seekBar_cw)
                                        if (seekBarCw != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
                                            if (toolbar != null) {
                                                val parent = rootView as ConstraintLayout
                                                val holder = SettingsHolder2()
                                                holder.root = parent
                                                holder.angleInputLayout = angleInputLayout
                                                holder.pxEdit = editX
                                                holder.pxInputLayout = inputLayoutX
                                                holder.pyEdit = editY
                                                holder.pyInputLayout = inputLayoutY
                                                holder.rotation = rotationEdit
                                                holder.seekBarCcw = seekBarCcw
                                                holder.seekBarCw = seekBarCw
                                                holder.toolbar = toolbar
                                                // Must be stored before the getRotationBinding calls
                                                // below, which cast this field.
                                                watchers = holder

                                                val angleEdit = getRotationBinding().rotation as TextInputEditText
                                                val angleTextInfo = EditTextInfo(
                                                    getRotationBinding().angleInputLayout as TextInputLayout,
                                                    angleEdit
                                                )
                                                angleEdit.hint = 0.0.formatDoubleLong()
                                                angleInfo = angleTextInfo

                                                // A List here, unlike the Array from inflateContent,
                                                // because addTextWatchers and refreshUi cast it to
                                                // List in rotation mode.
                                                pivotInfos = listOf(
                                                    EditTextInfo(
                                                        getRotationBinding().pxInputLayout as TextInputLayout,
                                                        getRotationBinding().pxEdit as TextInputEditText
                                                    ),
                                                    EditTextInfo(
                                                        getRotationBinding().pyInputLayout as TextInputLayout,
                                                        getRotationBinding().pyEdit as TextInputEditText
                                                    )
                                                )
                                                (getRotationBinding().pyEdit as TextInputEditText).setDoneActionListener()
                                                // getTrack maps ordinal 0 to the CCW bar and ordinal
                                                // 1 to the CW bar, so this order must match
                                                // RotationDirection's entries.
                                                tracks = arrayOf(
                                                    SeekBarState2(getRotationBinding().seekBarCcw as SeekBar),
                                                    SeekBarState2(getRotationBinding().seekBarCw as SeekBar)
                                                )

                                                for (direction in RotationDirection.entries) {
                                                    val track = getTrack(direction)
                                                    // Progress is an index into the direction's steps,
                                                    // capped at its last entry.
                                                    val maxIndex = direction.steps.size - 1
                                                    track.seekBar.max = maxIndex
                                                    val resId = getCellAttrs()[direction.ordinal].descriptionResId
                                                    val seekBar = track.seekBar
                                                    seekBar.contentDescription = getContext().getString(resId)
                                                    val iconResId = getCellAttrs()[direction.ordinal].iconResId
                                                    seekBar.thumb = getContext().getDrawableCompat(iconResId)
                                                }
                                                // Success leaves here; reaching the throw means one
                                                // of the lookups returned null.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name of the first missing view.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * Must follow bindViews or inflateContent. With mode 0, it wires the angle watcher and the
     * per-axis pivot watchers from labelIds and rows. With any other mode, it wires the init
     * watcher array to the position fields.
     */
    fun addTextWatchers() {
        if (mode == 0.toByte()) {
            (angleInfo as EditTextInfo).editText.addTextChangedListener(
                labelIds as DispatchingTextWatcher
            )
            for (axisType in AxisType.entries) {
                val watcher = (rows as ArrayList<*>)[axisType.ordinal] as TextWatcher
                (pivotInfos as List<EditTextInfo>)[axisType.ordinal].editText.addTextChangedListener(watcher)
            }
        } else {
            for (axisType in AxisType.entries) {
                (pivotInfos as Array<EditTextInfo>)[axisType.ordinal].editText.addTextChangedListener(
                    (watchers as Array<TextWatcher>)[axisType.ordinal]
                )
            }
        }
    }

    /**
     * Each listener receives its track plus either a direction, or an axis and a side, so it knows
     * which value it edits.
     */
    fun attachSeekListeners() {
        if (mode == 0.toByte()) {
            for (direction in RotationDirection.entries) {
                val track = getTrack(direction)
                track.seekBar.setOnSeekBarChangeListener(
                    SeekBarListener(direction, this, track, 4.toByte())
                )
            }
        } else {
            for (axisType in AxisType.entries) {
                for (pivotSide in PivotSide.entries) {
                    val track = getAxisTrack(axisType, pivotSide)
                    track.seekBar.setOnSeekBarChangeListener(
                        PivotChangeListener(pivotSide, this, axisType, track, 4.toByte())
                    )
                }
            }
        }
    }

    /**
     * Moves both position bars of one axis to show value, skipping any bar being dragged.
     */
    fun updateProgressFromValue(axisType: AxisType, value: Float) {
        for (pivotSide in PivotSide.entries) {
            val track = getAxisTrack(axisType, pivotSide)
            if (!track.isTracking) {
                // For -12.5 the signum is -1, so only the side whose sign is -1 searches, and the
                // other side keeps index 0; a value of 0 searches on both sides.
                val signum = Math.signum(value).toInt()
                var index = 0
                if (signum == 0 || pivotSide.sign == signum) {
                    val pivotValues = pivotSide.steps.value
                    val span = getViewModel()
                    val mappedValue = value.toDouble()
                    val cellAttr = span.getScreenAttr()
                        .getEffectiveShapeAttr(
                            span.getCell().shape
                        )
                    // Path shapes measure the offset against their view box: 50 on the horizontal
                    // axis with a view box width of 200 gives 0.25. Other shapes convert through
                    // getUnitsPercent.
                    val unitsValue = if (cellAttr is FlashScreenCellShapeAttr.PathAttr) {
                        val dimension = when (axisType) {
                            AxisType.Horizontal -> {
                                val viewBox = cellAttr.viewBox
                                viewBox?.width ?: FlashScreenViewBox.ValueType.Width.default
                            }

                            AxisType.Vertical -> {
                                val viewBox = cellAttr.viewBox
                                viewBox?.height ?: FlashScreenViewBox.ValueType.Height.default
                            }
                        }
                        // A zero or negative size is replaced by 1, which avoids dividing by zero
                        // and leaves the raw value.
                        val denominator = if (dimension > 0f) dimension else 1f
                        mappedValue / denominator
                    } else {
                        span.state.attr.getUnitsPercent(axisType, mappedValue)
                    }
                    // Searches the steps with a ThresholdComparator built from the side and the
                    // converted value, which relies on the steps being sorted the way that
                    // comparator expects.
                    var insertionPoint = pivotValues.binarySearch(
                        comparison = { ThresholdComparator(pivotSide, unitsValue.toFloat(), 8.toByte()).invoke(it) as Int }
                    )
                    // A miss returns minus the insertion point minus one, so -3 becomes 2, the
                    // index of the first step past the value.
                    if (insertionPoint < 0) {
                        insertionPoint = -insertionPoint - 1
                    }
                    index = if (insertionPoint >= 0) insertionPoint else 0
                    val maxIndex = pivotValues.size - 1
                    // A value past the last step gives an insertion point equal to the list size;
                    // with 6 steps, insertion point 6 is clamped to progress 5.
                    if (index > maxIndex) {
                        index = maxIndex
                    }
                }
                // Also runs for the side that did not search, which returns the opposite-sign bar
                // to 0.
                track.seekBar.progress = index
            }
        }
    }

    /**
     * Rotation mode only, after bindViews: copies model values into the angle field, the matching
     * rotation bar and both pivot fields.
     */
    fun refreshUi() {
        // Compared boxed: a Float or Double value never equals this Int
        val zero: Any = 0
        val angleInputValue = getAngleInput()
        val rotationAngle = getAngle()
        // An invalid state or a missing angle shows a hint of 0.
        val resolvedAngle = if (isInvalid()) 0.0f else rotationAngle ?: 0.0f
        (angleInfo as EditTextInfo).editText.hint = resolvedAngle.formatFloatFull()
        with(angleInfo as EditTextInfo) {
            val edit: EditText = editText
            val display = if (angleInputValue != null) {
                angleInputValue.formatFloatFull()
            } else {
                ""
            }
            val layout = inputLayout
            // The text is rewritten only when neither the tag's value nor its parsed value equals
            // the input. A field already showing this value is left untouched, which keeps the
            // user's typing and cursor. With no tag and a null input, tag?.value is null and
            // equals the input, so an empty field that was never set stays as it is.
            val tag = edit.tag as? ValueTag
            if (
                tag?.value != angleInputValue &&
                tag?.parsedValue != angleInputValue &&
                (tag != null || display.length != 0 || angleInputValue != zero)
            ) {
                // The tag is set before setText, so text watchers called during setText already
                // see the new tag.
                edit.tag = ValueTag(angleInputValue, angleInputValue, display)
                edit.setText(display)
                // A value set from the model replaces any old error, which is cleared on the
                // layout if there is one, otherwise on the field.
                if (layout == null) {
                    edit.clearError()
                } else {
                    layout.setErrorIfChanged(null)
                }
            }
        }
        val rotation = getRotationAngle() ?: 0.0f
        // Zero counts as clockwise.
        val direction = if (rotation < 0f) RotationDirection.Ccw else RotationDirection.Cw
        val track = getTrack(direction)
        val values = direction.steps
        if (!track.isTracking) {
            // rem keeps the sign of the dividend, so -450 becomes -90 and 450 becomes 90: one turn
            // at most, on the chosen side.
            var insertionPoint = values.binarySearch(
                comparison = { ThresholdComparator(direction, rotation % 360f, 0.toByte()).invoke(it) as Int }
            )
            if (insertionPoint < 0) {
                insertionPoint = -insertionPoint - 1
            }
            var index = if (insertionPoint >= 0) insertionPoint else 0
            val maxIndex = values.size - 1
            if (index > maxIndex) {
                index = maxIndex
            }
            track.seekBar.progress = index
        }
        // Returns the other bar to 0, so only one direction shows a nonzero position.
        resetTrack(direction)
        for (axisType in AxisType.entries) {
            val pivotValue = getPivotInput(axisType)
            val pivotBase = getPivot(axisType)
            // Same fallback as the angle hint: invalid or missing gives 0.0.
            val resolvedPivot = if (isInvalid()) 0.0 else pivotBase ?: 0.0
            val index = axisType.ordinal
            // After bindViews this is a List; the Array from inflateContent would fail this cast.
            val pivotInfo = (pivotInfos as List<EditTextInfo>)[index]
            pivotInfo.editText.hint = resolvedPivot.formatDoubleLong()
            pivotInfo.apply {
                val edit: EditText = editText
                val display = if (pivotValue != null) {
                    pivotValue.formatDoubleLong()
                } else {
                    ""
                }
                val layout = inputLayout
                val tag = edit.tag as? ValueTag
                // Same rewrite rule as the angle field, applied to the Double pivot value.
                if (
                    tag?.value != pivotValue &&
                    tag?.parsedValue != pivotValue &&
                    (tag != null || display.length != 0 || pivotValue != zero)
                ) {
                    edit.tag = ValueTag(pivotValue, pivotValue, display)
                    edit.setText(display)
                    if (layout == null) {
                        edit.clearError()
                    } else {
                        layout.setErrorIfChanged(null)
                    }
                }
            }
        }
    }

    /**
     * Sets the bar of the opposite direction to 0, unless the user is dragging it.
     */
    fun resetTrack(direction: RotationDirection) {
        val resetRotation = when (direction) {
            RotationDirection.Cw -> RotationDirection.Ccw
            RotationDirection.Ccw -> RotationDirection.Cw
        }
        val track = getTrack(resetRotation)
        if (!track.isTracking) {
            track.seekBar.progress = 0
        }
    }
}
