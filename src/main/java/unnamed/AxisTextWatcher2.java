/*
 * Forwards edits of one axis text field to the owning scale-edit fragment. Kind 0 reports them as
 * horizontal, and any other kind reports them as vertical.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordavik.flashlight.service.model.AxisType;

public final class AxisTextWatcher2 implements TextWatcher {
    public final byte kind;
    public final CellScaleEditFragment owner;

    public AxisTextWatcher2(CellScaleEditFragment cellScaleEditFragment, byte kind) {
        this.kind = kind;
        this.owner = cellScaleEditFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        byte kind = this.kind;
        // Only a null check on the text runs here; nothing else happens before the text changes.
        charSequence.getClass();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        byte kind = this.kind;
        // As with beforeTextChanged, only the null check runs here.
        charSequence.getClass();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte kind = this.kind;
        CellScaleEditFragment cellScaleEditFragment = this.owner;
        // Null check on the editable before it is handed to the fragment.
        editable.getClass();
        // Only kind 0 means horizontal, so every other kind value, not just 1, routes to the
        // vertical axis.
        switch (kind) {
            case 0: {
                int flags = CellScaleEditFragment.DEFAULT_FLAGS;
                cellScaleEditFragment.onEditTextChanged(AxisType.Horizontal, editable);
                return;
            }
            default: {
                int flags = CellScaleEditFragment.DEFAULT_FLAGS;
                cellScaleEditFragment.onEditTextChanged(AxisType.Vertical, editable);
                return;
            }
        }
    }
}
