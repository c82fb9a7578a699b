/*
 * Binds a mode page's flash view and the space beside it under a root view, and throws an
 * exception that names whichever of the two is missing.
 */
package unnamed;

import android.view.View;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;

/**
 * View binding of a mode page's flash view and the space kept beside it.
 */
public final class FlashViewBinding {
    public final FlashView flashView;
    public final Space spacer;

    public FlashViewBinding(FlashView flashView, Space spacer) {
        this.flashView = flashView;
        this.spacer = spacer;
    }

    public static FlashViewBinding bind(View root) {
        // id tracks the lookup in progress: if flashView is found but flashViewSpace is not, the
        // message names flashViewSpace.
        int id = R.id.flashView;
        FlashView flashView = ViewBindings.findChildViewById(root, id);
        if (flashView != null) {
            id = R.id.flashViewSpace;
            Space spacer = ViewBindings.findChildViewById(root, id);
            if (spacer != null) {
                return new FlashViewBinding(flashView, spacer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
