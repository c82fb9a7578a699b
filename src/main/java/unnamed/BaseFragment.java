package unnamed;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's panel and editor fragments: androidx's Fragment with the menu helpers its
 * subclasses call.
 */
public abstract class BaseFragment extends HostFragment {

    public final void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    /** Rebuilds the activity's options menu, if the fragment is attached. */
    public final void invalidateOptionsMenu() {
        if (getActivity() != null) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    public final String getFormattedString(int resId, Object[] args) {
        return getString(resId, args);
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }
}
