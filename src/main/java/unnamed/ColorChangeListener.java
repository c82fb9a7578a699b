package unnamed;

import top.defaults.colorpicker.ColorObserver;

/**
 * Follows a color helper's picker: every color shows in the hex field; a color the user picked
 * also goes to the channel fields and to the host.
 */
public final class ColorChangeListener implements ColorObserver {
    public final RgbEditColorHelper helper;

    public ColorChangeListener(RgbEditColorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        helper.updateCurColor(color);
        if (fromUser) {
            helper.updateChannels(color);
            ColorHost host = helper.getHost();
            if (host != null) {
                host.setColor(color);
            }
        }
    }
}
