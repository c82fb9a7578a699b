/*
 * RecyclerView view holder whose item view is the binding's root LinearLayout. It finds the title
 * TextView by the id itemText. Clicks on the whole row go to an ActionClickListener2 built from
 * this holder.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final NavigationAdapter owner;
    public final FolderBinding binding;
    public final TextView title;

    public FolderViewHolder(NavigationAdapter adapter, FolderBinding binding) {
        super((LinearLayout) binding.root);
        this.owner = adapter;
        this.binding = binding;
        this.title = binding.root.findViewById(R.id.itemText);

        LinearLayout layout = (LinearLayout) binding.root;
        // The byte 21 is passed to the listener together with this holder.
        layout.setOnClickListener(new ActionClickListener2(this, (byte) 21));
    }
}
