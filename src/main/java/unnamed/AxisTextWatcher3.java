/*
 * Forwards edits of a margin text field to FlashMarginsFragment.onMarginTextChanged and tags each
 * edit with an axis picked by the kind byte: 0 selects the horizontal axis and any other value
 * selects the vertical one. Only afterTextChanged does work; the other two callbacks just
 * null-check their text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordavik.flashlight.service.model.AxisType;

public final class AxisTextWatcher3 implements TextWatcher {
    /**
     * Fixed at construction, so one watcher always reports the same axis.
     */
    public final byte kind;
    public final FlashMarginsFragment owner;

    public AxisTextWatcher3(FlashMarginsFragment flashMarginsFragment, byte b) {
        super();
        this.kind = b;
        this.owner = flashMarginsFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte b = this.kind;
        FlashMarginsFragment flashMarginsFragment = this.owner;
        switch (b) {
            case 0:
                // getClass() throws NullPointerException on a null editable before the fragment is
                // reached.
                editable.getClass();
                AxisType horizontalAxis = AxisType.Horizontal;
                int horizontalZero = FlashMarginsFragment.ZERO;
                flashMarginsFragment.onMarginTextChanged(horizontalAxis, editable);
                return;
            default:
                editable.getClass();
                AxisType verticalAxis = AxisType.Vertical;
                int verticalZero = FlashMarginsFragment.ZERO;
                flashMarginsFragment.onMarginTextChanged(verticalAxis, editable);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
    }
}
