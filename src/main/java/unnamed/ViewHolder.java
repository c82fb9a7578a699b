package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row with nothing to bind, such as a header or a separator. */
public final class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
