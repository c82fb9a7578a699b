package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** androidx ViewBindings under the name the detail pagers call it by. */
public final class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
