/*
 * Reacts to edits of one of two numeric fields on a StrokeDashesEditFragment and pushes the result
 * to the fragment's color edit view: mode 0 drives the dash intervals, any other mode the dash
 * phase. An emptied field clears the view's value unless the field already matches its stored tag
 * and shows no error. Non-empty text goes through an EditTextValidator parser or validator. Only
 * afterTextChanged does work; the other two callbacks are empty.
 */
package unnamed;

import kotlinx.coroutines.Job;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class EditTextWatcher implements TextWatcher {
    /**
     * Fixed at construction; 0 selects the intervals branch and every other value the phase
     * branch.
     */
    public final byte mode;
    public final StrokeDashesEditFragment fragment;

    public EditTextWatcher(StrokeDashesEditFragment strokeDashesEditFragment, byte b) {
        this.mode = b;
        this.fragment = strokeDashesEditFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        byte b = this.mode;
        StrokeDashesEditFragment strokeDashesEditFragment = this.fragment;
        // Forces a NullPointerException on a null Editable before either branch runs.
        editable.getClass();
        switch (b) {
            case 0:
                int i = StrokeDashesEditFragment.DEFAULT_TAG;
                // Trimmed first, so text made only of spaces, such as "  ", counts as empty.
                String string = StringExtensions.trim(editable.toString()).toString();
                if (string.length() == 0) {
                    EditText editText = strokeDashesEditFragment.getEditText();
                    Object tag = editText.getTag();
                    ValueTag cornerRadiusTag;
                    if (tag instanceof ValueTag) {
                        cornerRadiusTag = (ValueTag) tag;
                    } else {
                        cornerRadiusTag = null;
                    }
                    // The reset is skipped when the empty text equals the tag's stored value and
                    // no error is shown, so emptying an already cleared field does nothing; a tag
                    // that is not a ValueTag passes null to the comparison.
                    if (!EditTextUtils.equalsTag(editable, cornerRadiusTag != null ? cornerRadiusTag.value : null) || editText.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        // The error is cleared only if one is set, and the cursor is moved to the
                        // end again after that change.
                        if (editText.getError() != null) {
                            editText.setError(null);
                            EditTextValidator.moveCursorToEnd(editText);
                        }
                        // The binding must exist at this point; if it is null, throwUninitialized
                        // is called with "binding" and the throw null after it ends the path.
                        ScreenButtonSet holder = strokeDashesEditFragment.binding;
                        if (holder == null) {
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        }
                        ((TextView) holder.textView).setText((CharSequence) null);
                        AttrHolder model = strokeDashesEditFragment.getModel();
                        Job taskHandle = model.job;
                        // The pending value is reset only when no job is active, so a running
                        // job's pending value is left in place.
                        if (taskHandle == null || !taskHandle.isActive()) {
                            model.pendingValue.set(null);
                        }
                        strokeDashesEditFragment.getColorEditView().setPathDashEffectIntervals(null);
                        break;
                    }
                } else {
                    // Non-empty trimmed text is checked as an integer by validateIntegerInput,
                    // which is handed a ColorEditCallback built from this fragment, the same
                    // trimmed string and variant 20.
                    EditTextValidator.validateIntegerInput(strokeDashesEditFragment.getEditText(), editable, new ColorEditCallback(strokeDashesEditFragment, string, (byte) 20));
                    break;
                }
                break;
            default:
                int i2 = StrokeDashesEditFragment.DEFAULT_TAG;
                // The phase field's EditTextInfo is read through getValue; its layout carries the
                // error state checked below.
                EditTextInfo editTextInfo = (EditTextInfo) strokeDashesEditFragment.editTextInfo.getValue();
                if (EditTextUtils.length(editable) == 0) {
                    EditText editText2 = editTextInfo.editText;
                    Object tag2 = editText2.getTag();
                    ValueTag cornerRadiusTag2;
                    if (tag2 instanceof ValueTag) {
                        cornerRadiusTag2 = (ValueTag) tag2;
                    } else {
                        cornerRadiusTag2 = null;
                    }
                    // Same guard as the intervals branch, but the error is read from the field's
                    // layout rather than from the EditText.
                    if (!EditTextUtils.equalsTag(editable, cornerRadiusTag2 != null ? cornerRadiusTag2.value : null) || editTextInfo.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText2);
                        EditTextValidator.resetTagState(editText2);
                        // clear() on the EditTextInfo stands in for the separate error and label
                        // resets of mode 0, and the phase is then set to null.
                        editTextInfo.clear();
                        strokeDashesEditFragment.getColorEditView().setPathDashEffectPhase(null);
                        break;
                    }
                } else {
                    Number number = EditTextValidator.parseFloatInput(editTextInfo, editable);
                    // When parseFloatInput returns null the phase is left as it was; a returned
                    // 2.5 becomes setPathDashEffectPhase(2.5f).
                    if (number != null) {
                        float floatValue = number.floatValue();
                        strokeDashesEditFragment.getColorEditView().setPathDashEffectPhase(floatValue);
                        break;
                    }
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
