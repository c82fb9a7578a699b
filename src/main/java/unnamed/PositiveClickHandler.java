package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

/**
 * OK of a whole-number dialog (tag 1): the number goes to the fragment that opened the dialog
 * (ScreenCallback) with the dialog's id and the "id" it was given (e.g. a row).
 */
public final class PositiveClickHandler implements DialogInterface.OnClickListener {
    public final IntInputDialogFragment fragment;
    public final Bundle arguments;
    public final Integer id;
    public final byte tag;

    public PositiveClickHandler(IntInputDialogFragment fragment, Bundle arguments, Integer id, byte tag) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.id = id;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = IntInputDialogFragment.parseTrimmedInt(((TextInputEditText) fragment.binding.primary).getText().toString());
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ScreenCallback && fragment.isInRange(value)) {
            ((ScreenCallback) parent).onDialogResult(arguments.getInt("dialogId"), id, Integer.valueOf(value));
        }
    }
}
