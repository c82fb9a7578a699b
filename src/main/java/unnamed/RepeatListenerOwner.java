package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the list adapter of a repeats page (the one a dialog result redraws a row of). */
public interface RepeatListenerOwner {
    RecyclerView.Adapter getRepeatListener();
}
