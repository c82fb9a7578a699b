/*
 * bind draws the FlashScreen into the row's ColorView, and the holder registers itself as the
 * row's click listener. Long presses go to MenuLongClickHandler with tag 4. The adapter supplies
 * the context, the host editor and the item at the tapped position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;

/**
 * A slide or template row: its preview; a tap opens the slide editor on it, a long press its
 * popup menu.
 */
public final class ScreenItemHolder extends BaseViewHolder implements View.OnClickListener {
    public final FlashScreenListAdapter group;
    public final ColorView colorView;

    public ScreenItemHolder(FlashScreenListAdapter group, View view) {
        super(group, view);
        this.group = group;
        // requireViewById throws if the row layout has no colorView, so a wrong layout fails at
        // creation rather than on bind.
        this.colorView = view.requireViewById(R.id.colorView);
        view.setOnClickListener(this);
        view.setOnLongClickListener(new MenuLongClickHandler(this, (byte) 4));
    }

    public void bind(FlashScreen screen) {
        colorView.setFlashScreen(screen, true);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        Context context = group.getContext();
        ActivatedItemEditFragment host = group.getHost();
        // -1 is RecyclerView's no-position value, seen while a row is being removed or not yet
        // laid out. The tap is also dropped when the adapter has no context or host.
        if (position == -1 || context == null || host == null) {
            return;
        }
        FlashScreen screen = (FlashScreen) group.getItemAt(position);
        // Titles count from 1, so position 0 is shown as "1".
        String title = context.getString(group.screensType.getDescNumRes(), NumberFormatter.format(position + 1));
        // The editor gets the type's ordinal, the row position so the edit can go back to this
        // slot, the On state's default colour and the activated item's templates.
        host.openFlashScreenEditor(title, group.screensType.ordinal(), screen, group.screensType, position,
                FlashState.On.getDefaultColor(), host.getActivatedItem().getTemplates());
    }
}
