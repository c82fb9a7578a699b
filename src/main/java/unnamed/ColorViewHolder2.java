/*
 * List row holder that looks up the row's ColorView once and, when bound, sets that view's content
 * description to the adapter's label for the row's current position.
 */
package unnamed;

import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;

public final class ColorViewHolder2 extends ViewHolderBase {
    public final ColorAdapter adapter;
    public final ColorView colorView;

    public ColorViewHolder2(ColorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.colorView);
        // Throws NullPointerException if the layout has no view with this id, so a bad layout
        // fails at construction rather than at bind time.
        findViewById.getClass();
        this.colorView = (ColorView) findViewById;
    }

    @Override
    public final void bindDescription() {
        String label = this.adapter.getColorLabel(getPosition());
        this.colorView.setContentDescription(label);
    }
}
