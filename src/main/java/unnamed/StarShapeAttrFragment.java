/*
 * Edits a star shape's inner radius percent for the selected cell through one text field and two
 * seek bars. onCreateView inflates the layout, checks each required child, and builds the binding,
 * the EditTextInfo pairing and the scaleTracks array indexed by ScaleTrack ordinal.
 * onShapeKeyChanged fills the field's hint and text from the edited layer and the base layer, and
 * moves each idle seek bar to the value index nearest the effective radius. setupListeners and
 * onViewStateRestored attach the seek bar listeners and the text watcher, and clearing goes
 * through the colour edit view. onCreateView must run before the other methods, or their null
 * checks throw UninitializedPropertyAccessException.
 */
package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.StarAttr;

import java.util.Iterator;
import java.util.List;

public final class StarShapeAttrFragment 
    extends ShapeInfoEditMenu {

    /**
     * Set once in onCreateView; every later read checks it for null.
     */
    public StarShapeAttrBinding viewBinding;
    public EditTextInfo editTextInfo;

    /**
     * Indexed by ScaleTrack ordinal: slot 0 wraps scale_down and slot 1 wraps scale_up, so
     * ScaleTrack may have at most two entries.
     */
    public SeekBarState2[] scaleTracks;

    /**
     * Attached to the inner radius field in onViewStateRestored, not when the view is built.
     */
    public final DispatchingTextWatcher textWatcher =
            new DispatchingTextWatcher(this, (byte) 8);

    public static final int FLAG_NONE = 0;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without a parent, so container is unused and the returned root is attached by
        // the caller.
        View view = inflater.inflate(
                R.layout.flash_screen_edit_detail_shape_star_attr_star_fragment,
                null, false);
        // Each required child is looked up in turn; the first missing one is reported through
        // Errors.fail with its resource name, and the method returns null. The ScrollView is only
        // checked for presence and is not kept in the binding.
        ScrollView scrollViewWrapper = (ScrollView) ViewBindings.findChildViewById(view, R.id.content_wrapper);
        if (scrollViewWrapper == null) {
            Errors.fail("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.content_wrapper)));
            return null;
        }

        TextInputLayout input_layout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.innerRadiusInputLayout);
        if (input_layout == null) {
            Errors.fail("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.innerRadiusInputLayout)));
            return null;
        }

        TextInputEditText edit_text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.innerRadiusPercentEdit);
        if (edit_text == null) {
            Errors.fail("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.innerRadiusPercentEdit)));
            return null;
        }

        SeekBar seek_bar = (SeekBar) ViewBindings.findChildViewById(view, R.id.scale_down);
        if (seek_bar == null) {
            Errors.fail("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.scale_down)));
            return null;
        }

        SeekBar seek_bar2 = (SeekBar) ViewBindings.findChildViewById(view, R.id.scale_up);
        if (seek_bar2 == null) {
            Errors.fail("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.scale_up)));
            return null;
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            Errors.fail("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.toolbar)));
            return null;
        }

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout rootView = (ConstraintLayout) view;
        this.viewBinding = new StarShapeAttrBinding(
                rootView, input_layout, edit_text, seek_bar, seek_bar2, toolbar
        );
        StarShapeAttrBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        toolbar = (Toolbar) binding.toolbar;
        TextInputLayout inputLayout = (TextInputLayout) binding.innerRadiusInputLayout;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText editText = (TextInputEditText) binding.innerRadiusPercentEdit;
        // Pairs the inner radius field with its TextInputLayout; onShapeKeyChanged reads both
        // through this object.
        this.editTextInfo = new EditTextInfo(inputLayout, editText);

        binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditTextValidator.setDoneActionListener((TextInputEditText) binding.innerRadiusPercentEdit);

        binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SeekBarState2 scaleDownTrack = new SeekBarState2((SeekBar) binding.scaleDown);

        binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This order fixes the ordinal-to-seek-bar mapping used by every loop below and in the
        // other methods.
        SeekBarState2[] tracks = new SeekBarState2[2];
        tracks[0] = scaleDownTrack;
        tracks[1] = new SeekBarState2((SeekBar) binding.scaleUp);
        this.scaleTracks = tracks;

        Iterator iterator = GeneratedOutlineSupport.iterate(ScaleTrack.entries, ScaleTrack.entries);
        while (iterator.hasNext()) {
            ScaleTrack track = (ScaleTrack) iterator.next();
            SeekBarState2[] seekBars = this.scaleTracks;
            if (seekBars == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scaleTracks");
                throw null;
            }
            // Seek bar progress is an index into the track's value list, so the max is the last
            // index, e.g. 5 values give a range of 0 to 4.
            seekBars[track.ordinal()].seekBar.setMax(track.getValues().size() - 1);
        }
        return rootView;
    }

    @Override
    public final void onShapeKeyChanged(FlashScreenCellKey key) {
        // There is no super call here, and only a StarAttr effective attribute updates the views.
        FlashScreenCellShapeAttr cellShapeAttr =
                getFlashView().getEffectiveShapeAttr(key);

        if (cellShapeAttr instanceof FlashScreenCellShapeAttr.StarAttr) {
            FlashLayer baseLayer = getFlashView().getBaseLayer();

            FlashScreenCellShapeAttr baseShapeAttr
                    = baseLayer != null
                    ? baseLayer.getEffectiveShapeAttr(key) : null;

            // The base layer's star attribute, or null when there is no base layer or its
            // attribute is another shape.
            StarAttr baseStarAttr
                    = baseShapeAttr instanceof StarAttr
                    ? (StarAttr) baseShapeAttr : null;

            StarAttr shapeAttr_ =
                    getFlashView().getShapeStarAttr(key);

            FlashScreenCellShapeAttr
                    .StarAttr shapeAttr = (FlashScreenCellShapeAttr.StarAttr)
                    cellShapeAttr;

            // lastLevel is the effective radius that the field and the seek bars show;
            // innerRadiusPercent_ is the base layer's own stored value, possibly null.
            float lastLevel = shapeAttr.getEffectiveInnerRadiusPercent();
            Float innerRadiusPercent_ = (baseStarAttr != null ? baseStarAttr.getInnerRadiusPercent() : null);

            // A fixed default, shown as the hint when neither the base layer nor the layer being
            // edited gives a value.
            String defaultHint
                    = EditTextValidator.formatPercent(0.38197097F);

            // Three cases: the effective value equals the base layer's; there is no base layer and
            // no own value; or anything else, where the field shows the effective value.
            if (innerRadiusPercent_ != null
                    && Intrinsics.areEqual(lastLevel, innerRadiusPercent_)
            ) {
                // Value comes from the base layer: show it as hint and clear the text.
                EditTextInfo info = this.editTextInfo;
                if (info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
                    throw null;
                }
                info.editText.setHint(EditTextValidator.formatPercent(innerRadiusPercent_.floatValue()));
                EditTextInfo info2 = this.editTextInfo;
                if (info2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
                    throw null;
                }
                EditText editText = info2.editText;
                TextInputLayout inputLayout = info2.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // Clears only when the tag records both a raw and a parsed value, so an untagged
                // field is left as it is. The empty ValueTag written next makes a repeat call skip
                // the clearing.
                if (!Intrinsics.areEqual(valueTag != null ? valueTag.value : null, null)
                        && !Intrinsics.areEqual(valueTag != null ? valueTag.parsedValue : null, null)) {
                    editText.setTag(new ValueTag(null, null, ""));
                    editText.setText("");
                    // Errors go on the layout when there is one, otherwise on the field itself.
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            } else if (baseLayer == null
                    && (shapeAttr_ != null
                    ? shapeAttr_.getInnerRadiusPercent() : null) == null
            ) {
                // No value set anywhere: show the default as hint and clear the text.
                EditTextInfo info = this.editTextInfo;
                if (info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
                    throw null;
                }
                // Same clearing rule as the first case, but with the fixed default as the hint.
                info.editText.setHint(defaultHint);
                EditTextInfo info2 = this.editTextInfo;
                if (info2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
                    throw null;
                }
                EditText editText = info2.editText;
                TextInputLayout inputLayout = info2.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                if (!Intrinsics.areEqual(valueTag != null ? valueTag.value : null, null)
                        && !Intrinsics.areEqual(valueTag != null ? valueTag.parsedValue : null, null)) {
                    editText.setTag(new ValueTag(null, null, ""));
                    editText.setText("");
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            } else {
                EditTextInfo info = this.editTextInfo;
                if (info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
                    throw null;
                }
                // The hint is the base layer's value when present, else the fixed default.
                info.editText.setHint(innerRadiusPercent_ != null
                        ? EditTextValidator.formatPercent(innerRadiusPercent_.floatValue()) : defaultHint);
                EditTextInfo info2 = this.editTextInfo;
                if (info2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
                    throw null;
                }
                Float levelValue = lastLevel;
                EditText editText = info2.editText;
                String defaultInnerRadiusText
                        = EditTextValidator.formatPercent(lastLevel);
                TextInputLayout inputLayout = info2.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // Writes lastLevel only when the tag holds it neither as the raw nor as the parsed
                // value. For example, with tag value 0.5 and lastLevel 0.5 the field is left
                // untouched, so text that already matches the model is not rewritten.
                if (!Intrinsics.areEqual(valueTag != null ? valueTag.value : null, levelValue)
                        && !Intrinsics.areEqual(valueTag != null ? valueTag.parsedValue : null, levelValue)
                        && (valueTag != null || defaultInnerRadiusText.length() != 0 || !levelValue.equals(0))) {
                    // Passes lastLevel as both value arguments and its formatted percent as both
                    // text arguments, then clears any error.
                    EditTextUtils.setValueText(levelValue, levelValue, defaultInnerRadiusText, editText,
                            defaultInnerRadiusText);
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            }

            // Update scale track positions, skipping seek bars that are being tracked.
            Iterator outer
                    = GeneratedOutlineSupport.iterate(
                    ScaleTrack.entries,
                    ScaleTrack.entries
            );

            while (outer.hasNext()) {
                ScaleTrack track = (ScaleTrack) outer.next();
                Iterator inner
                        = GeneratedOutlineSupport.iterate(
                        ScaleTrack.entries,
                        ScaleTrack.entries
                );

                while (inner.hasNext()) {
                    ScaleTrack track_ = (ScaleTrack) inner.next();

                    SeekBarState2[] result = this.scaleTracks;

                    if (result == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scaleTracks");
                        throw null;
                    }

                    SeekBarState2 seekBar = result[track_.ordinal()];

                    // isTracking is read for each seek bar on every pass; only idle bars move.
                    if (!seekBar.isTracking) {
                        List values = track_.getValues();
                        // Searches the track's values for lastLevel. A negative result is read as
                        // -(insertion point) - 1 and turned back into the insertion point, e.g. -3
                        // becomes 2.
                        int newPosition = ListSearch.binarySearch(
                                values, 0, new SelectorLambda(track_, lastLevel, (byte) 5), 3);
                        if (newPosition < 0) {
                            newPosition = -newPosition - 1;
                        }
                        // Clamps into the seek bar range set in onCreateView, e.g. with 5 values
                        // an insertion point of 5 becomes 4.
                        if (newPosition < 0) {
                            newPosition = 0;
                        }
                        int lastIndex = values.size() - 1;
                        if (newPosition > lastIndex) {
                            newPosition = lastIndex;
                        }
                        seekBar.seekBar.setProgress(newPosition);
                    }
                }
            }
        }
    }

    @Override
    public final boolean canClearInfo() {
        // Whether clearing is offered is decided by the colour edit view's star attribute state.
        return getActivatedItemInfoBinding().getCanClearShapeStarStarAttr();
    }

    @Override
    public final void clearInfo() {
        // Clears the star attributes through the colour edit view.
        getActivatedItemInfoBinding().clearShapeStarAttr();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        EditTextInfo info = this.editTextInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextInfo");
            throw null;
        }
        // The watcher is added after the super call and needs editTextInfo, which onCreateView has
        // set.
        info.editText.addTextChangedListener(textWatcher);
    }

    @Override
    public final void setupListeners() {
        // Gives each seek bar its own SeekBarListener, which holds its track, this fragment and
        // its SeekBarState2 wrapper.
        Iterator iterator = GeneratedOutlineSupport.iterate(ScaleTrack.entries, ScaleTrack.entries);

        while (iterator.hasNext()) {
            ScaleTrack track = (ScaleTrack) iterator.next();
            SeekBarState2[] seekBars = this.scaleTracks;
            if (seekBars == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scaleTracks");
                throw null;
            }

            SeekBarState2 seekBar = seekBars[track.ordinal()];
            seekBar.seekBar.setOnSeekBarChangeListener(
                    new SeekBarListener(
                            track,
                            this,
                            seekBar,
                            (byte)3));
        }
    }

    /** The layer being edited and the colour edit view, under the names this editor uses. */
    public final FlashLayer getFlashView() {
        return getLayer();
    }

    /**
     * Used by canClearInfo and clearInfo to read and clear the star attributes.
     */
    public final ColorEditView getActivatedItemInfoBinding() {
        return getColorEditView();
    }
}
