package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.Widget;

/**
 * A drawer row of a favorite, widget, shortcut or preset. A long press starts the edit mode; in it
 * the row's more-options button offers rename and delete.
 */
public abstract class PositionProvider extends RecyclerView.ViewHolder {
    public final NavigationAdapter owner;
    public final NavigationviewItemPresetBinding binding;
    public final android.widget.TextView title;

    public PositionProvider(NavigationAdapter owner, NavigationviewItemPresetBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
        this.title = binding.title;
        binding.root.setOnLongClickListener(new MenuLongClickHandler(owner, (byte) 7));
        binding.menuButton.setOnClickListener(view -> owner.showItemMenu(this));
    }

    /** Applies the row's favorite or widget preset, without turning it on or off. */
    public final void apply(NavigationMainFragment fragment, ItemSlot slot) {
        BaseMainActivity host = fragment.getMainActivity();
        if (slot.item instanceof Favorite) {
            host.applyFavorite((Favorite) slot.item);
        } else if (slot.item instanceof Widget) {
            host.applyWidgetPreset(((Widget) slot.item).getId());
        }
    }
}
