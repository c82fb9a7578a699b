/*
 * Finds the full-screen button under a root view and wraps it. bind never returns a binding
 * without the button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of a mode page's full-screen button.
 */
public final class FullScreenButtonBinding {
    public final ImageView fullScreenButton;

    public FullScreenButtonBinding(ImageView fullScreenButton) {
        this.fullScreenButton = fullScreenButton;
    }

    public static FullScreenButtonBinding bind(View root) {
        ImageView button = ViewBindings.findChildViewById(root, R.id.fullscreenButton);
        if (button != null) {
            return new FullScreenButtonBinding(button);
        }
        // A missing button throws, naming the id's resource name rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.fullscreenButton)));
    }
}
