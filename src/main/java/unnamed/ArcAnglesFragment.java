/*
 * Edits the angles and center mode of an arc-shaped cell through two text fields, four seekbars
 * and a spinner. The constructor makes one text watcher per RotationAxis, onCreate builds the
 * spinner adapter from UseCenterOption, and onCreateView inflates the layout, fills the binding
 * and prepares hints, seekbar ranges and the spinner. onActivityCreated and setUpListeners then
 * attach watchers and listeners, and updateFromKey pushes a cell's effective values, base-layer
 * values and defaults back into the views. The view arrays are indexed by enum ordinal, and each
 * later method reads fields that onCreateView sets, throwing an uninitialized-property exception
 * if it hasn't run.
 */
package unnamed;

import java.util.Iterator;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

import java.util.List;

public final class ArcAnglesFragment extends ShapeInfoEditMenu {
    /**
     * Created in onCreate and attached to the spinner in onCreateView, so onCreate must come
     * first.
     */
    public ArcTypeAdapter useCenterAdapter;
    public Spinner useCenterSpinner;
    /**
     * One watcher per RotationAxis, stored at that axis's ordinal; onActivityCreated attaches
     * watcher i to editTextInfos[i].
     */
    public final TextWatcher[] textWatchers;
    /**
     * Holds the bound views under generic names: adRequest and startInputLayout are the start
     * field and its layout, network and storage the sweep field and layout, timeSource, clock,
     * dispatcher and logger the four seekbars, appInfo the toolbar and scheduler the spinner.
     */
    public SettingsHolder2 binding;
    /**
     * Slot 0 pairs the start layout and field, slot 1 the sweep ones; both are looked up by
     * RotationAxis ordinal.
     */
    public EditTextInfo[] editTextInfos;
    /**
     * Slots 0 to 3 wrap startSeekbar, startSeekbarCcw, sweepSeekbar and sweepSeekbarCcw, and are
     * looked up by AngleTrack ordinal.
     */
    public SeekBarState2[] angleTracks;

    /**
     * Spinner position stored in the spinner_pos tag when the view is first built, before
     * updateFromKey writes the cell's actual one.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Watchers are made here, in RotationAxis order and each given this fragment and its axis, but
     * are attached to the fields only in onActivityCreated once the views exist.
     */
    public ArcAnglesFragment() {
        int count = RotationAxis.entries.count();
        TextWatcher[] watchers = new TextWatcher[count];
        for (int i = 0; i < count; i++) {
            RotationAxis axis = (RotationAxis) RotationAxis.entries.get(i);
            watchers[i] = new TextWatcherImpl(this, axis, (byte) 2);
        }
        this.textWatchers = watchers;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EntryList options = UseCenterOption.entries;
        int count = options.count();
        SpinnerEntry[] items = new SpinnerEntry[count];
        for (int i = 0; i < count; i++) {
            UseCenterOption option = (UseCenterOption) options.get(i);
            items[i] = new SpinnerEntry(option.label, option.description);
        }
        List list = ArrayHelper.asList(items);
        this.useCenterAdapter = new ArcTypeAdapter(list, 0, null, false, null, 62);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent and attachToRoot false returns the layout root itself,
        // unattached, for the fragment to place.
        View view = inflater.inflate(R.layout.flash_screen_edit_shape_arc_attr_angles_fragment, (ViewGroup) null, false);
        // id is advanced before each lookup, so when a lookup returns null the exception at the
        // end names that missing view; content_wrapper is only checked for presence and not kept.
        int id = R.id.content_wrapper;
        if ((ScrollView) ViewBindings.findChildViewById(view, R.id.content_wrapper) != null) {
            id = R.id.startEdit;
            TextInputEditText startEdit = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.startEdit);
            if (startEdit != null) {
                id = R.id.startInputLayout;
                TextInputLayout startInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.startInputLayout);
                if (startInputLayout != null) {
                    id = R.id.startSeekbar;
                    SeekBar startSeekbar = (SeekBar) ViewBindings.findChildViewById(view, R.id.startSeekbar);
                    if (startSeekbar != null) {
                        id = R.id.startSeekbarCcw;
                        SeekBar startSeekbarCcw = (SeekBar) ViewBindings.findChildViewById(view, R.id.startSeekbarCcw);
                        if (startSeekbarCcw != null) {
                            id = R.id.sweepEdit;
                            TextInputEditText sweepEdit = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.sweepEdit);
                            if (sweepEdit != null) {
                                id = R.id.sweepInputLayout;
                                TextInputLayout sweepInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.sweepInputLayout);
                                if (sweepInputLayout != null) {
                                    id = R.id.sweepSeekbar;
                                    SeekBar sweepSeekbar = (SeekBar) ViewBindings.findChildViewById(view, R.id.sweepSeekbar);
                                    if (sweepSeekbar != null) {
                                        id = R.id.sweepSeekbarCcw;
                                        SeekBar sweepSeekbarCcw = (SeekBar) ViewBindings.findChildViewById(view, R.id.sweepSeekbarCcw);
                                        if (sweepSeekbarCcw != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.useCenterSpinner;
                                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.useCenterSpinner);
                                                if (spinner != null) {
                                                    // The layout root must be a ConstraintLayout or this
                                                    // cast throws ClassCastException.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    SettingsHolder2 bind = new SettingsHolder2();
                                                    bind.adRequest = startEdit;
                                                    bind.startInputLayout = startInputLayout;
                                                    bind.timeSource = startSeekbar;
                                                    bind.clock = startSeekbarCcw;
                                                    bind.network = sweepEdit;
                                                    bind.storage = sweepInputLayout;
                                                    bind.dispatcher = sweepSeekbar;
                                                    bind.logger = sweepSeekbarCcw;
                                                    bind.appInfo = toolbar;
                                                    bind.scheduler = spinner;
                                                    this.binding = bind;
                                                    SettingsHolder2 settingsHolder2 = this.binding;
                                                    if (settingsHolder2 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder2 = null;
                                                    }
                                                    // The toolbar goes into the toolbar field inherited
                                                    // from ShapeInfoEditMenu.
                                                    this.toolbar = (Toolbar) settingsHolder2.appInfo;
                                                    TextInputLayout startLayout = (TextInputLayout) settingsHolder2.startInputLayout;
                                                    TextInputEditText startText = (TextInputEditText) settingsHolder2.adRequest;
                                                    EditTextInfo info1 = new EditTextInfo(startLayout, startText);
                                                    SettingsHolder2 settingsHolder22 = this.binding;
                                                    if (settingsHolder22 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder22 = null;
                                                    }
                                                    TextInputLayout sweepLayout = (TextInputLayout) settingsHolder22.storage;
                                                    TextInputEditText sweepText = (TextInputEditText) settingsHolder22.network;
                                                    // The order start then sweep must match RotationAxis
                                                    // ordinals; with only two slots, a RotationAxis with
                                                    // more than two entries would make the hint loop
                                                    // below throw ArrayIndexOutOfBoundsException.
                                                    EditTextInfo[] infos = {info1, new EditTextInfo(sweepLayout, sweepText)};
                                                    Iterator axes = RotationAxis.entries.iterator();
                                                    while (axes.hasNext()) {
                                                        RotationAxis rotationAxis = (RotationAxis) axes.next();
                                                        infos[rotationAxis.ordinal()].editText.setHint(EditTextValidator.formatFloatFull(rotationAxis.defaultAngle));
                                                    }
                                                    this.editTextInfos = infos;
                                                    SettingsHolder2 settingsHolder25 = this.binding;
                                                    if (settingsHolder25 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder25 = null;
                                                    }
                                                    SeekBarState2 info2 = new SeekBarState2((SeekBar) settingsHolder25.timeSource);
                                                    SettingsHolder2 settingsHolder26 = this.binding;
                                                    if (settingsHolder26 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder26 = null;
                                                    }
                                                    SeekBarState2 info3 = new SeekBarState2((SeekBar) settingsHolder26.clock);
                                                    SettingsHolder2 settingsHolder27 = this.binding;
                                                    if (settingsHolder27 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder27 = null;
                                                    }
                                                    SeekBarState2 info4 = new SeekBarState2((SeekBar) settingsHolder27.dispatcher);
                                                    SettingsHolder2 settingsHolder28 = this.binding;
                                                    if (settingsHolder28 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder28 = null;
                                                    }
                                                    // The order startSeekbar, startSeekbarCcw,
                                                    // sweepSeekbar, sweepSeekbarCcw must line up with
                                                    // AngleTrack ordinals, which the angle normalization
                                                    // in updateFromKey also assumes: 0 and 1 are start
                                                    // tracks, 2 and 3 sweep tracks.
                                                    SeekBarState2[] seekBarState2Arr = {info2, info3, info4, new SeekBarState2((SeekBar) settingsHolder28.logger)};
                                                    Iterator tracks = AngleTrack.entries.iterator();
                                                    while (tracks.hasNext()) {
                                                        AngleTrack angleTrack = (AngleTrack) tracks.next();
                                                        // The max is the last index of the track's values,
                                                        // so a progress is an index into that list; a track
                                                        // of 5 values gives a range of 0 to 4.
                                                        seekBarState2Arr[angleTrack.ordinal()].seekBar.setMax(angleTrack.values.size() - 1);
                                                    }
                                                    this.angleTracks = seekBarState2Arr;
                                                    SettingsHolder2 settingsHolder29 = this.binding;
                                                    if (settingsHolder29 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("binding");
                                                        settingsHolder29 = null;
                                                    }
                                                    Spinner spinner1 = (Spinner) settingsHolder29.scheduler;
                                                    this.useCenterSpinner = spinner1;
                                                    ArcTypeAdapter arcTypeAdapter = this.useCenterAdapter;
                                                    if (arcTypeAdapter == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("useCenterAdapter");
                                                        arcTypeAdapter = null;
                                                    }
                                                    // Attaches the adapter built in onCreate.
                                                    spinner1.setAdapter(arcTypeAdapter);
                                                    Spinner spinner2 = null;
                                                    Spinner spinner3 = this.useCenterSpinner;
                                                    if (spinner3 == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("useCenterSpinner");
                                                    } else {
                                                        spinner2 = spinner3;
                                                    }
                                                    // The spinner_pos tag starts at DEFAULT_INDEX;
                                                    // updateFromKey later writes the same value it
                                                    // passes to setSelection, keeping tag and selection
                                                    // in step.
                                                    spinner2.setTag(R.id.spinner_pos, Integer.valueOf(DEFAULT_INDEX));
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
        // Reached only when a lookup returned null; getResourceName turns the last tried id into
        // its full resource name for the message.
        Failures.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void updateFromKey(FlashScreenCellKey key) {
        // Only arc cells are handled: for any other effective shape the method returns and leaves
        // every view as it was.
        FlashScreenCellShapeAttr cellAttr = getEditLayer().getEffectiveShapeAttr(key);
        if (!(cellAttr instanceof FlashScreenCellShapeAttr.ArcAttr)) {
            return;
        }
        FlashLayer baseLayer = getEditLayer().getBaseLayer();
        // Base angles come from the base layer's effective attr only when that layer exists and
        // its shape is an arc; otherwise baseAttrArc is null and base values count as absent.
        FlashScreenCellShapeAttr baseAttr = baseLayer != null ? baseLayer.getEffectiveShapeAttr(key) : null;
        FlashScreenCellShapeAttr.ArcAttr baseAttrArc = baseAttr instanceof FlashScreenCellShapeAttr.ArcAttr ? (FlashScreenCellShapeAttr.ArcAttr) baseAttr : null;
        // The layer's own arc attr, as opposed to the effective one, is read only in the second
        // branch, to see whether the angle is unset when there is no base layer.
        FlashScreenCellShapeAttr.ArcAttr cellAttrArc = getEditLayer().getShapeArcAttr(key);
        Iterator axes = RotationAxis.entries.iterator();
        while (axes.hasNext()) {
            RotationAxis angle = (RotationAxis) axes.next();
            // cellAngle is the effective angle and may be null; for the seekbars a null falls back
            // to defaultAngle.
            Float cellAngle = angle.getAngle((FlashScreenCellShapeAttr.ArcAttr) cellAttr);
            float defaultAngle = angle.defaultAngle;
            Float baseAngle = baseAttrArc != null ? angle.getAngle(baseAttrArc) : null;
            EditTextInfo[] editTextInfoArr = this.editTextInfos;
            if (editTextInfoArr == null) {
                Preconditions2.throwUninitializedPropertyAccessException("editTextInfos");
                editTextInfoArr = null;
            }
            EditTextInfo editTextInfo = editTextInfoArr[angle.ordinal()];
            String defaultHint = EditTextValidator.formatFloatFull(defaultAngle);
            String text = "";
            // Three cases: the cell matches the base (hint shows the base angle, field emptied),
            // no base layer and no angle on the layer (hint shows the default, field emptied), or
            // otherwise the field shows the cell angle over a base or default hint. E.g. base 90
            // with cell 90 takes the first case, base 90 with cell 45 the third.
            if (baseAngle != null && Preconditions2.areEqual(cellAngle, baseAngle)) {
                editTextInfo.editText.setHint(EditTextValidator.formatFloatFull(baseAngle.floatValue()));
                EditText editText2 = editTextInfo.editText;
                TextInputLayout layout2 = editTextInfo.layout;
                Object tag3 = editText2.getTag();
                ValueTag cornerRadiusTag3 = tag3 instanceof ValueTag ? (ValueTag) tag3 : null;
                // The field is emptied only when its ValueTag has both values non-null; a missing
                // tag or a null in either leaves the text as it is.
                if (!Preconditions2.areEqualNullable(cornerRadiusTag3 != null ? cornerRadiusTag3.firstValue : null, null)) {
                    if (!Preconditions2.areEqualNullable(cornerRadiusTag3 != null ? cornerRadiusTag3.secondValue : null, null)) {
                        // The tag is reset along with the text so both describe an empty field,
                        // and any error on the layout, or on the bare field when there is no
                        // layout, is cleared.
                        editText2.setTag(new ValueTag(null, null, ""));
                        editText2.setText("");
                        if (layout2 == null) {
                            EditTextValidator.clearError(editText2);
                        } else {
                            EditTextValidator.setErrorIfChanged(layout2, (String) null);
                        }
                    }
                }
            } else if (baseLayer == null && angle.getAngle(cellAttrArc) == null) {
                editTextInfo.editText.setHint(defaultHint);
                EditText editText = editTextInfo.editText;
                TextInputLayout layout = editTextInfo.layout;
                Object tag = editText.getTag();
                ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // Same emptying rule as the base-match branch, with the default angle as hint
                // instead.
                if (!Preconditions2.areEqualNullable(cornerRadiusTag != null ? cornerRadiusTag.firstValue : null, null)) {
                    if (!Preconditions2.areEqualNullable(cornerRadiusTag != null ? cornerRadiusTag.secondValue : null, null)) {
                        editText.setTag(new ValueTag(null, null, ""));
                        editText.setText("");
                        if (layout == null) {
                            EditTextValidator.clearError(editText);
                        } else {
                            EditTextValidator.setErrorIfChanged(layout, (String) null);
                        }
                    }
                }
            } else {
                // The hint prefers the base angle and falls back to the default; text stays empty
                // when cellAngle is null.
                editTextInfo.editText.setHint(baseAngle != null ? EditTextValidator.formatFloatFull(baseAngle.floatValue()) : defaultHint);
                EditText editText = editTextInfo.editText;
                if (cellAngle != null) {
                    text = EditTextValidator.formatFloatFull(cellAngle.floatValue());
                }
                TextInputLayout inputLayout = editTextInfo.layout;
                Object tag2 = editText.getTag();
                ValueTag cornerRadiusTag2 = tag2 instanceof ValueTag ? (ValueTag) tag2 : null;
                // The value is written only when neither tag value already equals cellAngle, so a
                // field holding the current value isn't rewritten; the last clause skips the write
                // when there is no tag, no text and cellAngle compares equal to 0.
                if (!Preconditions2.areEqualNullable(cornerRadiusTag2 != null ? cornerRadiusTag2.firstValue : null, cellAngle)
                        && !Preconditions2.areEqualNullable(cornerRadiusTag2 != null ? cornerRadiusTag2.secondValue : null, cellAngle)
                        && (cornerRadiusTag2 != null || text.length() != 0 || !Preconditions2.areEqualNullable(cellAngle, 0))) {
                    EditTextUtils.applyValue(cellAngle, cellAngle, text, editText, text);
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setErrorIfChanged(inputLayout, (String) null);
                    }
                }
            }
            // Each axis updates only its own tracks from getTracks(), found in angleTracks by
            // AngleTrack ordinal.
            for (AngleTrack angleTrack : (List<AngleTrack>) angle.getTracks()) {
                SeekBarState2[] seekBarState2Arr = this.angleTracks;
                if (seekBarState2Arr == null) {
                    Preconditions2.throwUninitializedPropertyAccessException("angleTracks");
                    seekBarState2Arr = null;
                }
                SeekBarState2 seekBarState2 = seekBarState2Arr[angleTrack.ordinal()];
                // Bars whose state is flagged as tracking are left alone, so only idle bars are
                // moved.
                if (!seekBarState2.tracking) {
                    float currentAngle = cellAngle != null ? cellAngle.floatValue() : defaultAngle;
                    List values = angleTrack.values;
                    int ordinal = angleTrack.ordinal();
                    // start tracks wrap into one turn; sweep tracks keep a full turn of 360
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2 && ordinal != 3) {
                            Failures.throwNoWhenBranchMatched();
                            return;
                        }
                        // For sweep tracks above one turn, e.g. 720 becomes 0 and then 360, and
                        // 450 becomes 90; 360 itself is not above the limit and stays 360.
                        if (currentAngle > 360.0f) {
                            currentAngle %= 360.0f;
                            if (currentAngle == 0.0f) {
                                currentAngle = 360.0f;
                            }
                        } else if (currentAngle <= -360.0f) {
                            // Java's % keeps the dividend's sign, e.g. -720 yields -0.0 and -450
                            // yields -90; values between -360 and 360 pass unchanged.
                            currentAngle %= -360.0f;
                            // turns -0 into 0
                            if (currentAngle == 0.0f) {
                                currentAngle = 0.0f;
                            }
                        }
                    } else {
                        // Start tracks always wrap with the dividend's sign: 450 gives 90, -450
                        // gives -90 and -90 stays -90.
                        currentAngle %= 360.0f;
                    }
                    // The search returns the match index, or a negative value decoded below as
                    // -(insertion point) - 1; e.g. -4 means insertion point 3.
                    int progress = ListSearch.binarySearch(values, 0, new ValueComparison(angleTrack, currentAngle, (byte) 4), 3);
                    // not found: take the insertion point, kept within the track
                    if (progress < 0) {
                        progress = -progress - 1;
                    }
                    // Clamping to 0 and to the last index keeps progress inside the seekbar's 0 to
                    // max range; an angle past every value has insertion point size, clamped to
                    // size - 1.
                    if (progress < 0) {
                        progress = 0;
                    }
                    int last = values.size() - 1;
                    if (progress > last) {
                        progress = last;
                    }
                    seekBarState2.seekBar.setProgress(progress);
                }
            }
        }
        // true maps to Sector and false to Segment; the chosen ordinal is both the spinner
        // position and the spinner_pos tag.
        boolean useCenter = ((FlashScreenCellShapeAttr.ArcAttr) cellAttr).getEffectiveUseCenter();
        UseCenterOption option;
        if (useCenter) {
            option = UseCenterOption.Sector;
        } else {
            if (useCenter) {
                Failures.throwNoWhenBranchMatched();
                return;
            }
            option = UseCenterOption.Segment;
        }
        int value = option.ordinal();
        Spinner spinner = this.useCenterSpinner;
        if (spinner == null) {
            Preconditions2.throwUninitializedPropertyAccessException("useCenterSpinner");
            spinner = null;
        }
        // The tag is written before setSelection, so it already holds the new position when the
        // selection changes.
        spinner.setTag(R.id.spinner_pos, Integer.valueOf(value));
        Spinner spinner2 = this.useCenterSpinner;
        if (spinner2 == null) {
            Preconditions2.throwUninitializedPropertyAccessException("useCenterSpinner");
            spinner2 = null;
        }
        spinner2.setSelection(value);
    }

    @Override
    public final boolean canClearInfo() {
        // Whether the angles can be cleared is decided by the edit model, which also does the
        // clearing in clearInfo.
        return getEditModel().getCanClearShapeArcAnglesAttr();
    }

    @Override
    public final void clearInfo() {
        getEditModel().clearShapeArcAnglesAttr();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EditTextInfo[] editTextInfoArr = this.editTextInfos;
        if (editTextInfoArr == null) {
            Preconditions2.throwUninitializedPropertyAccessException("editTextInfos");
            editTextInfoArr = null;
        }
        int index = 0;
        for (EditTextInfo editTextInfo : editTextInfoArr) {
            editTextInfo.editText.addTextChangedListener(this.textWatchers[index]);
            index++;
        }
    }

    @Override
    public final void setUpListeners() {
        Spinner spinner = this.useCenterSpinner;
        if (spinner == null) {
            Preconditions2.throwUninitializedPropertyAccessException("useCenterSpinner");
            spinner = null;
        }
        spinner.setOnItemSelectedListener(new ItemSelectedListener(this, (byte) 5));
        Iterator tracks = AngleTrack.entries.iterator();
        while (tracks.hasNext()) {
            AngleTrack angle = (AngleTrack) tracks.next();
            SeekBarState2[] seekBarState2Arr = this.angleTracks;
            if (seekBarState2Arr == null) {
                Preconditions2.throwUninitializedPropertyAccessException("angleTracks");
                seekBarState2Arr = null;
            }
            SeekBarState2 angleTrack = seekBarState2Arr[angle.ordinal()];
            angleTrack.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(angle, this, angleTrack, (byte) 2));
        }
    }

    /** The slide view, which edits the arc's angles on the current cell and the selection. */
    public final com.nordavik.flashlight.colorview.ColorEditView getEditModel() {
        // Delegates to the inherited getColorEditView; canClearInfo and clearInfo reach the model
        // through this.
        return getColorEditView();
    }
}
