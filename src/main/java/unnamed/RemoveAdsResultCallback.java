package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the remove-ads purchase started from the pager's menu (split from the merged
 * Assertions): the ads state is read again and the menu rebuilt.
 */
public final class RemoveAdsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final FlashTypePagerFragment fragment;

    public RemoveAdsResultCallback(FlashTypePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MultiTypeHelper.getAdsModel().updateAdFreeState();
        if (fragment.getActivity() != null) {
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}
