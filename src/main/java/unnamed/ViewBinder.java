package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: androidx ViewBindings' child lookup under the name the stroke page's binding code calls. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
