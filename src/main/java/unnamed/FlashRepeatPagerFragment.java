/*
 * Shows a tab strip over a ViewPager2 whose pages come from a TypedPagerAdapter, built from the
 * parent fragment's flash type and activated type. onCreateView inflates the layout and looks up
 * the pager and tab views; if either is absent, it throws through ErrorLog with that view's
 * resource name. Swiping is disabled, so pages change through the tabs or code. refresh is
 * forwarded to the parent when the parent is a RefreshableHost, and onDestroyView detaches the
 * adapter from the pager.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.Repeat;

public final class FlashRepeatPagerFragment extends BaseFragment implements RefreshableHost {
    public ViewPager2 viewPager;
    public TypedPagerAdapter pageAdapter;
    public TabPagerHolder binding;
    public void onHostPause() { /* no-op */ }
    public void onHostStop() { /* no-op */ }
    @Override
    public void refresh() {
        Fragment parent = getParentFragment();
        RefreshableHost host = parent instanceof RefreshableHost ? (RefreshableHost) parent : null;
        if (host != null) host.refresh();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.nordavik.flashlight.R.layout.flash_screens_item_repeat_pager_fragment, null,
                false);
        // missingId tracks the view being looked up, so the error names the first one not found:
        // repeatPager first, then tabLayout.
        int missingId = com.nordavik.flashlight.R.id.repeatPager;
        ViewPager2 repeatPager = (ViewPager2) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.repeatPager);
        if (repeatPager != null) {
            missingId = com.nordavik.flashlight.R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.tabLayout);
            if (tabLayout != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new TabPagerHolder(root, repeatPager, tabLayout);

                // Setup tab pager
                ViewPager2 pager = binding.pager;
                FragmentManager fragmentManager = getChildFragmentManager();
                Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
                // The parent must be a BaseActivatedFragment, or the cast fails. A null parent
                // passes the cast, but the next line then throws NullPointerException.
                BaseActivatedFragment page = (BaseActivatedFragment) getParentFragment();
                TypedPagerAdapter adapter = new TypedPagerAdapter(fragmentManager, lifecycle, page.getFlashType(), page.getActivatedType());
                pageAdapter = adapter;
                // Disables swiping, so the user moves between pages only through the tabs.
                pager.setUserInputEnabled(false);
                pager.setAdapter(pageAdapter);
                this.viewPager = pager;
                // Setup tab pager
                TabPagerHolder b = this.binding;
                // autoRefresh is false, so the tabs are not rebuilt when the adapter's data
                // changes after attach.
                TabLayoutMediator mediator = new TabLayoutMediator(b.tabLayout, b.pager, false, (tab, position) -> {
                    // A null page item leaves that tab without text or icon.
                    Repeat repeat = pageAdapter.getPageItem(position);
                    if (repeat == null) {
                        return;
                    }
                    // The slideshow is the only repeat.
                    tab.setText(R.string.action_slideshows);
                    tab.setIcon(R.drawable.ic_repeat);
                });
                mediator.attach();

                return root;
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // message.
        ErrorLog.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter so the pager no longer refers to it once the view is destroyed.
        viewPager.setAdapter(null);
    }
}
