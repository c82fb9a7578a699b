/*
 * Wires one flash-colors row: the cycles spinner reports through an IntSpinnerCallback, the
 * more-options button gets a FlashStateLongClickListener with no flash state, and each FlashState
 * gets its own color view with click, long-click and the adapter's shared touch handler.
 */
package unnamed;

import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.FlashState;

public class FlashColorsViewHolder extends BaseViewHolder {

    public final FlashScreenAdapter controller;
    public final CustomIntSpinner cyclesSpinner;

    public final ColorView[] colorViews;

    public FlashColorsViewHolder(FlashScreenAdapter controller, View view) {
        super(controller, view);
        this.controller = controller;

        cyclesSpinner = view.requireViewById(R.id.cyclesSpinner);
        view.requireViewById(R.id.moreOptions).setOnClickListener(new FlashStateLongClickListener(this, null));
        cyclesSpinner.setCallback(new IntSpinnerCallback(this, controller, (byte)27));

        // Indexed by FlashState ordinal in the loop below, so these views must follow the enum's
        // order, and an entry with ordinal 2 or more would throw ArrayIndexOutOfBoundsException.
        colorViews = new ColorView[] {
                view.requireViewById(R.id.offColorView),
                view.requireViewById(R.id.onColorView)
        };

        for (FlashState flashState : FlashState.getEntries()) {
            final View colorView = colorViews[flashState.ordinal()];
            colorView.setOnClickListener(new ActionClickListener(this, flashState, (byte)4));
            colorView.setOnLongClickListener(new FlashStateLongClickListener(this, flashState));
            colorView.setOnTouchListener(controller.touchListener);
        }
    }
}
