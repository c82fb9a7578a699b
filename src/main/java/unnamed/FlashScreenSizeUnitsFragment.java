/*
 * Edits the width and height of the current flash-screen selection through a text field and seek
 * bar per AxisType, plus a lock that ties both axes to one typed size. onCreateView binds the
 * layout, builds per-axis arrays indexed by AxisType ordinal, sizes every seek bar from the
 * sizeSteps list and wires the two lock icons. initListeners and onViewStateRestored then attach
 * the seek bar listeners and text watchers. Typed text flows through onEditTextChanged into
 * applySizeValue, which converts sizes to percents via the screen's FlashScreenAttr and pushes
 * them into the ColorEditView. bindCellSizes goes the other way, refreshing fields, hints, seek
 * bar positions and the lock from the model for one cell.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellSizePercents;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import java.util.List;

public final class FlashScreenSizeUnitsFragment extends BaseCellEditFragment {
    /**
     * Set only in onCreateView; every later read checks it and throws through
     * Preconditions2.throwUninitialized when it is still null.
     */
    public RepeatDetailBinding binding;
    /**
     * Lazily built list of step values. Each seek bar's progress is an index into this list, so a
     * bar's maximum is the list size minus one.
     */
    public final LazyValue sizeSteps = new LazyValue(new ByteConfig((byte) 8));
    /**
     * Indexed by AxisType ordinal; onCreateView stores the width entry at index 0 and height at
     * index 1, so that order must match the enum's declaration order.
     */
    public EditTextInfo[] editTextInfos;
    /**
     * Attached to the height field in onViewStateRestored; its width counterpart on the next line
     * is attached to the width field there too.
     */
    public final SizeTextWatcher heightWatcher = new SizeTextWatcher(this, (byte) 1);
    public final SizeTextWatcher widthWatcher = new SizeTextWatcher(this, (byte) 0);
    /**
     * Indexed by AxisType ordinal, with the same width-then-height order as editTextInfos.
     */
    public SeekBarState2[] sizeTracks;
    public static final int FIRST_INDEX = 0;
    /**
     * Holds the locked flag, whether it was set by hand, and the two lock icons. When locked,
     * applySizeValue copies a typed size onto the other axis, and bindCellSizes re-derives the
     * flag only while it was not set by hand.
     */
    public final LockState sizeLock = new LockState();

    @Override
    @Nullable
    public final Integer getMenuResId() {
        return Integer.valueOf(R.menu.menu_flash_screen_edit_detail_size_units);
    }

    /**
     * Returns true for each of the four size actions and false for any other id, leaving that item
     * to other handlers. Selecting size cells reads the selected cell's effective percents and
     * asks the view to select cells matching them through a ColorEditCallback.
     */
    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_clear_size) {
            getColorEditView().clearSelectionSize();
            return true;
        } else if (itemId == R.id.action_swap_sizes) {
            getColorEditView().swapSizes2();
            return true;
        } else if (itemId == R.id.action_select_size_overrides) {
            getColorEditView().selectSizeOverrideCells();
            return true;
        } else if (itemId != R.id.action_select_size_cells) {
            return false;
        } else {
            ColorEditView colorEditView = getColorEditView();
            FlashScreenCellSizePercents effectiveSizePercents = getFlashScreen().getEffectiveSizePercents(getSelectedCellKey());
            colorEditView.selectCellsMatching(new ColorEditCallback(effectiveSizePercents, colorEditView, (byte) 11));
            return true;
        }
    }

    /**
     * Swap and select-overrides change visibility while the other actions change enabled state.
     * Select-overrides is shown only when canSelectCells() holds, and enabled only when the view
     * reports a size override.
     */
    @Override
    public final void onPrepareMenu(@NonNull Menu menu) {
        MenuHelper.setItemEnabled(menu, R.id.action_clear_size, getColorEditView().getCanClearSize(), null);
        MenuHelper.setItemVisible(menu, R.id.action_swap_sizes, getColorEditView().getCanSwapSizes(), null);
        MenuHelper.setItemEnabled(menu, R.id.action_select_size_cells, getColorEditView().getHasSplit(), null);
        MenuHelper.setItemVisible(menu, R.id.action_select_size_overrides, canSelectCells(), null);
        MenuHelper.setItemEnabled(menu, R.id.action_select_size_overrides, getColorEditView().getHasSizeOverride(), null);
    }

    /**
     * Inflates without attaching to the parent and checks each required child in turn. The id
     * being checked is stored in i before each lookup, so a missing view is reported by that id.
     * On success, the root ConstraintLayout is returned to the host.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        int index = 0;
        View inflate = layoutInflater.inflate(R.layout.flash_screen_edit_detail_size_units_fragment, null, false);
        int i = R.id.content_wrapper;
        if (((ScrollView) ViewFinder.findChildViewById(inflate, R.id.content_wrapper)) != null) {
            i = R.id.heightInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(inflate, R.id.heightInputLayout);
            if (textInputLayout != null) {
                i = R.id.heightPercent;
                TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildViewById(inflate, R.id.heightPercent);
                if (textInputEditText != null) {
                    i = R.id.heightSeekbar;
                    SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(inflate, R.id.heightSeekbar);
                    if (seekBar != null) {
                        i = R.id.sizeLockWrapper;
                        if (((FrameLayout) ViewFinder.findChildViewById(inflate, R.id.sizeLockWrapper)) != null) {
                            i = R.id.sizeLocked;
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.sizeLocked);
                            if (imageView != null) {
                                i = R.id.sizeUnlocked;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.sizeUnlocked);
                                if (imageView2 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(inflate, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.widthInputLayout;
                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewFinder.findChildViewById(inflate, R.id.widthInputLayout);
                                        if (textInputLayout2 != null) {
                                            i = R.id.widthPercent;
                                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildViewById(inflate, R.id.widthPercent);
                                            if (textInputEditText2 != null) {
                                                i = R.id.widthSeekbar;
                                                SeekBar seekBar2 = (SeekBar) ViewFinder.findChildViewById(inflate, R.id.widthSeekbar);
                                                if (seekBar2 != null) {
                                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                                    // The binding fields are typed Object, so every read
                                                    // below casts back to the widget type that was
                                                    // passed in here.
                                                    this.binding = new RepeatDetailBinding(root, textInputLayout, textInputEditText, seekBar, imageView, imageView2, toolbar, textInputLayout2, textInputEditText2, seekBar2);
                                                    RepeatDetailBinding repeatDetailBinding = this.binding;
                                                    if (repeatDetailBinding == null) {
                                                        Preconditions2.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    this.toolbar = (Toolbar) repeatDetailBinding.toolbar;
                                                    TextInputLayout textInputLayout3 = (TextInputLayout) repeatDetailBinding.widthInputLayout;
                                                    EditTextInfo widthInfo = new EditTextInfo(textInputLayout3, (TextInputEditText) repeatDetailBinding.widthPercent);
                                                    RepeatDetailBinding repeatDetailBinding2 = this.binding;
                                                    if (repeatDetailBinding2 == null) {
                                                        Preconditions2.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    EditTextInfo[] editTextInfoArr = {widthInfo, new EditTextInfo((TextInputLayout) repeatDetailBinding2.heightInputLayout, (TextInputEditText) repeatDetailBinding2.heightPercent)};
                                                    for (; index < 2; index++) {
                                                    }
                                                    this.editTextInfos = editTextInfoArr;
                                                    RepeatDetailBinding repeatDetailBinding3 = this.binding;
                                                    if (repeatDetailBinding3 == null) {
                                                        Preconditions2.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    EditTextValidator.setDoneActionListener((TextInputEditText) repeatDetailBinding3.widthPercent);
                                                    RepeatDetailBinding repeatDetailBinding4 = this.binding;
                                                    if (repeatDetailBinding4 == null) {
                                                        Preconditions2.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    SeekBar seekBar3 = (SeekBar) repeatDetailBinding4.widthSeekbar;
                                                    SeekBarState2 seekBarState2 = new SeekBarState2(seekBar3);
                                                    RepeatDetailBinding repeatDetailBinding5 = this.binding;
                                                    if (repeatDetailBinding5 == null) {
                                                        Preconditions2.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    SeekBar seekBar4 = (SeekBar) repeatDetailBinding5.heightSeekbar;
                                                    this.sizeTracks = new SeekBarState2[]{seekBarState2, new SeekBarState2(seekBar4)};
                                                    // Every bar spans the step indices 0 to size-1; for
                                                    // example, a step list of 21 entries gives
                                                    // setMax(20).
                                                    Iterator it = AxisType.getEntries().iterator();
                                                    while (it.hasNext()) {
                                                        AxisType axisType = (AxisType) it.next();
                                                        SeekBarState2[] seekBarState2Arr = this.sizeTracks;
                                                        if (seekBarState2Arr == null) {
                                                            Preconditions2.throwUninitialized("sizeTracks");
                                                            throw null;
                                                        }
                                                        seekBarState2Arr[axisType.ordinal()].seekBar.setMax(((List) this.sizeSteps.getValue()).size() - 1);
                                                    }
                                                    RepeatDetailBinding repeatDetailBinding6 = this.binding;
                                                    if (repeatDetailBinding6 == null) {
                                                        Preconditions2.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    // LockOption ordinals index this array, so the
                                                    // enum's first entry is wired to the unlocked icon
                                                    // and its second to the locked icon.
                                                    ImageView[] lockViews = {(ImageView) repeatDetailBinding6.sizeUnlocked, (ImageView) repeatDetailBinding6.sizeLocked};
                                                    this.sizeLock.views = lockViews;
                                                    EnumEntries lockModes = LockOption.entries;
                                                    Iterator arcTypeValues = lockModes.iterator();
                                                    while (arcTypeValues.hasNext()) {
                                                        LockOption lockMode = (LockOption) arcTypeValues.next();
                                                        lockViews[lockMode.ordinal()].setOnClickListener(new ActionClickListener(this, lockMode, (byte) 2));
                                                    }
                                                    // The views are filled from the model only on a
                                                    // fresh creation; with saved state, the restored
                                                    // views are left as they are.
                                                    if (bundle == null) {
                                                        refreshViews();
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
        }
        // Reached only when a lookup returned null; i still holds that view's id for the message.
        String str = "Missing required view with ID: ";
        ErrorLog.fail(str.concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Non-empty text is parsed by the field's validator, and a null parse leaves the model
     * untouched. Empty text clears that axis only when it differs from the text stored in the
     * field's ValueTag or the layout shows an error, so an empty field that already matches its
     * tag does nothing. Both paths pass true, so the lock mirror applies.
     */
    public final void onEditTextChanged(@NonNull AxisType axisType, @Nullable Editable editable) {
        EditTextInfo[] editTextInfoArr = this.editTextInfos;
        if (editTextInfoArr == null) {
            Preconditions2.throwUninitialized("editTextInfos");
            throw null;
        }
        EditTextInfo editTextInfo2 = editTextInfoArr[axisType.ordinal()];
        if (EditTextUtils.lengthOf(editable) != 0) {
            Number number = EditTextValidator.parseNumber(editTextInfo2, editable);
            if (number != null) {
                applySizeValue(axisType, number.floatValue(), true);
            }
            return;
        }
        EditText editText = editTextInfo2.editText;
        Object tag = editText.getTag();
        ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
        if (!EditTextUtils.contentEquals(editable, cornerRadiusTag != null ? cornerRadiusTag.text : null)
                || editTextInfo2.inputLayout.getError() != null) {
            EditTextValidator.markCleared(editText);
            EditTextValidator.refreshState(editText);
            editTextInfo2.reset();
            applySizeValue(axisType, (Float) null, true);
        }
    }

    /**
     * A null value removes this axis's size from the selection and unlocks. Otherwise the size
     * becomes a percent for this axis. When the lock is on and z is true, the other axis gets its
     * own getSizePercent result for the same typed size rather than a copy of the first percent.
     */
    public final void applySizeValue(AxisType axisType, Float f, boolean z) {
        LockState lockState = this.sizeLock;
        if (f == null) {
            getColorEditView().setSelectionSizePercent(axisType, (Float) null);
            lockState.setLocked(false);
            return;
        }
        FlashScreenAttr attributes = getEditViewModel().flashScreenList.getAttr();
        float percentUnit = attributes.getSizePercent(axisType, f);
        boolean isLocked = lockState.locked;
        getColorEditView().setSelectionSizePercent(axisType, Float.valueOf(percentUnit));
        if (isLocked && z) {
            AxisType other = axisType.getOther();
            percentUnit = attributes.getSizePercent(other, f);
            getColorEditView().setSelectionSizePercent(other, Float.valueOf(percentUnit));
        }
    }

    /**
     * Binds one SeekBarListener per axis to that axis's SeekBarState2; sizeTracks must already
     * have been built by onCreateView.
     */
    @Override
    public final void initListeners() {
        for (AxisType axisType : AxisType.getEntries()) {
            SeekBarState2[] seekBarState2Arr = this.sizeTracks;
            if (seekBarState2Arr == null) {
                Preconditions2.throwUninitialized("sizeTracks");
                throw null;
            }
            SeekBarState2 seekBarState2 = seekBarState2Arr[axisType.ordinal()];
            seekBarState2.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, axisType, seekBarState2, (byte) 1));
        }
    }

    /**
     * Runs after the fragment's view hierarchy state has been restored, so restored text is
     * already in the fields when the watchers are attached and does not pass through
     * onEditTextChanged.
     */
    @Override
    public final void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        RepeatDetailBinding repeatDetailBinding = this.binding;
        if (repeatDetailBinding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((TextInputEditText) repeatDetailBinding.heightPercent).addTextChangedListener(this.heightWatcher);
        RepeatDetailBinding repeatDetailBinding2 = this.binding;
        if (repeatDetailBinding2 == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((TextInputEditText) repeatDetailBinding2.widthPercent).addTextChangedListener(this.widthWatcher);
    }

    /**
     * For each axis, shows the cell's own size in the text field or, without an override, the
     * nominal size as a hint over an emptied field. It then moves the seek bar to the matching
     * step. Finally, unless the lock was set by hand, it locks only when the effective width and
     * height give equal sizes.
     */
    @Override
    public final void bindCellSizes(@NonNull FlashScreenCellKey flashScreenCellKey) {
        FlashScreenCellSizePercents nominalSizePercents = getFlashScreen().getNominalSizePercents(flashScreenCellKey);
        for (AxisType axisType2 : AxisType.getEntries()) {
            Float sizePercent = getFlashScreen().getSizePercent(flashScreenCellKey, axisType2);
            FlashScreenAttr attr = getEditViewModel().flashScreenList.getAttr();
            // The size shown is computed from the cell's override percent when there is one, else
            // from the nominal percent for that axis.
            Float size = attr.getSize(axisType2, sizePercent != null ? sizePercent.floatValue() : nominalSizePercents.get(axisType2).floatValue());
            EditTextInfo[] editTextInfoArr = this.editTextInfos;
            if (editTextInfoArr == null) {
                Preconditions2.throwUninitialized("editTextInfos");
                throw null;
            }
            EditTextInfo editTextInfo2 = editTextInfoArr[axisType2.ordinal()];
            String str = "";
            // Without an override, the hint shows the formatted size, and the field is emptied and
            // its error cleared only when its tag holds both a non-null value and a non-null raw
            // value. An untagged field reads both as null and keeps its text.
            if (sizePercent == null) {
                editTextInfo2.editText.setHint(size != null ? EditTextValidator.formatSize(size.floatValue()) : null);
                EditText editText = editTextInfo2.editText;
                TextInputLayout textInputLayout = editTextInfo2.inputLayout;
                Object tag = editText.getTag();
                ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                if (!Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.value : null, null)
                        && !Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.rawValue : null, null)) {
                    editText.setTag(new ValueTag(null, null, ""));
                    editText.setText("");
                    if (textInputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setError(textInputLayout, null);
                    }
                }
            } else {
                EditText editText2 = editTextInfo2.editText;
                String p;
                if (size != null) {
                    p = EditTextValidator.formatSize(size.floatValue());
                } else {
                    p = str;
                }
                TextInputLayout textInputLayout2 = editTextInfo2.inputLayout;
                Object tag2 = editText2.getTag();
                ValueTag cornerRadiusTag2 = tag2 instanceof ValueTag ? (ValueTag) tag2 : null;
                // The field is rewritten, and its error cleared, only when the size matches
                // neither the tag's value nor its raw value, with an extra guard for an untagged
                // field. Rebinding an unchanged size therefore leaves the text as it is.
                if (!Preconditions2.areEqual(cornerRadiusTag2 != null ? cornerRadiusTag2.value : null, size)
                        && !Preconditions2.areEqual(cornerRadiusTag2 != null ? cornerRadiusTag2.rawValue : null, size)
                        && (cornerRadiusTag2 != null || p.length() != 0 || !Preconditions2.areEqual(size, 0))) {
                    EditTextUtils.applyValue(size, size, p, editText2, p);
                    if (textInputLayout2 == null) {
                        EditTextValidator.clearError(editText2);
                    } else {
                        EditTextValidator.setError(textInputLayout2, null);
                    }
                }
            }
            float progressPercent;
            // The seek bar follows the override percent when present, otherwise the nominal
            // percent, matching the size chosen for the text.
            if (sizePercent != null) {
                progressPercent = sizePercent;
            } else {
                progressPercent = nominalSizePercents.get(axisType2);
            }
            SeekBarState2[] seekBarState2Arr = this.sizeTracks;
            if (seekBarState2Arr == null) {
                Preconditions2.throwUninitialized("sizeTracks");
                throw null;
            }
            SeekBarState2 seekBarState22 = seekBarState2Arr[axisType2.ordinal()];
            // Skipped while isTracking is set, so a bar being dragged keeps its position.
            if (!seekBarState22.isTracking) {
                LazyValue lazyValue = this.sizeSteps;
                int i2 = CollectionOpsKt.binarySearch((List) lazyValue.getValue(), 0, new ThresholdComparator2(progressPercent, (byte) 3), 3);
                // A negative result encodes the insertion point
                if (i2 < 0) {
                    // -i2 - 1 recovers the insertion point; for example, -4 becomes 3.
                    i2 = -i2 - 1;
                }
                int i = 0;
                if (i2 >= 0) {
                    i = i2;
                }
                // Clamps to the last step index, so an insertion point past the end, such as 21 in
                // a 21-entry list, becomes 20; the check above keeps the lower bound at 0.
                int lastIndex = CollectionOpsKt.lastIndex((List) lazyValue.getValue());
                if (i > lastIndex) {
                    i = lastIndex;
                }
                seekBarState22.seekBar.setProgress(i);
            }
        }
        LockState lockState = this.sizeLock;
        // Auto-locks when the effective width and height convert to sizes within 0.0005, and
        // unlocks when either size is null or they differ more. For example, 12.0003 and 12.0
        // lock, while 12.001 and 12.0 do not.
        if (!lockState.manuallySet) {
            FlashScreenCellKey cellKey = getSelectedCellKey();
            FlashScreenCellSizePercents effectiveSizePercents = getFlashScreen().getEffectiveSizePercents(cellKey);
            Float size2 = getEditViewModel().flashScreenList.getAttr().getSize(AxisType.Horizontal, effectiveSizePercents.getWidthPercent());
            Float size3 = getEditViewModel().flashScreenList.getAttr().getSize(AxisType.Vertical, effectiveSizePercents.getHeightPercent());

            boolean z3 = false;
            if (size2 != null) {
                if (size3 != null && Math.abs(size2.floatValue() - size3.floatValue()) < 0.0005) {
                    z3 = true;
                }
            }

            lockState.setLocked(z3);
        }
    }

    /** View binding of flash_screen_edit_detail_size_units_fragment (this page's own, not the app graph of that name). */
    public static final class RepeatDetailBinding {
        public final Object root;
        public final Object heightInputLayout;
        public final Object heightPercent;
        public final Object heightSeekbar;
        public final Object sizeLocked;
        public final Object sizeUnlocked;
        public final Object toolbar;
        public final Object widthInputLayout;
        public final Object widthPercent;
        public final Object widthSeekbar;

        /**
         * Stores the views exactly as given; onCreateView passes them only after checking each one
         * for null.
         */
        public RepeatDetailBinding(Object root, Object heightInputLayout, Object heightPercent, Object heightSeekbar,
                Object sizeLocked, Object sizeUnlocked, Object toolbar, Object widthInputLayout, Object widthPercent,
                Object widthSeekbar) {
            this.root = root;
            this.heightInputLayout = heightInputLayout;
            this.heightPercent = heightPercent;
            this.heightSeekbar = heightSeekbar;
            this.sizeLocked = sizeLocked;
            this.sizeUnlocked = sizeUnlocked;
            this.toolbar = toolbar;
            this.widthInputLayout = widthInputLayout;
            this.widthPercent = widthPercent;
            this.widthSeekbar = widthSeekbar;
        }
    }
}
