package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/**
 * OK of a number dialog (tag 0): a rate in range goes to the fragment that opened the dialog
 * (OnDialogValueListener) under the dialog's id; another value shows the error instead.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final NumberInputDialogFragment fragment;
    public final android.os.Bundle arguments;
    public final byte tag;

    public PositiveClickListener(NumberInputDialogFragment fragment, android.os.Bundle arguments, byte tag) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        double value = fragment.parseValue(fragment.editText.getText().toString());
        if (!fragment.isValidRate(value)) {
            fragment.inputLayout.setError(fragment.getString(R.string.invalid_number));
            return;
        }
        Fragment parent = fragment.getParentFragment();
        Object listener = parent != null ? parent : fragment.getActivity();
        if (listener instanceof OnDialogValueListener) {
            ((OnDialogValueListener) listener).onDialogValue(arguments.getInt("dialogId"), value);
        }
    }
}
