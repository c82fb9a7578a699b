/*
 * Reports a dialog button click to the host fragment's callback together with the host's checkbox
 * state. Mode 0 calls onError and any other mode calls onResult, each with the stored position and
 * Long value. Nothing is called when the host has no callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class CheckedClickListener implements DialogInterface.OnClickListener {

    public final CheckBoxDialogFragment host;
    public final Long value;
    public final int position;
    public final byte mode;

    public CheckedClickListener(CheckBoxDialogFragment host, int position, Long value, byte mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte mode = this.mode;

        CheckBoxDialogFragment host = this.host;
        Long value = this.value;
        int position = this.position;

        switch (mode) {
            case 0:
                StateCallback errorCallback = host.getCallback();
                if (errorCallback == null) return;

                CompoundButton checkBox = host.checkBox;
                // A missing checkBox gives a null state, not false.
                Boolean checkState = checkBox != null ? Boolean.valueOf(checkBox.isChecked()) : null;
                errorCallback.onError(position, checkState, value);
                break;

            default:
                StateCallback resultCallback = host.getCallback();
                if (resultCallback == null) return;

                CompoundButton cb = host.checkBox;
                Boolean resultState = cb != null ? Boolean.valueOf(cb.isChecked()) : null;
                resultCallback.onResult(position, resultState, value);
                break;
        }
    }
}
