/*
 * Sets one channel of the host's color to 0 when invoked while the channel field is empty and a
 * host is present. It then starts the picker from that new color. Both invoke arguments are
 * ignored.
 */
package unnamed;

import com.nordavik.flashlight.service.model.RgbChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Clearing a channel field with its clear button sets that channel of the host's color to 0.
 */
public final class ChannelClearAction implements Function2 {
    public final ChannelField field;
    public final RgbEditColorHelper helper;
    public final RgbChannel channel;

    public ChannelClearAction(ChannelField field, RgbEditColorHelper helper, RgbChannel channel) {
        this.field = field;
        this.helper = helper;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object view, Object hasFocus) {
        ColorHost host = helper.getHost();
        // A field with text is left to ChannelTextWatcher. With no host there is no color to
        // change.
        if (host != null && field.editText.getText().length() == 0) {
            int color = channel.set(host.getColor(), 0);
            host.setColor(color);
            // The picker gets the same color so it does not keep showing the old channel value.
            helper.colorPicker.setInitialColor(color);
        }
        return Unit.INSTANCE;
    }
}
