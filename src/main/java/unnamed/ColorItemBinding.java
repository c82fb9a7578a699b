/*
 * Binds an inflated list-item layout by finding its color view and its template-none image by ID
 * and holding both. bind looks up the children one after the other, and id tracks which lookup is
 * in progress, so the failure message names the first view that was not found.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;

public final class ColorItemBinding {
    public final ColorView colorView;
    public final ImageView templateNone;

    public ColorItemBinding(ColorView colorView, ImageView templateNone) {
        this.colorView = colorView;
        this.templateNone = templateNone;
    }

    public static ColorItemBinding bind(LinearLayout rootView) {
        int id;
        ColorView findViewById;
        ImageView findViewById2;
        // id is set before each lookup so that the error below always reports the view being
        // searched for.
        id = R.id.colorView;
        findViewById = (ColorView) ViewBindings.findChildViewById(rootView, R.id.colorView);
        if (findViewById != null) {
            id = R.id.templateNone;
            findViewById2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.templateNone);
            if (findViewById2 != null) {
                return new ColorItemBinding(findViewById, findViewById2);
            }
        }
        // If colorView exists but templateNone is missing, id holds R.id.templateNone and its
        // resource name goes into the message; null is returned only if ErrorUtils.fail returns.
        ErrorUtils.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
