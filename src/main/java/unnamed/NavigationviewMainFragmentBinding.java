package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of navigationview_main_fragment: the drawer's frame and its list. */
public final class NavigationviewMainFragmentBinding {
    public final FrameLayout frame;
    public final RecyclerView recyclerView;

    public NavigationviewMainFragmentBinding(FrameLayout frame, RecyclerView recyclerView) {
        this.frame = frame;
        this.recyclerView = recyclerView;
    }
}
