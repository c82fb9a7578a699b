/*
 * Shows the activation modes of one FlashType as pages in a ViewPager2 with tabs, and keeps the
 * selected page in step with the mode the FlashService reports. onCreate obtains the repository
 * and adapter. onCreateView inflates the views, restores the last saved mode on a fresh start and
 * wires up the pager, tabs and mode icon. onResume, refreshState and onFlashOpened each move the
 * pager to the service's current mode when the visible page differs. Flash open and close events
 * go first to the visible page fragment, then to the host activity if it is a FlashListener. A
 * local broadcast receiver is held while resumed or while the flash is open, and dropped on pause
 * or close.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.enums.EnumEntries;
import androidx.viewbinding.ViewBindings;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;

import javax.inject.Provider;

public final class FlashTypeFragment extends BaseFlashFragment implements FlashListener, FlashStateCallback {
    /**
     * Holds the inflated views: third is the ViewPager2, fourth the TabLayout, second the mode
     * ImageView; it is null until onCreateView, and every access throws through Preconditions2
     * while it is still null.
     */
    public VariablePool binding;
    /**
     * Registered on the pager in onCreateView and unregistered in onDestroyView, so it only
     * receives page changes while the view exists.
     */
    public final ListenerDispatcher pageChangeCallback;
    public final TabSelectionListener tabListener;
    public ActivatedPagerAdapter adapter;
    /**
     * Supplies the SharedPreferences that hold the last chosen mode per FlashType; it is set in
     * onCreate and required by onCreateView on a fresh start.
     */
    public ActivatedRepository repository;
    /**
     * Non-null only while a receiver is registered; registerReceiver and unregisterReceiver keep
     * it in step, so at most one receiver is live.
     */
    public AppBroadcastReceiver activatedReceiver;
    /** Set while the mode pager itself moves, so the service's mode is not synced back. */
    public boolean skipTabSync;

    public FlashTypeFragment() {
        this.pageChangeCallback = new ListenerDispatcher(this, (byte)9);
        this.tabListener = new TabSelectionListener(this);
    }

    /**
     * Switches the visible page to type, or deactivates the current page when type is null. It
     * does nothing when no service is bound, when no page fragment exists yet, or when type is
     * already the current page's mode.
     */
    public static void selectActivatedType(final FlashTypeFragment fragment, final ActivatedType type) {
        final FlashService flashService = fragment.flashService;
        if (flashService != null) {
            final BaseFlashFragment2 currentFragment = fragment.getCurrentFragment();
            if (currentFragment != null) {
                if (type == null) {
                    currentFragment.deactivate();
                    return;
                }
                if (type != currentFragment.getActivatedType()) {
                    // Recorded before the pager moves, while currentState() still reflects the
                    // outgoing page.
                    currentFragment.previousState = currentFragment.currentState();
                    final boolean hasPowerPermissions = type.hasPowerPermissions(fragment.requireContext());
                    // The new type is posted to the service only when the service is already
                    // active and the type has its power permissions; otherwise only the page
                    // changes.
                    if (flashService.isActive() && hasPowerPermissions) {
                        type.postActivatedOn(flashService, true);
                    }
                    // Linear search for the position of type; if it is missing from the adapter's
                    // list, index stays 0 and the pager goes to the first page.
                    final ArrayList data = fragment.getPagerAdapter().activatedTypes;
                    final int size = data.size();
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        if (data.get(i) == type) {
                            index = i;
                            break;
                        }
                    }
                    final VariablePool binding = fragment.binding;
                    if (binding == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ViewPager2)binding.third).setCurrentItem(index);
                    return;
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final App app = App.instance;
        // The repository is taken once from the app component's provider and kept for the
        // preference lookup in onCreateView.
        this.repository = (ActivatedRepository)((Provider)MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
        // The adapter is created before any view exists, so getPagerAdapter works from here on,
        // including in onCreateView.
        this.adapter = new ActivatedPagerAdapter(this.getFlashType(), this);
        // Turning on the options menu is what makes onPrepareOptionsMenu run, letting the current
        // mode adjust the menu items.
        this.enableOptionsMenu();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        layoutInflater.getClass();
        // Inflated without a parent; the ConstraintLayout root is returned and attached by the
        // fragment machinery.
        final View inflate = layoutInflater.inflate(R.layout.flash_type_fragment, null, false);
        // missingId always names the view currently being looked up, and each lookup runs only if
        // the previous one succeeded, so the error below names the first missing view.
        int missingId = R.id.activatedMode;
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, R.id.activatedMode);
        if (imageView != null) {
            missingId = R.id.activatedPager;
            final ViewPager2 viewPager2 = (ViewPager2)ViewBindings.findChildViewById(inflate, R.id.activatedPager);
            if (viewPager2 != null) {
                missingId = R.id.activatedTabLayout;
                final TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(inflate, R.id.activatedTabLayout);
                if (tabLayout != null) {
                    final ConstraintLayout root = (ConstraintLayout)inflate;
                    this.binding = new VariablePool(root, imageView, viewPager2, tabLayout, (byte)27);
                    root.getClass();
                    // The adapter is set before any setCurrentItem call, because ViewPager2
                    // ignores a position while it has no adapter or no items.
                    final VariablePool binding = this.binding;
                    if (binding == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ViewPager2)binding.third).setAdapter(this.getPagerAdapter());
                    // A non-null bundle means the view is being recreated, and the saved mode is
                    // not applied then.
                    if (bundle == null) {
                        final ActivatedRepository repository = this.repository;
                        if (repository == null) {
                            Preconditions2.throwUninitialized("repo");
                            throw null;
                        }
                        final FlashType flashType = this.getFlashType();
                        final EnumEntries entries = ActivatedType.getEntries();
                        final ActivatedType interval = ActivatedType.Interval;
                        final StringBuilder sb = new StringBuilder();
                        sb.append(flashType.name());
                        sb.append(".lastActivatedType");
                        final String string = sb.toString();
                        // For a FlashType named X the key is "X.lastActivatedType", and the stored
                        // value is an ordinal; a missing key yields Interval's ordinal.
                        final int int1 = repository.getPrefs().getInt(string, interval.ordinal());
                        ActivatedType activatedType;
                        // An ordinal outside the current entries, such as 7 when only 5 modes
                        // exist, gives null rather than an exception.
                        if (int1 >= 0 && int1 < entries.size()) {
                            activatedType = (ActivatedType)entries.get(int1);
                        }
                        else {
                            activatedType = null;
                        }
                        ActivatedType activatedType2 = interval;
                        // Interval is used when the key is absent or its stored ordinal is out of
                        // range; only a stored, valid ordinal selects a different mode.
                        if (repository.getPrefs().contains(string)) {
                            if (activatedType != null) {
                                activatedType2 = activatedType;
                            }
                            else {
                                activatedType2 = interval;
                            }
                        }
                        final VariablePool binding2 = this.binding;
                        if (binding2 == null) {
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        }
                        final ViewPager2 viewPager3 = (ViewPager2)binding2.third;
                        final ArrayList data = this.getPagerAdapter().activatedTypes;
                        final int size = data.size();
                        // Finds the mode's page; if the adapter's list lacks it, the loop runs off
                        // the end and i is reset to 0.
                        int i = 0;
                        while (true) {
                            if (i >= size) {
                                i = 0;
                                break;
                            }
                            if (data.get(i) == activatedType2) {
                                break;
                            }
                            i++;
                        }
                        // Passing false skips the scroll animation, so the pager opens directly on
                        // the restored page.
                        viewPager3.setCurrentItem(i, false);
                        final App app = App.instance;
                        final BillingManager adsModel = MultiTypeHelper.getAdsModel();
                        // The billing manager's restoring flag is true only when the restored mode
                        // is Sound, and its ad-free state is recomputed right after.
                        adsModel.restoring = activatedType2 == ActivatedType.Sound;
                        adsModel.updateAdFreeState();
                    }
                    final VariablePool binding3 = this.binding;
                    if (binding3 == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ViewPager2)binding3.third).registerOnPageChangeCallback(this.pageChangeCallback);
                    final VariablePool binding4 = this.binding;
                    if (binding4 == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    // The mediator is attached after the adapter is set, because attach fails on a
                    // ViewPager2 without one; the true argument is autoRefresh, so the tabs are
                    // rebuilt when the adapter's data changes.
                    final TabLayout tabs = (TabLayout)binding4.fourth;
                    final ViewPager2 pager = (ViewPager2)binding4.third;
                    final TabSelectionListener listener = new TabSelectionListener(this);
                    new TabLayoutMediator(tabs, pager, true, listener).attach();
                    // A boolean resource chooses between tabs and the mode icon: true shows the
                    // TabLayout and hides the icon, false the reverse (0 is VISIBLE, 8 is GONE).
                    final boolean boolean1 = this.requireContext().getResources().getBoolean(R.bool.mode_tab_layout_show);
                    final VariablePool binding5 = this.binding;
                    if (binding5 == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((TabLayout)binding5.fourth).setVisibility(boolean1 ? 0 : 8);
                    final VariablePool binding6 = this.binding;
                    if (binding6 == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView)binding6.second).setVisibility(boolean1 ? 8 : 0);
                    // The icon's click handler is attached even when the resource hides the icon,
                    // so toggling its visibility later needs no extra wiring.
                    final VariablePool binding7 = this.binding;
                    if (binding7 == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView)binding7.second).setOnClickListener(new ScreenClickListener(this, (byte)13));
                    return root;
                }
            }
        }
        // Reached when any of the three views is missing; for example, if the ImageView was found
        // but the pager was not, missingId names activatedPager. If reportError returns, the view
        // is null.
        ErrorLog.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it, the callback would keep
        // receiving events from a destroyed view's pager.
        final VariablePool binding = this.binding;
        if (binding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        ((ViewPager2)binding.third).unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        menuItem.getClass();
        // Every item returns false, leaving handling to other menu handlers; the lookup still
        // throws if called before the view binding exists.
        this.getCurrentFragment();
        return false;
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        menu.getClass();
        final BaseActivatedFragment currentFragment = this.getCurrentFragment();
        if (currentFragment != null) {
            // The visible page's mode edits the menu for this FlashType; when no page fragment
            // exists yet, the menu is left unchanged.
            currentFragment.getActivatedType().updateMenu(this.getFlashType(), menu);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause; registerReceiver drops any earlier
        // receiver first, so repeated resumes do not stack receivers.
        this.registerReceiver();
        final FlashService flashService = this.flashService;
        if (flashService != null) {
            final ActivatedType currentActivatedType = flashService.getCurrentActivatedType();
            if (this.flashService != null) {
                final BaseActivatedFragment currentFragment = this.getCurrentFragment();
                // The pager moves only when the visible page's mode differs from the service's; a
                // missing page counts as different unless the service mode is also null. With
                // modes [A, B, C] and the service on C, index becomes 2.
                if ((currentFragment != null ? currentFragment.getActivatedType() : null) != currentActivatedType) {
                    final ArrayList data = this.getPagerAdapter().activatedTypes;
                    final int size = data.size();
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        if (data.get(i) == currentActivatedType) {
                            index = i;
                            break;
                        }
                    }
                    final VariablePool binding = this.binding;
                    if (binding == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ViewPager2)binding.third).setCurrentItem(index);
                    return;
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.unregisterReceiver();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new FlashTypeCoroutine(this, null, (byte)1), 3);
    }

    @Override
    public final void refreshState(final Bundle bundle, final FlashService flashService, final boolean b) {
        super.refreshState(bundle, flashService, b);
        if (!this.skipTabSync) {
            final FlashService currentService = this.flashService;
            if (currentService != null) {
                final ActivatedType currentActivatedType = currentService.getCurrentActivatedType();
                if (this.flashService != null) {
                    final BaseActivatedFragment currentFragment = this.getCurrentFragment();
                    // This is the same sync as in onResume, run only while skipTabSync is false; a
                    // mode not found in the list sends the pager to page 0.
                    if ((currentFragment != null ? currentFragment.getActivatedType() : null) != currentActivatedType) {
                        final ArrayList data = this.getPagerAdapter().activatedTypes;
                        final int size = data.size();
                        int index = 0;
                        for (int i = 0; i < size; i++) {
                            if (data.get(i) == currentActivatedType) {
                                index = i;
                                break;
                            }
                        }
                        final VariablePool binding = this.binding;
                        if (binding == null) {
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        }
                        ((ViewPager2)binding.third).setCurrentItem(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the adapter made in onCreate; calling it earlier throws through Preconditions2
     * instead of returning null.
     */
    public final ActivatedPagerAdapter getPagerAdapter() {
        final ActivatedPagerAdapter adapter = this.adapter;
        if (adapter == null) {
            Preconditions2.throwUninitialized("adapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Finds the page fragment the pager is showing. The tag is "f" followed by the adapter's item
     * id for the current position, for example "f2" for id 2. It returns null when that page has
     * not been created yet or is not a BaseFlashFragment2.
     */
    public final BaseFlashFragment2 getCurrentFragment() {
        final VariablePool binding = this.binding;
        if (binding == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
        final int currentItem = ((ViewPager2)binding.third).getCurrentItem();
        final ActivatedPagerAdapter pagerAdapter = this.getPagerAdapter();
        // page fragments are looked up by their item id
        final Fragment page = this.getChildFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentItem));
        if (page instanceof BaseFlashFragment2) {
            return (BaseFlashFragment2)page;
        }
        return null;
    }

    public final void registerReceiver() {
        // Unregistering first keeps at most one receiver; onResume and onFlashOpened can both call
        // this, and the second call replaces the receiver rather than doubling it. The
        // IntentFilter holds one action and goes to the local broadcast manager, so only in-app
        // broadcasts reach it.
        this.unregisterReceiver();
        final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, (byte)5);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SPenRemoteAction");
        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(receiver, intentFilter);
        this.activatedReceiver = receiver;
    }

    @Override
    public final void onFlashOpened() {
        // Order of work: the visible page is told first, then the receiver is registered and the
        // pager synced, and the host activity is told last.
        final FlashListener flashListener = this.getCurrentFragment();
        if (flashListener != null) {
            flashListener.onFlashOpened();
        }
        this.registerReceiver();
        final FlashService flashService = this.flashService;
        FlashListener parentListener = null;
        if (flashService != null) {
            final ActivatedType currentActivatedType = flashService.getCurrentActivatedType();
            if (this.flashService != null) {
                final BaseActivatedFragment currentFragment = this.getCurrentFragment();
                if ((currentFragment != null ? currentFragment.getActivatedType() : null) != currentActivatedType) {
                    final ArrayList data = this.getPagerAdapter().activatedTypes;
                    final int size = data.size();
                    int index = 0;
                    for (int i = 0; i < size; i++) {
                        if (data.get(i) == currentActivatedType) {
                            index = i;
                            break;
                        }
                    }
                    final VariablePool binding = this.binding;
                    if (binding == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ((ViewPager2)binding.third).setCurrentItem(index);
                }
            }
        }
        // The host is notified only if it implements FlashListener; any other activity is skipped
        // silently.
        final FragmentActivity host = this.getHostActivity();
        if (host instanceof FlashListener) {
            parentListener = (FlashListener)host;
        }
        if (parentListener != null) {
            parentListener.onFlashOpened();
        }
    }

    public final void unregisterReceiver() {
        final AppBroadcastReceiver activatedReceiver = this.activatedReceiver;
        if (activatedReceiver != null) {
            // Clearing the field right after unregistering makes a second call do nothing instead
            // of unregistering the same receiver twice.
            LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(activatedReceiver);
            this.activatedReceiver = null;
        }
    }

    @Override
    public final void onFlashClosed() {
        final FlashListener flashListener = this.getCurrentFragment();
        if (flashListener != null) {
            flashListener.onFlashClosed();
        }
        // This drops the receiver even while the fragment stays resumed; it comes back through
        // onFlashOpened or the next onResume.
        this.unregisterReceiver();
        final FragmentActivity host = this.getHostActivity();
        FlashListener parentListener;
        if (host instanceof FlashListener) {
            parentListener = (FlashListener)host;
        }
        else {
            parentListener = null;
        }
        if (parentListener != null) {
            parentListener.onFlashClosed();
        }
    }
}
