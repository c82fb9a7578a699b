/*
 * Binds the skew layout and keeps two text fields and two seek bars, one of each per axis, in step
 * with the values the subclass holds. inflate must run first: it builds the binding and the
 * per-axis arrays that every other method indexes by AxisType ordinal. Typed text and dragged bars
 * both go through onValueEntered, which sends the value to one axis or, while the lock is on, to
 * both. The subclass stores the values, and setAxisValue(AxisType, float) moves a bar to show a
 * value without sending it back.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AxisType;

import java.util.List;

/**
 * The per-axis editor of the skew pages (SkewAdapter: a cell's skew, the slide's skew): a text
 * field and a seek bar per axis, and a lock that gives both axes one value. The subclass reads
 * and writes its page's values.
 */
public abstract class ScaleEditContract {
    /** The seek bars run from -1 to 1 in steps of 0.05; the middle step is no skew. */
    public static final float STEP = 0.05f;
    /**
     * Seek bar maximum; STEPS / 2, which is 20, is the progress that stands for a value of 0.
     */
    public static final int STEPS = 40;

    public final byte mode;
    /**
     * Null until inflate runs; requireBinding throws if it is read before then.
     */
    public Binding binding;
    public EditTextInfo[] editTextInfos;
    public SeekBarState2[] tracks;
    public final LockState lockState = new LockState();
    public final LockSettingsController lockSettings = new LockSettingsController(lockState);
    /**
     * One watcher per axis, made once, so attachTextWatchers and detach remove the same instance
     * they added.
     */
    public final TextWatcher[] watchers = new TextWatcher[AxisType.getEntries().size()];

    public ScaleEditContract(byte mode) {
        this.mode = mode;
        for (int i = 0; i < watchers.length; i++) {
            // Index i matches the ordinal because the entries are listed in ordinal order.
            watchers[i] = new AxisWatcher((AxisType) AxisType.getEntries().get(i));
        }
    }

    public abstract Context getContext();

    /** The effective values, by AxisType ordinal. */
    public abstract List getCurrentValues();

    public abstract void setAllValues(float value);

    public abstract void setAxisValue(AxisType axisType, Float value);

    /** The views of the skew layout. */
    public static final class Binding {
        public final ConstraintLayout root;
        public final Toolbar toolbar;
        public final TextInputLayout[] inputLayouts;
        public final TextInputEditText[] edits;
        public final SeekBar[] seekBars;
        public final ImageView locked;
        public final ImageView unlocked;

        Binding(View view) {
            root = (ConstraintLayout) view;
            toolbar = ViewFinder.findChildViewById(view, R.id.toolbar);
            // Index 0 holds the horizontal view and index 1 the vertical; the rest of the class
            // reads these arrays by AxisType ordinal.
            inputLayouts = new TextInputLayout[]{ViewFinder.findChildViewById(view, R.id.horizontalInputLayout),
                    ViewFinder.findChildViewById(view, R.id.verticalInputLayout)};
            edits = new TextInputEditText[]{ViewFinder.findChildViewById(view, R.id.horizontalSkew),
                    ViewFinder.findChildViewById(view, R.id.verticalSkew)};
            seekBars = new SeekBar[]{ViewFinder.findChildViewById(view, R.id.skew_horizontal),
                    ViewFinder.findChildViewById(view, R.id.skew_vertical)};
            locked = ViewFinder.findChildViewById(view, R.id.skewLocked);
            unlocked = ViewFinder.findChildViewById(view, R.id.skewUnlocked);
        }
    }

    public final ConstraintLayout inflate(LayoutInflater inflater) {
        Binding binding = new Binding(inflater.inflate(R.layout.flash_screen_edit_detail_skew_fragment, null, false));
        this.binding = binding;
        int count = binding.edits.length;
        editTextInfos = new EditTextInfo[count];
        tracks = new SeekBarState2[count];
        for (int i = 0; i < count; i++) {
            editTextInfos[i] = new EditTextInfo(binding.inputLayouts[i], binding.edits[i]);
            // The hint shows zero, the value of a field left empty.
            editTextInfos[i].editText.setHint(EditTextValidator.formatDoubleLong(0.0));
            tracks[i] = new SeekBarState2(binding.seekBars[i]);
            tracks[i].seekBar.setMax(STEPS);
        }
        // Only the last field, the vertical one, gets the done action.
        EditTextValidator.setDoneActionListener(binding.edits[count - 1]);
        // In LockOption order: unlocked, locked.
        lockState.views = new ImageView[]{binding.unlocked, binding.locked};
        lockState.refresh();
        return binding.root;
    }

    public final ConstraintLayout inflateLayout(LayoutInflater inflater) {
        return inflate(inflater);
    }

    public final Binding requireBinding() {
        Binding binding = this.binding;
        if (binding == null) {
            Preconditions2.throwUninitialized("binding");
            // throwUninitialized throws; the throw null only ends this branch for the compiler.
            throw null;
        }
        return binding;
    }

    public final Binding getBinding() {
        return requireBinding();
    }

    public final EditTextInfo getEditTextInfo(AxisType axisType) {
        return editTextInfos[axisType.ordinal()];
    }

    public final EditTextInfo getInfo(AxisType axisType) {
        return getEditTextInfo(axisType);
    }

    /** Puts an axis's seek bar at a value, unless the user is dragging it. */
    public final void setAxisValue(AxisType axisType, float value) {
        SeekBarState2 track = tracks[axisType.ordinal()];
        if (!track.isTracking) {
            // Example: a value of 0.3 gives round(6) + 20 = 26. A value of -1.5 gives -10, and the
            // clamp then sets 0.
            int progress = Math.round(value / STEP) + STEPS / 2;
            track.seekBar.setProgress(Math.max(0, Math.min(STEPS, progress)));
        }
    }

    public final void setValue(AxisType axisType, float value) {
        setAxisValue(axisType, value);
    }

    /** Links the text fields, seek bars and lock views to the editor. */
    public final void attach() {
        attachTextWatchers();
        attachControls();
    }

    /**
     * Only the text watchers come off; the seek bar and lock listeners stay.
     */
    public final void detach() {
        for (AxisType axisType : (Iterable<AxisType>) AxisType.getEntries()) {
            getEditTextInfo(axisType).editText.removeTextChangedListener(watchers[axisType.ordinal()]);
        }
    }

    /** After the saved view state is back: the text fields' watchers. */
    public final void restoreState() {
        // The watchers are added only after the saved text is restored, so restoring it does not
        // send values.
        attachTextWatchers();
    }

    /** The seek bars' and lock views' listeners. */
    public final void setup() {
        attachControls();
    }

    private void attachTextWatchers() {
        for (AxisType axisType : (Iterable<AxisType>) AxisType.getEntries()) {
            EditTextInfo info = getEditTextInfo(axisType);
            // Removing before adding stops repeated calls from stacking watchers, which would send
            // each typed value more than once.
            info.editText.removeTextChangedListener(watchers[axisType.ordinal()]);
            info.editText.addTextChangedListener(watchers[axisType.ordinal()]);
        }
    }

    private void attachControls() {
        for (AxisType axisType : (Iterable<AxisType>) AxisType.getEntries()) {
            SeekBarState2 track = tracks[axisType.ordinal()];
            // A seek bar holds one listener, so a new one replaces any earlier one.
            track.seekBar.setOnSeekBarChangeListener(new AxisSeekListener(axisType, track));
        }
        Binding binding = requireBinding();
        // Clicking the unlocked icon turns the lock on, and clicking the locked icon turns it off.
        binding.unlocked.setOnClickListener(view -> onLockClicked(true));
        binding.locked.setOnClickListener(view -> onLockClicked(false));
    }

    /** Locking gives both axes the focused field's value, or else the value farthest from 0. */
    public final void onLockClicked(boolean locked) {
        lockState.setLocked(locked);
        lockSettings.markInitialized();
        // Unlocking leaves both axes at their current values.
        if (!locked) {
            return;
        }
        List values = getCurrentValues();
        Float value = null;
        for (AxisType axisType : (Iterable<AxisType>) AxisType.getEntries()) {
            float axisValue = ((Number) values.get(axisType.ordinal())).floatValue();
            if (getEditTextInfo(axisType).editText.hasFocus()) {
                value = axisValue;
                break;
            }
            // Example: with values [0.2, -0.5] and no focus, 0.2 is taken first and then -0.5,
            // whose size is larger. On a tie the earlier axis wins, because the test is strict. If
            // the second field has focus, its value replaces what the first pass took.
            if (value == null || Math.abs(axisValue) > Math.abs(value)) {
                value = axisValue;
            }
        }
        if (value != null) {
            setAllValues(value);
        }
    }

    /** A typed value goes to its axis, or to both while locked; an empty field clears the axis. */
    public final void onValueEntered(AxisType axisType, Float value) {
        // A cleared field (null) clears only its own axis, even while the lock is on.
        if (lockState.locked && value != null) {
            setAllValues(value);
        } else {
            setAxisValue(axisType, value);
        }
    }

    private final class AxisWatcher implements TextWatcher {
        private final AxisType axisType;

        AxisWatcher(AxisType axisType) {
            this.axisType = axisType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditTextInfo info = getEditTextInfo(axisType);
            if (s.length() == 0) {
                Object tag = info.editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // The empty text counts as the user clearing the field only when the field's
                // ValueTag does not record the same text; otherwise nothing is sent.
                if (!EditTextUtils.sameText(s, valueTag != null ? valueTag.text : null)) {
                    EditTextValidator.resetTagState(info.editText);
                    info.reset();
                    onValueEntered(axisType, null);
                }
                return;
            }
            // Text that does not parse gives null, which sends nothing and leaves the axis as it
            // was.
            Float value = EditTextValidator.parseFloatInput(info, s);
            if (value != null) {
                onValueEntered(axisType, value);
            }
        }
    }

    private final class AxisSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final AxisType axisType;
        private final SeekBarState2 track;

        AxisSeekListener(AxisType axisType, SeekBarState2 track) {
            this.axisType = axisType;
            this.track = track;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set by setAxisValue is not from the user, so moving a bar from code never
            // sends a value back.
            if (fromUser) {
                // Example: progress 26 gives (26 - 20) * 0.05 = 0.3, and progress 0 gives -1.0.
                onValueEntered(axisType, (progress - STEPS / 2) * STEP);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While this flag is set, setAxisValue leaves the bar under the finger alone.
            track.isTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            track.isTracking = false;
        }
    }
}
