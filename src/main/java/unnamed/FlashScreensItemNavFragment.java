/*
 * Shows the slides of the current activated type in a horizontal RecyclerView; its
 * FlashScreenNavAdapter holds copies of the screens and the selected index. onCreate builds the
 * adapter from the saved bundle, and onSaveInstanceState writes selectedIndex back into the
 * bundle. Once the service connects, three ItemStateJob collectors are launched, and updateViews
 * calls syncFlashScreens. syncFlashScreens first moves the selection to the service's navigation
 * index, then replaces the adapter's list when it differs. Taps and long presses both navigate the
 * service to the pressed slide, and a long press also builds the popup whose choices
 * onSlideMenuItem carries out.
 */
package unnamed;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.NestedScrollableHost;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

/**
 * The slide navigator of a flash-screens page: its slides in a row; a tap shows a slide, a long
 * press shows it and opens the slide popup (copy, open as another mode, share as).
 */
public final class FlashScreensItemNavFragment extends FlashServiceFragment implements FlashScreenClickListener {
    /**
     * Holds the root ScrollView in primary and the slide RecyclerView in secondary; set in
     * onCreateView.
     */
    public TypedHolder binding;
    public FlashScreenNavAdapter flashScreensAdapter;
    public ActivatedRepository viewModel;
    /**
     * The slide popup last shown by a long press.
     */
    public PopupMenu popupMenuCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The repository comes from the app component's provider, and onSlideMenuItem uses it to
        // copy a slide.
        this.viewModel = (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
        // Created here, before any view exists, so onCreateView can attach it; it gets the saved
        // bundle, which is where onSaveInstanceState stores selectedIndex.
        this.flashScreensAdapter = new FlashScreenNavAdapter(bundle, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.flash_screens_item_nav_fragment, (ViewGroup) null, false);
        // i names the view being checked, so the failure message can report whichever required
        // view is absent.
        int i = R.id.flashScreensHost;
        // The host only has to be present; it is not kept.
        if (((NestedScrollableHost) ViewFinder.findChildView(inflate, R.id.flashScreensHost)) != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                ScrollView scrollView = (ScrollView) inflate;
                this.binding = new TypedHolder(scrollView, recyclerView, (byte) 27, false);
                recyclerView.getContext();
                // Slides run in one horizontal row, not reversed.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                FlashScreenNavAdapter flashScreenNavAdapter = this.flashScreensAdapter;
                if (flashScreenNavAdapter == null) {
                    KotlinChecks.throwUninitialized("flashScreensAdapter");
                    throw null;
                }
                recyclerView.setAdapter(flashScreenNavAdapter);
                TypedHolder typedHolder = this.binding;
                if (typedHolder == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                ScrollView root = (ScrollView) typedHolder.primary;
                root.getClass();
                return root;
            }
        }
        // Reached when either required view is absent; fail is given that view's resource name,
        // and the method returns null.
        ErrorLog.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        FlashScreenNavAdapter flashScreenNavAdapter = this.flashScreensAdapter;
        if (flashScreenNavAdapter != null) {
            bundle.putInt("selectedIndex", flashScreenNavAdapter.selectedIndex);
        } else {
            KotlinChecks.throwUninitialized("flashScreensAdapter");
            throw null;
        }
    }

    @Override
    public final void onFlashScreenMenu(View view, int i) {
        view.getClass();
        // The parent is told of the navigation before the service is checked, so this happens even
        // when no service is connected.
        ViewHandle activityCallback = getActivityCallback();
        if (activityCallback != null) {
            activityCallback.onNavigate();
        }
        FlashService flashService2 = flashService;
        if (flashService2 == null) {
            return;
        }
        FlashScreenNavAdapter flashScreenNavAdapter2 = this.flashScreensAdapter;
        if (flashScreenNavAdapter2 == null) {
            KotlinChecks.throwUninitialized("flashScreensAdapter");
            throw null;
        }
        ArrayList arrayList = flashScreenNavAdapter2.screens;
        // get(i) needs i within the list; when there is no list the long press ends here and no
        // popup is shown.
        if ((arrayList != null ? (FlashScreen) arrayList.get(i) : null) == null) {
            return;
        }
        FlashScreensItemType flashScreensItemType = getActivatedType().getFlashScreensItemType();
        flashScreensItemType.getClass();
        // Navigating first means the long-pressed slide is shown before its popup opens.
        flashScreensItemType.navigateFlashScreenTo(flashService2, i, false);
        FlashScreenNavAdapter flashScreenNavAdapter = this.flashScreensAdapter;
        if (flashScreenNavAdapter == null) {
            KotlinChecks.throwUninitialized("flashScreensAdapter");
            throw null;
        }
        ArrayList list = flashScreenNavAdapter.screens;
        if (list != null) {
            int selectedIndex = flashScreenNavAdapter.selectedIndex;
            if (selectedIndex >= 0 && selectedIndex < list.size()) {
                FlashScreen flashScreen = (FlashScreen) list.get(selectedIndex);
            }
        }
        // The popup is anchored to the view of the pressed slide.
        PopupMenu popup = new PopupMenu(requireContext(), view);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.menu_activated_item_nav_current_flash_screen_popup, menu);
        ActivatedType activatedType = getActivatedType();
        FlashType flashType2 = getFlashType();
        // Open-as entries are allowed only when the parent fragment exists and its isOpenAsAllowed
        // agrees.
        activatedType.updateOpenFlashScreenAsMenu(flashType2, menu, activityCallback != null && activityCallback.isOpenAsAllowed());
        MenuHelper.populateShareAsMenu(menu);
        // The lambda keeps the pressed slide's position, so a later choice acts on that slide even
        // if the selection moves.
        popup.setOnMenuItemClickListener(item -> onSlideMenuItem(item, i));
        popup.show();
        this.popupMenuCallback = popup;
    }

    /**
     * The slide popup: copy the slide to the clipboard, share it as an item or an image, or open
     * it as a new item of another mode and switch to that mode.
     */
    public final boolean onSlideMenuItem(MenuItem item, int position) {
        FlashService service = flashService;
        ArrayList screens = this.flashScreensAdapter.screens;
        // The position is checked again because syncFlashScreens can replace the list while the
        // popup is open; a stale position returns false.
        if (service == null || screens == null || position < 0 || position >= screens.size()) {
            return false;
        }
        FlashScreen screen = (FlashScreen) screens.get(position);
        if (item.getItemId() == R.id.action_copy_flash_screen) {
            this.viewModel.saveFlashScreen(screen);
            return true;
        }
        ActivatedType openAs = ActivatedType.Companion.getFromOpenFlashScreenAsAction(item.getItemId());
        FlashScreen.ShareAs shareAs = FlashScreen.ShareAs.Companion.fromActionId(item.getItemId());
        // Share-as is tested before open-as, so an id that both lookups accept is shared, not
        // opened.
        if (shareAs != null) {
            FlashScreenSharer.share(screen, requireContext(), getChildFragmentManager(), shareAs, service.getActivatedItem(getActivatedType()).getTemplates());
            return true;
        }
        if (openAs == null) {
            return false;
        }
        // The slide becomes a new item of the chosen type, built with the current item's
        // templates, and the page then switches to that type.
        openAs.openFlashScreenAs(service, screen, service.getActivatedItem(getActivatedType()).getTemplates());
        getPage().openFlashType(openAs);
        return true;
    }

    @Override
    public final void onFlashScreenClick(int i) {
        // Same steps as the long press, without the popup.
        ViewHandle activityCallback = getActivityCallback();
        if (activityCallback != null) {
            activityCallback.onNavigate();
        }
        FlashService flashService2 = flashService;
        if (flashService2 == null) {
            return;
        }
        FlashScreenNavAdapter flashScreenNavAdapter = this.flashScreensAdapter;
        if (flashScreenNavAdapter == null) {
            KotlinChecks.throwUninitialized("flashScreensAdapter");
            throw null;
        }
        ArrayList arrayList = flashScreenNavAdapter.screens;
        if ((arrayList != null ? (FlashScreen) arrayList.get(i) : null) == null) {
            return;
        }
        FlashScreensItemType flashScreensItemType = getActivatedType().getFlashScreensItemType();
        flashScreensItemType.getClass();
        flashScreensItemType.navigateFlashScreenTo(flashService2, i, false);
    }

    @Override
    public final void onServiceConnected(FlashService flashService) {
        flashService.getClass();
        super.onServiceConnected(flashService);
        // Each collector runs in the view lifecycle scope and ends with the view, and
        // getViewLifecycleOwner requires the view to exist. The three collectors watch the slide
        // changes for the item type and the activated state's item and color changes.
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, ((EventChannel) flashService.getSlideChanges(getItemType())).flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, flashService.getActivatedState(getActivatedType()).itemChanges.flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, flashService.getActivatedState(getActivatedType()).colorChanges.flow), 3);
    }

    @Override
    public final void updateViews() {
        syncFlashScreens();
    }

    public final ViewHandle getActivityCallback() {
        androidx.fragment.app.Fragment parent = this.getParentFragment();
        // Only a parent fragment that is a ViewHandle counts; otherwise callers get null and skip
        // the parent's callbacks.
        if (parent instanceof ViewHandle) {
            return (ViewHandle) parent;
        }
        return null;
    }

    public final void syncFlashScreens() {
        FlashService flashService = this.flashService;
        if (flashService != null) {
            // A null navigation index leaves the selection alone, but the list is still synced
            // below.
            Integer navigationFlashScreenIndex = getActivatedType().getNavigationFlashScreenIndex(flashService);
            if (navigationFlashScreenIndex != null) {
                int intValue = navigationFlashScreenIndex.intValue();
                FlashScreenNavAdapter flashScreenNavAdapter = this.flashScreensAdapter;
                if (flashScreenNavAdapter == null) {
                    KotlinChecks.throwUninitialized("flashScreensAdapter");
                    throw null;
                }
                // The list scrolls and redraws only when the index actually changes.
                if (flashScreenNavAdapter.selectedIndex != intValue) {
                    TypedHolder typedHolder = this.binding;
                    if (typedHolder == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((RecyclerView) typedHolder.secondary).scrollToPosition(intValue);
                    FlashScreenNavAdapter flashScreenNavAdapter2 = this.flashScreensAdapter;
                    if (flashScreenNavAdapter2 == null) {
                        KotlinChecks.throwUninitialized("flashScreensAdapter");
                        throw null;
                    }
                    flashScreenNavAdapter2.selectedIndex = intValue;
                    flashScreenNavAdapter2.notifyDataSetChanged();
                }
            }
        }
        FlashScreenNavAdapter flashScreenNavAdapter3 = this.flashScreensAdapter;
        if (flashScreenNavAdapter3 == null) {
            KotlinChecks.throwUninitialized("flashScreensAdapter");
            throw null;
        }
        FlashService flashService2 = this.flashService;
        // Without a service the target list is null, which clears the adapter unless its list is
        // already null.
        List<FlashScreen> list = flashService2 != null ? getActivatedType().getNavigationFlashScreens(flashService2) : null;
        List list2 = flashScreenNavAdapter3.screens;
        // An equal list skips both the rebuild and the redraw.
        if (KotlinChecks.areEqual(list2, list)) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            Iterable<FlashScreen> iterable = list;
            // The adapter keeps copy() of each screen rather than the service's own objects.
            ArrayList arrayList = new ArrayList(CollectionUtil.collectionSizeOrDefault(iterable, 10));
            Iterator<FlashScreen> it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().copy());
            }
            flashScreenNavAdapter3.screens = arrayList;
            // A selection past the new end falls back to 0: with selectedIndex 5 and three new
            // screens it becomes 0, while 2 would stay.
            if (flashScreenNavAdapter3.selectedIndex >= list.size()) {
                flashScreenNavAdapter3.selectedIndex = 0;
            }
        } else {
            // Empty and null lists both leave screens null and the selection at 0.
            flashScreenNavAdapter3.screens = null;
            flashScreenNavAdapter3.selectedIndex = 0;
        }
        flashScreenNavAdapter3.notifyDataSetChanged();
    }
}
