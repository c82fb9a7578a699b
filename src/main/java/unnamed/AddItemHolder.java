package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The trailing row of an editor list; a tap on it adds an entry. */
public final class AddItemHolder extends RecyclerView.ViewHolder {
    public AddItemHolder(View view) {
        super(view);
    }
}
