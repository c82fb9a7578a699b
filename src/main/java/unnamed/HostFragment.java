package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment of an editor activity, which opens its pages and popups. */
public abstract class HostFragment extends Fragment {
    /** The activity as the editor that opens pages and popups, or null when it is none. */
    public final ColorLayerEditor getEditor() {
        return getActivity() instanceof ColorLayerEditor ? (ColorLayerEditor) getActivity() : null;
    }
}
