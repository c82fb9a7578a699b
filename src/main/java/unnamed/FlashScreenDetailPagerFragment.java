/*
 * Base fragment that shows a tabbed ViewPager2 of detail pages, with subclasses supplying the page
 * list through createTabStyle. onCreateView inflates the bottom-tab or top-tab layout, binds the
 * pager, hooks the page-change callback and builds the adapter and tab mediator; onDestroyView
 * removes the callback and the adapter again. The viewPager and pageAdapter fields are set only in
 * onCreateView, so their getters throw until it has run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.List;

@SuppressWarnings("ALL")
public abstract class FlashScreenDetailPagerFragment extends BaseCellEditFragment implements DetailEditFragment {
    public static final int DEFAULT_TAB_POSITION;
    public ViewPager2 viewPager;
    public ItemAdapter pageAdapter;
    /**
     * Never changes, so isBottomTabLayout returns true unless a subclass overrides it.
     */
    public final boolean defaultBottomTabs = true;
    /**
     * Created once in the constructor so the same instance is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    public final DetailPageChangeCallback pageChangeListener;

    /**
     * Called on each onCreateView; the list it returns goes to a new ItemAdapter.
     */
    public abstract List createTabStyle();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ConstraintLayout constraintLayout;
        TabLayout tabLayout;
        ViewPager2 viewPager2;
        if (isBottomTabLayout()) {
            int i = R.id.tabLayout;
            View inflate2 = layoutInflater.inflate(R.layout.flash_screen_edit_detail_pager_fragment_bottom_tabs, null, false);
            TabLayout tabLayout2 = (TabLayout) ViewBindingUtil.findChildViewById(inflate2, i);
            // A missing view is reported and null is returned, so no pager, callback or adapter is
            // set up.
            if (tabLayout2 == null) {
                ErrorLog.report("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i)));
                return null;
            }
            int i2 = R.id.viewPagerBottom;
            ViewPager2 viewPager22 = (ViewPager2) ViewBindingUtil.findChildViewById(inflate2, i2);
            if (viewPager22 == null) {
                ErrorLog.report("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
                return null;
            }
            constraintLayout = (ConstraintLayout) inflate2;
            tabLayout = tabLayout2;
            viewPager2 = viewPager22;
        } else {
            int i3 = R.id.tabLayout;
            View inflate3 = layoutInflater.inflate(R.layout.flash_screen_edit_detail_pager_fragment_top_tabs, null, false);
            TabLayout tabLayout3 = (TabLayout) ViewBindingUtil.findChildViewById(inflate3, i3);
            if (tabLayout3 == null) {
                ErrorLog.report("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i3)));
                return null;
            }
            int i4 = R.id.viewPagerTop;
            ViewPager2 viewPager23 = (ViewPager2) ViewBindingUtil.findChildViewById(inflate3, i4);
            if (viewPager23 == null) {
                ErrorLog.report("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i4)));
                return null;
            }
            constraintLayout = (ConstraintLayout) inflate3;
            tabLayout = tabLayout3;
            viewPager2 = viewPager23;
        }

        // Stored first because getViewPager, used for the mediator below, throws while this field
        // is null.
        this.viewPager = viewPager2;
        viewPager2.registerOnPageChangeCallback(pageChangeListener);

        // Swiping is off; pages change only from code or from tab taps passed on by the mediator.
        viewPager2.setUserInputEnabled(false);

        // The adapter gets the view's lifecycle rather than the fragment's, and a new one is made
        // with each new view.
        pageAdapter = new ItemAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), viewPager2.getId(), createTabStyle());
        viewPager2.setAdapter(this.pageAdapter);
        // autoRefresh is false, so tabs are not rebuilt by the mediator when the adapter's data
        // changes.
        new TabLayoutMediator(tabLayout, getViewPager(), false, new FragmentTabStrategy(this, (byte) 12)).attach();
        // A null bundle means a first creation rather than a restore from saved state, so
        // onCreatedWithoutState runs only then.
        if (bundle == null) {
            onCreatedWithoutState();
        }
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewPager2 viewPager2 = this.getViewPager();
        viewPager2.unregisterOnPageChangeCallback(pageChangeListener);
        // Dropping the adapter removes the pager's hold on it once the view is gone.
        viewPager2.setAdapter(null);
    }

    /**
     * Final and empty, so subclasses can't react here.
     */
    @Override
    public final void onFragmentReady() {
    }

    @Override
    public final void onCellSelected(FlashScreenCellKey flashScreenCellKey) {
    }

    /** A page was selected: the slide editor's menu and status follow its page. */
    @Override
    public void onDetailPageSelected() {
        refreshParent();
    }

    public boolean isBottomTabLayout() {
        return this.defaultBottomTabs;
    }

    /**
     * Throws through throwUninitializedProperty before the first onCreateView.
     */
    public final ItemAdapter getPageAdapter() {
        ItemAdapter adapter = this.pageAdapter;
        if (adapter == null) {
            Checks.throwUninitializedProperty("pageAdapter");
            throw null;
        }
        return adapter;
    }

    public final ViewPager2 getViewPager() {
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            Checks.throwUninitializedProperty("viewPager");
            throw null;
        }
        return pager;
    }

    public FlashScreenDetailPagerFragment() {
        this.pageChangeListener = new DetailPageChangeCallback(this, (byte) 5);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    static {
        DEFAULT_TAB_POSITION = 0;
    }
}
