/*
 * Binds a page's slideshow controls to typed fields. bind looks up the controls container and its
 * start, control and stop images under a given root, and the constructor only stores the four
 * views it is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of a flash-screens page's slideshow controls: start, pause or resume, and stop.
 */
public final class ControlsBinding {
    /**
     * Holds the slideshowControls view that bind finds, not the root passed to bind.
     */
    public final View root;
    public final ImageView startButton;
    public final ImageView controlButton;
    public final ImageView stopButton;

    public ControlsBinding(View root, ImageView startButton, ImageView controlButton, ImageView stopButton) {
        this.root = root;
        this.startButton = startButton;
        this.controlButton = controlButton;
        this.stopButton = stopButton;
    }

    /**
     * Each lookup sets id before it runs, so when one returns null the exception names that
     * missing view and the later views are not looked up.
     */
    public static ControlsBinding bind(View root) {
        int id = R.id.slideshowControls;
        View controls = ViewBindings.findChildViewById(root, id);
        if (controls != null) {
            id = R.id.slideshowStart;
            ImageView start = ViewBindings.findChildViewById(root, id);
            if (start != null) {
                id = R.id.slideshowControl;
                ImageView control = ViewBindings.findChildViewById(root, id);
                if (control != null) {
                    id = R.id.slideshowStop;
                    ImageView stop = ViewBindings.findChildViewById(root, id);
                    if (stop != null) {
                        return new ControlsBinding(controls, start, control, stop);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
