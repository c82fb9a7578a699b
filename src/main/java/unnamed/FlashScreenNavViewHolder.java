/*
 * Binds one navigator item: it keeps its adapter and colour view, sends a tap with the item's
 * current position to the adapter's listener, and passes long presses to a MenuLongClickHandler.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;

/**
 * A slide in the slide navigator: a tap selects it, a long press opens its popup.
 */
public final class FlashScreenNavViewHolder extends RecyclerView.ViewHolder {
    public final FlashScreenNavAdapter adapter;
    public final ColorView colorView;

    public FlashScreenNavViewHolder(FlashScreenNavAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.colorView = itemView.findViewById(R.id.colorView);
        itemView.setOnClickListener(view -> {
            // The listener is fetched on every tap, so a null one makes the tap do nothing.
            FlashScreenClickListener listener = (FlashScreenClickListener) adapter.listener.get();
            // Skips taps while the item has no adapter position, when getBindingAdapterPosition
            // returns NO_POSITION.
            if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onFlashScreenClick(getBindingAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(new MenuLongClickHandler(this, (byte) 3));
    }
}
