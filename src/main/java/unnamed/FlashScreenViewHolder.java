/*
 * Plain RecyclerView holder that only wraps its item view and adds no fields.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FlashScreenViewHolder extends RecyclerView.ViewHolder {
    public FlashScreenViewHolder(View view) {
        super(view);
    }
}
