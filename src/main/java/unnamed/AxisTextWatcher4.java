/*
 * Watches one pivot-coordinate text field and pushes its value into a RotationEditorBase as the
 * user types. The axis is fixed at construction as an index into AxisType's entries. After each
 * edit, the text is either parsed as a float and forwarded, or, when emptied, the field state is
 * reset and that axis's pivot is set to null. Only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordavik.flashlight.service.model.AxisType;

public final class AxisTextWatcher4 implements TextWatcher {

    public final int axisIndex;

    public final RotationEditorBase owner;

    public AxisTextWatcher4(int axisIndex, RotationEditorBase owner) {
        this.axisIndex = axisIndex;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        editable.getClass();

        // axisIndex selects the AxisType, whose ordinal then indexes pivotInfos, so the entries
        // order and the infos array order must match.
        AxisType type = (AxisType) AxisType.getEntries().get(axisIndex);

        RotationEditorBase owner = this.owner;
        EditTextInfo[] infos = (EditTextInfo[]) owner.pivotInfos;
        if (infos == null) {
            Preconditions2.throwUninitialized("editTextInfos");
            throw null;
        }

        EditTextInfo info = infos[type.ordinal()];
        if (EditTextUtils.textLength(editable) == 0) {
            EditText editText = info.editText;
            Object tag = editText.getTag();

            ValueTag cornerTag;
            if (tag instanceof ValueTag) {
                cornerTag = (ValueTag) tag;
            } else {
                cornerTag = null;
            }

            // An emptied field is reset and cleared unless it matches the tag's default value with
            // no error showing; only that combination leaves the pivot untouched.
            if (!EditTextUtils.equalsValue(editable, cornerTag != null ? cornerTag.defaultValue : null) || info.inputLayout.getError() != null) {

                EditTextValidator.moveCursorToEnd(editText);
                EditTextValidator.resetTagState(editText);

                info.reset();
                owner.setPivotValue(type, null);
                return;
            }
        } else {

            info.getClass();

            // When parsing yields null, setPivotValue is not called and the pivot keeps its
            // previous value.
            Number number = EditTextValidator.parseFloatInput(info, editable);
            if (number != null) {
                owner.setPivotValue(type, number.floatValue());
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        sequence.getClass();
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        sequence.getClass();
    }
}
