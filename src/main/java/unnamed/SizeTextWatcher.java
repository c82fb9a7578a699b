package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordavik.flashlight.service.model.AxisType;

/**
 * The text watchers of the size page's two fields, by kind: 1 the height field, 0 the width
 * field. Each hands its text to the page under the axis whose slot its field holds (the page puts
 * the width field in slot 0 and the height field in slot 1 of its AxisType-indexed arrays).
 */
public final class SizeTextWatcher implements TextWatcher {
    public final FlashScreenSizeUnitsFragment fragment;
    public final byte kind;

    public SizeTextWatcher(FlashScreenSizeUnitsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int slot = kind == 1 ? 1 : 0;
        fragment.onEditTextChanged((AxisType) AxisType.getEntries().get(slot), s);
    }
}
