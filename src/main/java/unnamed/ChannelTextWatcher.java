package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordavik.flashlight.service.model.RgbChannel;

/**
 * A value typed in one channel field (0 to 255) changes that channel of the host's color and
 * moves the picker and the hex field with it; other text leaves the color as it is.
 */
public final class ChannelTextWatcher implements TextWatcher {
    public final ChannelField field;
    public final RgbEditColorHelper helper;
    public final RgbChannel channel;

    public ChannelTextWatcher(ChannelField field, RgbEditColorHelper helper, RgbChannel channel) {
        this.field = field;
        this.helper = helper;
        this.channel = channel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ColorHost host = helper.getHost();
        if (field.guard.updating || host == null) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(editable.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (value < 0 || value > 255) {
            return;
        }
        int color = channel.set(host.getColor(), value);
        if (color != host.getColor()) {
            host.setColor(color);
            helper.colorPicker.setInitialColor(color);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
