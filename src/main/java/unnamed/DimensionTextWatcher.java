/*
 * Keeps the share-as-image dialog's width and height fields linked. After one field's text
 * changes, the edit is parsed through the fragment's parseEditedSize, and when that returns a
 * size, the other dimension is written into the other field. id 0 watches the height field and
 * updates width; any other id watches width and updates height. The fragment's heightEditInfo and
 * widthEditInfo must both be set before text changes, or an uninitialized property exception is
 * thrown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class DimensionTextWatcher implements TextWatcher {
    public final byte id;
    public final ShareAsImageDialogFragment fragment;
    public DimensionTextWatcher(ShareAsImageDialogFragment fragment, byte id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ShareAsImageDialogFragment fragment = this.fragment;
        // Any id other than 0 takes the width branch.
        switch (id) {
            case 0: {
                EditTextInfo heightInfo = fragment.heightEditInfo;
                if (heightInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heightEditInfo");
                    throw null;
                }
                // Passes true when the active screen's attribute is not width-major; the width
                // branch passes the same flag without negation.
                PageSize newSize = fragment.parseEditedSize(
                        s, heightInfo,
                        !fragment.getActiveFlashScreen().getAttr().isWidthMajorSize()
                );
                // On a null result the width field is left unchanged.
                if (newSize != null) {
                    EditTextInfo widthInfo = fragment.widthEditInfo;
                    if (widthInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("widthEditInfo");
                        throw null;
                    }
                    // Only the width of the parsed size is used here, and the other branch uses
                    // only the height.
                    float width = newSize.width;
                    Float value = width;
                    EditText editText = widthInfo.editText;
                    String text = EditTextValidator.formatDoubleLong(width);
                    TextInputLayout inputLayout = widthInfo.inputLayout;
                    Object tag = editText.getTag();
                    // A tag that is not a ValueTag counts as no tag, so both comparisons see null.
                    ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                    // Skip when the field already holds this value
                    if (!Intrinsics.areEqual(valueTag != null ? valueTag.value : null, value)
                            && !Intrinsics.areEqual(valueTag != null ? valueTag.lastValue : null, value)
                            && (valueTag != null || text.length() != 0 || !value.equals(0))) {
                        // Writes the value and its formatted text into the width field, then
                        // clears any error: on the TextInputLayout when there is one, otherwise on
                        // the EditText itself.
                        EditTextValues.setValue(value, value, text, editText, text);
                        if (inputLayout == null) {
                            EditTextValidator.clearError(editText);
                        } else {
                            EditTextValidator.setError(inputLayout, null);
                        }
                    }
                }
                break;
            }
            // Mirror of case 0: the width field's edit is parsed and the resulting height goes
            // into the height field.
            default: {
                EditTextInfo widthInfo = fragment.widthEditInfo;
                if (widthInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("widthEditInfo");
                    throw null;
                }
                PageSize newSize = fragment.parseEditedSize(
                        s, widthInfo,
                        fragment.getActiveFlashScreen().getAttr().isWidthMajorSize()
                );
                if (newSize != null) {
                    EditTextInfo heightInfo = fragment.heightEditInfo;
                    if (heightInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("heightEditInfo");
                        throw null;
                    }
                    float height = newSize.height;
                    Float value = height;
                    EditText editText = heightInfo.editText;
                    String text = EditTextValidator.formatDoubleLong(height);
                    TextInputLayout inputLayout = heightInfo.inputLayout;
                    Object tag = editText.getTag();
                    ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                    // Skip when the field already holds this value
                    if (!Intrinsics.areEqual(valueTag != null ? valueTag.value : null, value)
                            && !Intrinsics.areEqual(valueTag != null ? valueTag.lastValue : null, value)
                            && (valueTag != null || text.length() != 0 || !value.equals(0))) {
                        // Same write and error clearing as the width branch, applied to the height
                        // field.
                        EditTextValues.setValue(value, value, text, editText, text);
                        if (inputLayout == null) {
                            EditTextValidator.clearError(editText);
                        } else {
                            EditTextValidator.setError(inputLayout, null);
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Only afterTextChanged reacts, reading the whole edited text from s.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* no-op */ }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { /* no-op */ }
}
