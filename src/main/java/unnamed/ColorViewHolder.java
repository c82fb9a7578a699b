/*
 * Holds one ColorView for a row of the ColorAdapter, routes its clicks through an
 * ActionClickListener, and sets its accessibility description from the adapter's label for the
 * row's current position.
 */
package unnamed;

import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;

public final class ColorViewHolder extends ViewHolderBase {
    public final ColorAdapter adapterCallback;
    public final ColorView colorView;

    public ColorViewHolder(ColorAdapter colorAdapter, View view) {
        super(view);
        this.adapterCallback = colorAdapter;
        View foundView = view.findViewById(R.id.colorView);
        // getClass() forces a NullPointerException here if the layout has no colorView.
        foundView.getClass();
        ColorView colorView = (ColorView) foundView;
        this.colorView = colorView;
        colorView.setOnClickListener(new ActionClickListener(this, colorAdapter, (byte) 0));
    }

    @Override
    public final void bindDescription() {
        String colorLabel = this.adapterCallback.getColorLabel(getPosition());
        this.colorView.setContentDescription(colorLabel);
    }
}
