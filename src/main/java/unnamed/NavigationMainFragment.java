/*
 * Fragment showing the navigation list of presets through a NavigationAdapter and reordering them
 * by sort value. onCreate pulls the repository and preference store from the app component and
 * builds the adapter, restoring edit mode from saved state; onCreateView then attaches that
 * adapter to the inflated RecyclerView, and onViewCreated starts four PresetObserver coroutines
 * and a back-press callback, all tied to the view's lifecycle. Drag moves go through
 * reorderPreset, which gives the moved preset a value between its neighbours when one fits and
 * otherwise renumbers the whole list.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.navigationview.NavigationToolbarFragment;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Preset;
import com.nordavik.flashlight.service.model.Widget;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Provider;

public final class NavigationMainFragment extends ActivityHost implements FlashTypeSource, PresetEventListener {
    public NavigationAdapter adapter;
    public NavigationviewMainFragmentBinding binding;
    public ActivatedRepository repo;
    public PreferenceStore settings;

    /**
     * Enabled when edit mode is restored; it is registered per view in onViewCreated, so the
     * dispatcher drops it when that view's lifecycle ends.
     */
    public final BackPressCallback backCallback = new BackPressCallback(this, (byte)4);

    @Override
    public final FlashType getFlashType() {
        return getMainActivity().getFlashType();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RepeatDetailBinding component = MultiTypeHelper.getAppComponent();
        this.repo = (ActivatedRepository) ((Provider) component.activatedRepositoryProvider).get();
        this.settings = (PreferenceStore) ((Provider) component.preferenceStoreProvider).get();

        boolean editMode = false;

        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("editMode", false);
        }

        adapter = new NavigationAdapter(this, savedInstanceState);
        // Switches only when saved state asked for edit mode and the new adapter is not already in
        // it; enabling backCallback at the same time lets back presses be handled while editing.
        if (editMode && !adapter.editMode) {

            adapter.editMode = true;
            adapter.itemTouchHelper.i(adapter.recyclerView);
            adapter.d();
            backCallback.setEnabled(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.navigationview_main_fragment, container, false);
        final FrameLayout layout = (FrameLayout) view;
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        // findChildViewById returns null when the layout lacks the list; then an error is logged
        // and no view is returned.
        if (recyclerView != null) {
            this.binding = new NavigationviewMainFragmentBinding(layout, recyclerView);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            return binding.frame;
        }
        ErrorLog.error("Missing required view with ID: "
                .concat(view.getResources().getResourceName(R.id.recyclerView)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is created in onCreate and outlives each view, so detaching it lets the
        // destroyed RecyclerView be released.
        this.binding.recyclerView.setAdapter(null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // With onCreate these keys let edit mode survive recreation; modifiedPresetId is written
        // only when set, since putLong takes a primitive and unboxing null would throw.
        outState.putBoolean("editMode", isEditMode());
        final Long modifiedPresetId = adapter.modifiedPresetId;
        if (modifiedPresetId != null) {
            outState.putLong("modifiedPresetId", modifiedPresetId);
        }
    }

    public final boolean isEditMode() {
        return adapter.editMode;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each observer runs in the view lifecycle scope, so all four are cancelled when the view
        // is destroyed and started again with the next view.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new PresetObserver(this, null, (byte) 5), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new PresetObserver(this, null, (byte) 3), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new PresetObserver(this, null, (byte) 1), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new PresetObserver(this, null, (byte) 7), 3);

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @Override
    public final void onPresetEvent(FlashService service) {
        // A found active key clears modifiedPresetId; a null key leaves it as it was.
        adapter.selectedKey = adapter.services.findActiveKey();
        if (adapter.selectedKey != null) {
            adapter.modifiedPresetId = null;
        }

        adapter.d();
    }

    /** Whether the drawer is locked open; a locked drawer stays open when a row's light starts. */
    public final boolean isDrawerLocked() {
        return getMainActivity().getDrawerLayout().getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_OPEN;
    }

    public final void closeDrawer() {
        closeEditor();
    }

    public final void closeEditor() {
        getMainActivity().closeDrawer();
    }

    public final BaseMainActivity getMainActivity() {
        // Unchecked cast: throws ClassCastException under another activity type and returns null
        // when not attached.
        return (BaseMainActivity) getActivity();
    }

    public final ActivatedRepository getRepo() {
        return this.repo;
    }

    public final NavigationToolbarFragment getToolbarFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.toolbarFragment);
        if (fragment instanceof NavigationToolbarFragment) {
            return (NavigationToolbarFragment)fragment;
        }
        return null;
    }

    /**
     * preset2 and preset3 are the neighbours before and after the moved preset, with sort values
     * rising down the list. With no following neighbour the preset gets the current time; between
     * two it gets the midpoint, e.g. 100 and 105 give 100 + 5 / 2 = 102; at the top it gets one
     * week below the next value. Missing values, a gap under 2 (a reversed pair included) or a
     * negative result fall back to rebalanceSortSeq.
     */
    public final void reorderPreset(ArrayList<Preset> list, Preset preset, Preset preset2, Preset preset3) {
        Long sortSeq = preset3 != null ? preset3.getSortSeq() : null;
        Long sortSeq2 = preset2 != null ? preset2.getSortSeq() : null;
        if (preset3 == null) {
            final long newSortSeq = (new Date()).getTime();
            updatePresetSortSeq(preset, newSortSeq);

        } else if (preset2 != null) {
            if (sortSeq != null && sortSeq2 != null) {
                final long gap = sortSeq - sortSeq2;
                if (gap < 2L) {
                    rebalanceSortSeq(list, preset, preset2, preset3);

                } else {
                    final long newSortSeq = gap / 2L + sortSeq2;
                    updatePresetSortSeq(preset, newSortSeq);
                }
            } else {
                rebalanceSortSeq(list, preset, preset2, preset3);
            }

        } else if (sortSeq == null) {
            rebalanceSortSeq(list, preset, preset2, preset3);

        } else {
            final long newSortSeq = sortSeq - DateUtils.WEEK_IN_MILLIS;
            if (newSortSeq < 0) {
                rebalanceSortSeq(list, preset, preset2, preset3);

            } else {
                updatePresetSortSeq(preset, newSortSeq);
            }
        }
    }

    public final void rebalanceSortSeq(ArrayList<Preset> list, Preset preset, Preset before, Preset after) {
        // The preset is moved first so the renumbering follows the drag order: before after, at
        // the front when before is null, or at the end when after is null.
        list.remove(preset);
        if (before == null) {
            list.add(0, preset);

        } else if (after == null) {
            list.add(preset);

        } else {
            list.add(list.indexOf(after), preset);
        }

        final Date now = new Date();
        // Values are spread evenly over the lower half of the current epoch milliseconds, leaving
        // room above for current-time placements; e.g. now 1000 and four presets give 500, 625,
        // 750 and 875. list.size() is at least 1 because the preset was just added.
        final long startTime = now.getTime() / 2;
        final long spacing = (now.getTime() - startTime) / list.size();

        int index = 0;
        for (Preset p: list) {
            p.setSortSeq(index * spacing + startTime);
            ++index;
        }

        final ActivatedRepository clipboard = getRepo();
        // Unlike updatePresetSortSeq, the whole renumbered list is handed to one repository
        // coroutine.
        CoroutineLauncher.launch(clipboard.scope, null, new FavoriteTaskLambda(clipboard, list, null, (byte)3), 3);
    }

    public final void updatePresetSortSeq(Preset preset, long newSortSeq) {
        final ActivatedRepository clipboard = getRepo();
        final CoroutineScope scope = clipboard.scope;
        if (preset instanceof Favorite) {
            CoroutineLauncher.launch(scope, null, new UpdateFavoriteSortCoroutine(clipboard, (Favorite)preset, newSortSeq, null), 3);

        } else if (preset instanceof Widget) {
            CoroutineLauncher.launch(scope, null, new UpdateWidgetSortCoroutine(clipboard, (Widget)preset, newSortSeq, null), 3);

        } else {
            // Presets other than Favorite and Widget, null included, are only logged and keep
            // their sort value.
            AppLog.INSTANCE.log((preset != null ? preset.getClass().getSimpleName() : null)
                    + " is not a valid preset type for update preset sort");
        }
    }
}
