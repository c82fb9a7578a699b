package unnamed;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.NestedScrollableHost;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FlashScreensItemNavFragment extends FlashServiceFragment implements FlashScreenClickListener {
    public TypedHolder binding;
    public FlashScreenNavAdapter flashScreensAdapter;
    public final ItemTouchCallback menuItemListener = new ItemTouchCallback(this, (byte) 26);
    public ActivatedRepository viewModel;
    public MutableHolder popupMenuCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App app = App.instance;
        this.viewModel = (ActivatedRepository) ((RepositoryProvider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
        this.flashScreensAdapter = new FlashScreenNavAdapter(bundle, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.flash_screens_item_nav_fragment, (ViewGroup) null, false);
        int i = R.id.flashScreensHost;
        if (((NestedScrollableHost) ViewBindings.findChildViewById(inflate, R.id.flashScreensHost)) != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                ScrollView scrollView = (ScrollView) inflate;
                this.binding = new TypedHolder(scrollView, recyclerView, (byte) 27, false);
                recyclerView.getContext();
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(0);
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
        FlashActionHandler activityCallback = getActivityCallback();
        if (activityCallback != null) {
            activityCallback.onNavigate();
        }
        FlashService flashService2 = boundService;
        if (flashService2 == null) {
            return;
        }
        FlashScreenNavAdapter flashScreenNavAdapter2 = this.flashScreensAdapter;
        if (flashScreenNavAdapter2 == null) {
            KotlinChecks.throwUninitialized("flashScreensAdapter");
            throw null;
        }
        ArrayList arrayList = flashScreenNavAdapter2.screens;
        if ((arrayList != null ? (FlashScreen) arrayList.get(i) : null) == null) {
            return;
        }
        FlashScreensItemType flashScreensItemType = getActivatedType().getFlashScreensItemType();
        flashScreensItemType.getClass();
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
        MutableHolder mutableHolder = null;
        ColorLayerEditor colorLayerEditor = getColorLayerEditor();
        if (colorLayerEditor != null) {
            ValueTask valueTask = new ValueTask(this, (byte) 4);
            PopupContext popupContext = new PopupContext(colorLayerEditor, R.style.popupMenuStyle);
            MultiRoleHolder popup = new MultiRoleHolder(popupContext, view);
            PopupMenuModel menu = (PopupMenuModel) popup.second;
            menu.getClass();
            popup.newBuilder().inflate(R.menu.menu_activated_item_nav_current_flash_screen_popup, menu);
            MenuUtils.setupIcons(menu);
            ActivatedType activatedType = getActivatedType();
            FlashType flashType2 = getFlashType();
            FlashScreenNavHost activityCallback2 = getActivityCallback();
            activatedType.updateOpenFlashScreenAsMenu(flashType2, menu, activityCallback2 != null ? ((ActivatedHost) activityCallback2).isOpenAsAllowed() : false);
            MenuHelper.populateShareAsMenu(menu);
            popup.third = menuItemListener;
            AnchoredMenuPopup menuPopup = new AnchoredMenuPopup(popupContext, menu, view);
            menuPopup.setOverlapAnchor(true);
            MutableHolder mutableHolder2 = new MutableHolder();
            mutableHolder2.put3(Integer.valueOf(i), menuPopup);
            menuPopup.dismissListener = new PopupDismissListener(colorLayerEditor, mutableHolder2, valueTask);
            colorLayerEditor.getBackDispatcher().addCallback(colorLayerEditor, colorLayerEditor.backCallback);
            menuPopup.show();
            colorLayerEditor.popupHolder = mutableHolder2;
            mutableHolder = mutableHolder2;
        }
        this.popupMenuCallback = mutableHolder;
    }

    @Override
    public final void onFlashScreenClick(int i) {
        FlashActionHandler activityCallback = getActivityCallback();
        if (activityCallback != null) {
            activityCallback.onNavigate();
        }
        FlashService flashService2 = boundService;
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
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new FlashScreenLambda(this, flashService, null, (byte) 3), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new FlashScreenLambda(this, flashService, null, (byte) 1), 3);
    }

    @Override
    public final void onFlashScreenIndexChanged() {
        syncFlashScreens();
    }

    @Override
    public final void onFlashScreensChanged() {
        syncFlashScreens();
    }

    public final FlashScreenNavHost getActivityCallback() {
        BaseFragment parent = this.parentFragment;
        if (parent instanceof FlashScreenNavHost) {
            return (FlashScreenNavHost) parent;
        }
        return null;
    }

    public final void syncFlashScreens() {
        FlashService flashService = boundService;
        if (flashService != null) {
            Integer navigationFlashScreenIndex = getActivatedType().getNavigationFlashScreenIndex(flashService);
            if (navigationFlashScreenIndex != null) {
                int intValue = navigationFlashScreenIndex.intValue();
                FlashScreenNavAdapter flashScreenNavAdapter = this.flashScreensAdapter;
                if (flashScreenNavAdapter == null) {
                    KotlinChecks.throwUninitialized("flashScreensAdapter");
                    throw null;
                }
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
        FlashService flashService2 = boundService;
        List<FlashScreen> list = flashService2 != null ? getActivatedType().getNavigationFlashScreens(flashService2) : null;
        List list2 = flashScreenNavAdapter3.screens;
        if (KotlinChecks.areEqual(list2, list)) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            Iterable<FlashScreen> iterable = list;
            ArrayList arrayList = new ArrayList(CollectionUtil.collectionSizeOrDefault(iterable, 10));
            Iterator<FlashScreen> it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().copy());
            }
            flashScreenNavAdapter3.screens = arrayList;
            if (flashScreenNavAdapter3.selectedIndex >= list.size()) {
                flashScreenNavAdapter3.selectedIndex = 0;
            }
        } else {
            flashScreenNavAdapter3.screens = null;
            flashScreenNavAdapter3.selectedIndex = 0;
        }
        flashScreenNavAdapter3.notifyDataSetChanged();
    }
}
