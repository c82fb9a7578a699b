package unnamed;

import android.widget.EditText;

/**
 * One of the red, green and blue fields of a color helper, with its own update guard.
 */
public final class ChannelField {
    public final EditText editText;
    public final UpdateGuard guard = new UpdateGuard();

    public ChannelField(EditText editText) {
        this.editText = editText;
    }
}
