/*
 * A RecyclerView.ViewHolder that only wraps the given item view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleItemHolder extends RecyclerView.ViewHolder {
  public SimpleItemHolder(View view) {
    super(view);
  }
}
