/*
 * Binds the LED strength row and its seek bar under a given root view, and throws an exception
 * naming the first required view it cannot find.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of a mode page's LED strength seek bar and the row that holds it.
 */
public final class FlashStrengthSeekbarBinding {
    public final LinearLayout container;
    public final SeekBar seekBar;

    public FlashStrengthSeekbarBinding(LinearLayout container, SeekBar seekBar) {
        this.container = container;
        this.seekBar = seekBar;
    }

    public static FlashStrengthSeekbarBinding bind(View root) {
        // id is reassigned before each lookup so the thrown message names the view that was
        // missing: with the wrapper present but no seek bar, it names flashStrengthSeekBar.
        int id = R.id.flashStrengthLevelWrapper;
        LinearLayout container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.flashStrengthSeekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(root, id);
            if (seekBar != null) {
                return new FlashStrengthSeekbarBinding(container, seekBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
