package unnamed;

import android.widget.LinearLayout;

/**
 * Row holder for a folder entry. The whole root layout receives clicks.
 */
public final class FolderViewHolder extends ItemViewHolder {
    public final NavigationAdapter owner;
    public final ReceiverRecord binding;

    public FolderViewHolder(NavigationAdapter adapter, ReceiverRecord binding) {
        super((LinearLayout) binding.root);
        this.owner = adapter;
        this.binding = binding;

        LinearLayout layout = (LinearLayout) binding.root;
        // The listener gets this holder together with byte 21.
        layout.setOnClickListener(new ActionClickListener2(this, (byte) 21));
    }
}
