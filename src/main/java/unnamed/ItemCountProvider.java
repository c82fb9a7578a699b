package unnamed;

import android.widget.TextView;

/** A page listing repeats, seen by the title over the list that shows how many there are. */
public interface ItemCountProvider extends ListPresenter {
    int getItemCount();

    TextView getTitleView();

    /** The title shows the number of repeats. */
    default void refreshCount() {
        getTitleView().setText(NumberFormatter.format(getItemCount()));
    }
}
