/*
 * Edits the horizontal and vertical margin percents of the selected cell through two text fields
 * and their seek bars. onCreateView binds the views and builds the lookup arrays, onViewCreated
 * attaches the text watchers, and setupSeekBarListeners attaches the bar listeners. onCreateView
 * must run first, because every other method throws while binding, editTextInfos or marginTracks
 * is still null. updateMarginFields copies model values into the fields and bars. Typed text flows
 * through onMarginTextChanged either to validation or to clearing that axis's margin. Menu actions
 * delegate to the ColorEditView.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellMarginPercents;

import java.util.Iterator;
import java.util.List;

public final class FlashMarginsFragment extends BaseCellEditFragment {
    public static final int ZERO;
    /**
     * Set once in onCreateView; every later read checks it for null and throws rather than going
     * on.
     */
    public RepeatDetailBinding binding;
    /**
     * Indexed by AxisType ordinal, with slot 0 holding the horizontal field and slot 1 the
     * vertical one, so the ordinal order of AxisType must match this layout.
     */
    public EditTextInfo[] editTextInfos;
    /**
     * Indexed first by AxisType ordinal, then by MarginSide ordinal; within each axis, slot 0 is
     * the plain bar and slot 1 the negative bar.
     */
    public SeekBarState2[][] marginTracks;

    /**
     * Attached to the horizontal percent field in onViewCreated; one instance is kept per
     * fragment.
     */
    public final AxisTextWatcher3 horizontalWatcher = new AxisTextWatcher3(this, (byte) 0);

    /**
     * Attached to the vertical percent field in onViewCreated.
     */
    public final AxisTextWatcher3 verticalWatcher = new AxisTextWatcher3(this, (byte) 1);

    static {
        ZERO = 0;
    }

    /**
     * Each menu build reads enabled state and visibility from the ColorEditView. The swap item is
     * hidden rather than disabled when swapping is unavailable.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu) {
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_margins,
                getColorEditView().getCanClearMargins(), null);

        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_margins,
                getColorEditView().getCanSwapMargins(), null);

        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_margins_cells,
                getColorEditView().getHasSplit(), null);

        // The overrides item is shown only when canSelectOverrides holds, and is enabled only if a
        // margin override exists.
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_margins_overrides,
                canSelectOverrides(), null);

        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_margins_overrides,
                getColorEditView().getHasMarginOverride(), null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Each handled item returns true to mark the selection as consumed.
        if (itemId == R.id.action_clear_margins) {
            getColorEditView().clearSelectedMargins();
            return true;
        }
        if (itemId == R.id.action_swap_margins) {
            getColorEditView().swapMargins();
            return true;
        }
        if (itemId == R.id.action_select_margins_overrides) {
            getColorEditView().selectCellsWithMarginPercents();
            return true;
        }
        // Any id not matched by this point is not one of this page's items, so returning false
        // lets other handlers take it.
        if (itemId != R.id.action_select_margins_cells) {
            return false;
        }
        ColorEditView colorEditView = getColorEditView();
        // The effective margins of the currently selected cell are captured now and handed,
        // together with the view, to the selection callback.
        FlashScreenCellMarginPercents effectiveMarginPercents = getModel().getEffectiveMarginPercents(getSelectedCellKey());
        colorEditView.selectCells(
                new ColorEditCallback(effectiveMarginPercents, colorEditView, (byte) 14));
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the root ConstraintLayout is what this
        // method returns.
        View inflate = inflater.inflate(R.layout.flash_screen_edit_detail_margins_fragment, (ViewGroup) null, false);
        // i always holds the id being looked up, so when a lookup yields null the failure message
        // below names that exact view. For example, a missing vertical bar reports the resource
        // name of R.id.margin_vertical.
        int i = R.id.content_wrapper;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.content_wrapper);
        if (scrollView != null) {
            i = R.id.horizontalInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.horizontalInputLayout);
            if (textInputLayout != null) {
                i = R.id.horizontalPercent;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.horizontalPercent);
                if (textInputEditText != null) {
                    i = R.id.margin_horizontal;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.margin_horizontal);
                    if (seekBar != null) {
                        i = R.id.margin_horizontal_negative;
                        SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.margin_horizontal_negative);
                        if (seekBar2 != null) {
                            i = R.id.margin_vertical;
                            SeekBar seekBar3 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.margin_vertical);
                            if (seekBar3 != null) {
                                i = R.id.margin_vertical_negative;
                                SeekBar seekBar4 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.margin_vertical_negative);
                                if (seekBar4 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.verticalInputLayout;
                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.verticalInputLayout);
                                        if (textInputLayout2 != null) {
                                            i = R.id.verticalPercent;
                                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.verticalPercent);
                                            if (textInputEditText2 != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element must be one.
                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                this.binding = new RepeatDetailBinding(root, textInputLayout, textInputEditText, seekBar, seekBar2, seekBar3, seekBar4, toolbar, textInputLayout2, textInputEditText2);
                                                EditTextInfo[] editTextInfoArr = new EditTextInfo[2];
                                                RepeatDetailBinding repeatDetailBinding = this.binding;
                                                // throwUninitialized is followed by throw null, so
                                                // an exception results even if that call returns;
                                                // the same guard repeats on each binding read.
                                                if (repeatDetailBinding == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                // Publishes the bound toolbar through the inherited
                                                // toolbar field.
                                                this.toolbar = (Toolbar) repeatDetailBinding.toolbar;
                                                TextInputLayout horizontalInputLayout = (TextInputLayout) repeatDetailBinding.horizontalInputLayout;
                                                RepeatDetailBinding repeatDetailBinding2 = this.binding;
                                                if (repeatDetailBinding2 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                TextInputEditText horizontalPercent = (TextInputEditText) repeatDetailBinding2.horizontalPercent;
                                                editTextInfoArr[0] = new EditTextInfo(horizontalInputLayout, horizontalPercent);
                                                RepeatDetailBinding repeatDetailBinding3 = this.binding;
                                                if (repeatDetailBinding3 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                TextInputLayout verticalInputLayout = (TextInputLayout) repeatDetailBinding3.verticalInputLayout;
                                                RepeatDetailBinding repeatDetailBinding4 = this.binding;
                                                if (repeatDetailBinding4 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                TextInputEditText verticalPercent = (TextInputEditText) repeatDetailBinding4.verticalPercent;
                                                editTextInfoArr[1] = new EditTextInfo(verticalInputLayout, verticalPercent);
                                                // Both fields show the formatted value of 0.0 as a
                                                // hint, so an empty field still displays zero.
                                                for (int i2 = 0; i2 < 2; i2++) {
                                                    EditTextInfo editTextInfo = editTextInfoArr[i2];
                                                    String formatDoubleLong = EditTextValidator.formatDoubleLong(0.0d);
                                                    editTextInfo.editText.setHint(formatDoubleLong);
                                                }
                                                this.editTextInfos = editTextInfoArr;
                                                RepeatDetailBinding repeatDetailBinding5 = this.binding;
                                                if (repeatDetailBinding5 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                TextInputEditText verticalPercent2 = (TextInputEditText) repeatDetailBinding5.verticalPercent;
                                                // Only the vertical field, the second of the two
                                                // inputs, gets the done-action handling.
                                                EditTextValidator.setDoneActionListener(verticalPercent2);
                                                SeekBarState2[][] seekBarStateArr = new SeekBarState2[2][];
                                                SeekBarState2[] seekBarStateArr2 = new SeekBarState2[2];
                                                RepeatDetailBinding repeatDetailBinding6 = this.binding;
                                                if (repeatDetailBinding6 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                SeekBar marginHorizontal = (SeekBar) repeatDetailBinding6.marginHorizontal;
                                                seekBarStateArr2[0] = new SeekBarState2(marginHorizontal);
                                                RepeatDetailBinding repeatDetailBinding7 = this.binding;
                                                if (repeatDetailBinding7 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                SeekBar marginHorizontalNegative = (SeekBar) repeatDetailBinding7.marginHorizontalNegative;
                                                seekBarStateArr2[1] = new SeekBarState2(marginHorizontalNegative);
                                                seekBarStateArr[0] = seekBarStateArr2;
                                                SeekBarState2[] seekBarStateArr3 = new SeekBarState2[2];
                                                RepeatDetailBinding repeatDetailBinding8 = this.binding;
                                                if (repeatDetailBinding8 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                SeekBar marginVertical = (SeekBar) repeatDetailBinding8.marginVertical;
                                                seekBarStateArr3[0] = new SeekBarState2(marginVertical);
                                                RepeatDetailBinding repeatDetailBinding9 = this.binding;
                                                if (repeatDetailBinding9 == null) {
                                                    Preconditions2.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                SeekBar marginVerticalNegative = (SeekBar) repeatDetailBinding9.marginVerticalNegative;
                                                seekBarStateArr3[1] = new SeekBarState2(marginVerticalNegative);
                                                seekBarStateArr[1] = seekBarStateArr3;
                                                this.marginTracks = seekBarStateArr;
                                                // For every axis and side, the bar's max is the
                                                // side's value count minus one, so progress is an
                                                // index into that list. A side with 5 values gets
                                                // max 4, the same upper bound that
                                                // updateMarginFields clamps to.
                                                Iterator it = AxisType.getEntries().iterator();
                                                while (it.hasNext()) {
                                                    AxisType axisType = (AxisType) it.next();
                                                    Iterator it2 = MarginSide.ENTRIES.iterator();
                                                    while (it2.hasNext()) {
                                                        MarginSide marginSide = (MarginSide) it2.next();
                                                        getMarginTrack(axisType, marginSide).seekBar.setMax(((List) marginSide.values.getValue()).size() - 1);
                                                    }
                                                }
                                                // Defaults are applied only on a fresh creation, so
                                                // values carried in saved state are not replaced.
                                                if (savedInstanceState == null) {
                                                    initDefaults();
                                                }
                                                return root;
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
        // Reached only when a lookup above returned null; i names the id of the missing view.
        Failures.raise("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * For each axis, syncs the text field and then every bar of that axis with the model's margin
     * for the given cell.
     */
    @Override
    public final void updateMarginFields(FlashScreenCellKey cellKey) {
        for (AxisType axisType : (Iterable<AxisType>) AxisType.getEntries()) {
            // A null percent means the axis has no margin: the field gets empty text and the bars
            // are placed as for 0.
            Float marginPercent = getModel().getMarginPercent(cellKey, axisType);
            EditTextInfo[] editTextInfoArr = this.editTextInfos;
            if (editTextInfoArr == null) {
                Preconditions2.throwUninitialized("editTextInfos");
                throw null;
            }
            EditTextInfo editTextInfo = editTextInfoArr[axisType.ordinal()];
            EditText editText = editTextInfo.editText;
            String formatPercent = marginPercent != null ? EditTextValidator.formatPercent(marginPercent.floatValue()) : "";
            TextInputLayout textInputLayout = editTextInfo.layout;
            // A tag that is not a ValueTag counts as no tag at all.
            Object tag = editText.getTag();
            ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
            // The text is rewritten only when the model value differs from both the tag's percent
            // and its previousPercent, so a matching value already in the field is left alone. The
            // last clause also skips an untagged field whose text would be empty while the value
            // compares equal to 0.
            if (!Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.percent : null, marginPercent) && !Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.previousPercent : null, marginPercent) && (cornerRadiusTag != null || formatPercent.length() != 0 || !Preconditions2.areEqual(marginPercent, 0))) {
                EditTextUtils.updateEditText(
                        marginPercent, marginPercent, formatPercent, editText, formatPercent);
                // After a rewrite, any error is cleared on the layout when there is one, otherwise
                // on the field itself.
                if (textInputLayout == null) {
                    EditTextValidator.clearError(editText);
                } else {
                    EditTextValidator.setErrorIfChanged(textInputLayout, null);
                }
            }
            float floatValue = marginPercent != null ? marginPercent.floatValue() : 0.0f;
            Iterator it = MarginSide.ENTRIES.iterator();
            while (it.hasNext()) {
                MarginSide marginSide = (MarginSide) it.next();
                SeekBarState2 marginTrack = getMarginTrack(axisType, marginSide);
                // A bar whose isTracking flag is set keeps its current position and is not
                // repositioned here.
                if (!marginTrack.isTracking) {
                    // A nonzero value whose sign differs from the side's sign sends that bar to 0.
                    // For example, -5 has sign -1, so a side with sign 1 resets to 0 and only the
                    // matching side is searched. A value of 0 searches both sides.
                    int sign = (int) Math.signum(floatValue);
                    int i;
                    if (sign != 0 && marginSide.sign != sign) {
                        i = 0;
                    } else {
                        List list = (List) marginSide.values.getValue();
                        int binarySearch = CollectionOpsKt.binarySearch(list, 0, new ThresholdComparator(
                                marginSide, floatValue, (byte) 2
                        ), 3);
                        // A negative search result encodes an insertion point as -(point)-1, so -3
                        // becomes 2.
                        if (binarySearch < 0) {
                            binarySearch = (-binarySearch) - 1;
                        }
                        // The index is clamped to 0..size-1, the bar's max; with 3 values, an
                        // insertion point of 3 becomes 2.
                        if (binarySearch < 0) {
                            i = 0;
                        } else {
                            int size = list.size() - 1;
                            i = binarySearch > size ? size : binarySearch;
                        }
                    }
                    // Progress is the index into the side's value list.
                    marginTrack.seekBar.setProgress(i);
                }
            }
        }
    }

    /**
     * Looks up the bar state by axis ordinal, then side ordinal; it throws if onCreateView has not
     * yet built marginTracks.
     */
    public final SeekBarState2 getMarginTrack(AxisType axisType, MarginSide marginSide) {
        SeekBarState2[][] seekBarStateArr = this.marginTracks;
        if (seekBarStateArr != null) {
            return seekBarStateArr[axisType.ordinal()][marginSide.ordinal()];
        }
        Preconditions2.throwUninitialized("marginTracks");
        throw null;
    }

    /**
     * Non-empty text goes to float validation, with a callback that carries this fragment and the
     * axis. Empty text clears that axis's margin.
     */
    public final void onMarginTextChanged(AxisType axisType, Editable editable) {
        EditTextInfo[] editTextInfoArr = this.editTextInfos;
        if (editTextInfoArr == null) {
            Preconditions2.throwUninitialized("editTextInfos");
            throw null;
        }
        EditTextInfo editTextInfo = editTextInfoArr[axisType.ordinal()];
        if (EditTextUtils.getLength(editable) != 0) {
            EditTextValidator.bindFloatValidation(
                    editTextInfo.editText, editable, editTextInfo.layout, new ColorEditCallback(this, axisType, (byte) 16));
            return;
        }
        EditText editText = editTextInfo.editText;
        Object tag = editText.getTag();
        ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
        // An empty field that already matches the tag's stored text and shows no error needs
        // nothing further.
        if (EditTextUtils.isSameText(editable, cornerRadiusTag != null ? cornerRadiusTag.text : null) && editTextInfo.layout.getError() == null) {
            return;
        }
        // Otherwise the cursor and tag state are reset, the info is cleared, and
        // setSelectedMarginPercent receives null for this axis rather than 0.
        EditTextValidator.moveCursorToEnd(editText);
        EditTextValidator.resetTagState(editText);
        editTextInfo.clear();
        getColorEditView().setSelectedMarginPercent(axisType, null);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Each watcher goes to the field of its own axis; both need the binding built in
        // onCreateView.
        super.onViewCreated(savedInstanceState);
        RepeatDetailBinding repeatDetailBinding = this.binding;
        if (repeatDetailBinding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((TextInputEditText) repeatDetailBinding.horizontalPercent)
                .addTextChangedListener(horizontalWatcher);

        RepeatDetailBinding repeatDetailBinding2 = this.binding;
        if (repeatDetailBinding2 == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((TextInputEditText) repeatDetailBinding2.verticalPercent)
                .addTextChangedListener(verticalWatcher);
    }

    /**
     * Gives every bar its own listener carrying the side, this fragment, the axis and the bar
     * state, so one listener type serves all the bars.
     */
    @Override
    public final void setupSeekBarListeners() {
        for (AxisType axisType : (Iterable<AxisType>) AxisType.getEntries()) {
            Iterator it = MarginSide.ENTRIES.iterator();
            while (it.hasNext()) {
                MarginSide marginSide = (MarginSide) it.next();
                SeekBarState2 marginTrack = getMarginTrack(axisType, marginSide);
                marginTrack.seekBar.setOnSeekBarChangeListener(
                        new PivotChangeListener(marginSide, this, axisType, marginTrack, (byte) 0));
            }
        }
    }

    @Override
    public final Integer getMenuResId() {
        // The menu whose items onCreateOptionsMenu and onOptionsItemSelected handle.
        return Integer.valueOf(R.menu.menu_flash_screen_edit_detail_margins);
    }

    /** View binding of flash_screen_edit_detail_margins_fragment (this page's own, not the app component). */
    public static final class RepeatDetailBinding {
        /**
         * Fields are typed Object, so onCreateView casts each one back to its view type when
         * reading it.
         */
        public final Object root;
        public final Object horizontalInputLayout;
        public final Object horizontalPercent;
        public final Object marginHorizontal;
        public final Object marginHorizontalNegative;
        public final Object marginVertical;
        public final Object marginVerticalNegative;
        public final Object toolbar;
        public final Object verticalInputLayout;
        public final Object verticalPercent;

        /**
         * Only stores the views in the order onCreateView passes them; no lookup happens here.
         */
        public RepeatDetailBinding(Object root, Object horizontalInputLayout, Object horizontalPercent,
                Object marginHorizontal, Object marginHorizontalNegative, Object marginVertical,
                Object marginVerticalNegative, Object toolbar, Object verticalInputLayout, Object verticalPercent) {
            this.root = root;
            this.horizontalInputLayout = horizontalInputLayout;
            this.horizontalPercent = horizontalPercent;
            this.marginHorizontal = marginHorizontal;
            this.marginHorizontalNegative = marginHorizontalNegative;
            this.marginVertical = marginVertical;
            this.marginVerticalNegative = marginVerticalNegative;
            this.toolbar = toolbar;
            this.verticalInputLayout = verticalInputLayout;
            this.verticalPercent = verticalPercent;
        }
    }
}
