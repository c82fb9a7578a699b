/*
 * Five static lookups that each pass the root view and id straight to androidx
 * ViewBindings.findChildViewById and return its result, so every name behaves the same; the
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: androidx ViewBindings' child lookup under the name the view-binding code calls. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * Same lookup as findChildViewById; the other names differ only in name.
     */
    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
