package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of a color list: refreshed after each bind, when it describes its item for
 * accessibility.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View view) {
        super(view);
    }

    public final void refresh() {
        bindDescription();
    }

    public abstract void bindDescription();
}
