/*
 * Applies the typed flash-hold value of a sound-activated fragment when its text field finishes
 * editing.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SoundActivatedFragment owner;

    public EditorActionListener(SoundActivatedFragment soundActivatedFragment) {
        this.owner = soundActivatedFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Done action, or Enter key released
        if (actionId == 6 || (event != null && event.getAction() == 1 && event.getKeyCode() == 66)) {
            this.owner.applyTypedFlashHold();
        }
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        return false;
    }
}
