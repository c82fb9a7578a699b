/*
 * Watches one padding field of an AbstractPaddingFragment, found by its position in the
 * PaddingType entries, and only afterTextChanged does anything. Non-empty text is handed to the
 * owner's onPaddingTextChanged. Empty text clears the padding: the field's tag state and info are
 * reset and the owner is given a null value. This is skipped when the text already matches the
 * tag's stored text and the layout shows no error.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordavik.flashlight.service.model.FlashScreenCellInfo;

public final class PaddingTextWatcher implements TextWatcher {

    public final AbstractPaddingFragment owner;
    public final int index;

    public PaddingTextWatcher(AbstractPaddingFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // index picks the PaddingType, and the ordinal of that type, not index itself, picks the
        // EditTextInfo from the owner's array.
        FlashScreenCellInfo.PaddingType paddingType = (FlashScreenCellInfo.PaddingType) FlashScreenCellInfo.PaddingType.getEntries().get(this.index);
        EditTextInfo editTextInfo = this.owner.getEditTextInfos()[paddingType.ordinal()];
        int length = EditTextUtils.textLength(s);
        if (length == 0) {
            Object tag = editTextInfo.editText.getTag();
            ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
            boolean hasSameValue = EditTextUtils.sameText(s, cornerRadiusTag != null ? cornerRadiusTag.text : null);
            // Empty text that differs from the tag's stored text, or an error still shown on the
            // layout, triggers the reset. The cursor is moved to the end before the tag state is
            // reset.
            if (!hasSameValue || editTextInfo.layout.getError() != null) {
                EditTextValidator.moveCursorToEnd((EditText) editTextInfo.editText);
                EditTextValidator.resetTagState((EditText) editTextInfo.editText);
                editTextInfo.reset();
                AbstractPaddingFragment.applyPaddingValue(this.owner, paddingType, (Float) null);
                return;
            }

            // The text is already empty, matches the tag's text and shows no error, so nothing
            // changes and the null padding is not applied again.
            return;
        }
        this.owner.onPaddingTextChanged(paddingType, s);
    }
}
