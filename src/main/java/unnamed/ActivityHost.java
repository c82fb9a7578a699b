package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the app's screen fragments: BaseFragment with the Fragment members under the names its
 * subclasses call, and the activity that hosts it.
 */
public abstract class ActivityHost extends BaseFragment {
    /** True once the fragment has left its activity; no popup opens then. */
    public boolean detached;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        detached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    public final Bundle requireArgs() {
        return requireArguments();
    }

    public final String resString(int resId) {
        return getString(resId);
    }

    public final LifecycleOwner viewLifecycleOwner() {
        return getViewLifecycleOwner();
    }

    public final LifecycleOwner getViewOwner() {
        return getViewLifecycleOwner();
    }

    public final FragmentManager childFragmentManager() {
        return getChildFragmentManager();
    }

    public final Context getHostContext() {
        return requireContext();
    }

    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    /** The app activity hosting this fragment, or null while detached. */
    public final BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return requireActivity().getOnBackPressedDispatcher();
    }
}
