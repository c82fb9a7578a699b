package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The shape repeats page as it lists its repeats: a header showing how many there are over the
 * list of them.
 */
public interface ItemCountHost {
    int getItemCount();

    TextView getHeaderTextView();

    RecyclerView.Adapter getRepeatCounter();

    /** The header shows the number of repeats. */
    default void refreshCount() {
        getHeaderTextView().setText(NumberFormatter.format(getItemCount()));
    }

    /** The list and the header show the current cell's repeats again. */
    default void refresh() {
        getRepeatCounter().notifyDataSetChanged();
        refreshCount();
    }
}
