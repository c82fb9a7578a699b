/*
 * Shows the navigation drawer's list in a RecyclerView and forwards clicks, long clicks and menu
 * choices for stock presets, favorites and widgets to the NavigationHost, closing the drawer
 * unless the adapter is in edit mode. Edit mode is coordinated between the adapter and the toolbar
 * fragment, and it survives recreation through the "editMode" key. When a favorite or widget is
 * dragged, computeSortSeq picks a new sortSeq between its neighbours, or reorderPresets renumbers
 * the whole list. The result is written on the io scheduler through AppDatabase or
 * WidgetRepository, and comes back on the main thread to refresh the adapter or show a toast.
 * Pending writes are held in disposables, which C1 clears.
 */
package com.nordavik.flashlight.navigationview;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.SingleEmitter;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.Single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.j3_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activation.ActivatedService;
import butterknife.BindView;
import butterknife.ButterKnife;
import servicestate.ServiceStateListener;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.FlashItemEvents;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.Preset;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.Widget;
import com.nordavik.flashlight.service.room.AppDatabase;
import com.nordavik.flashlight.widget.WidgetRepository;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;


public class NavigationFragment extends Fragment implements NavigationAdapter.Listener, NavigationToolbarFragment.Listener, FlashItemEvents.Listener, ServiceStateListener {
    /**
     * Built in v1, so it exists before onViewCreated attaches it to the RecyclerView.
     */
    protected NavigationAdapter adapter;
    @BindView(R.id.nav_view_wrapper) protected View mNavViewWrapper;
    @BindView(R.id.naviationRecyclerView) protected RecyclerView mRecyclerView;
    /**
     * Every database write is added here, so clearing the set in C1 disposes writes still in
     * flight along with their callbacks.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled by App.getComponent().inject(this) in v1; only the widget writes use it.
     */
    @Inject WidgetRepository widgetRepository;

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Override
    public void C1() {
        super.C1();

        // Clearing first stops pending write callbacks from touching the adapter or showing a
        // toast after this point.
        disposables.clear();

        // Release the adapter from the recycler view
        mRecyclerView.setAdapter(null);
    }


    @Override
    public void onServiceStateChanged(ActivatedService service) {
        adapter.refreshActivatedState();
        adapter.n();
    }

    @Override
    public void onItemClick(int position) {
        // In edit mode the drawer stays open; the click is forwarded either way.
        if(!adapter.isEditMode())
            closeDrawer();

        getHost().onItemClick(position);
    }

    @Override
    public void onStockPresetLongClick(int position, StockPreset preset) {
        getHost().onStockPresetLongClick(position, preset);
    }

    @Override
    public void R1(Bundle outState) {
        super.R1(outState);

        // Pairs with v1, which reads "editMode" and passes the same Bundle to the
        // NavigationAdapter constructor.
        outState.putBoolean("editMode", adapter.isEditMode());
        adapter.saveState(outState);
    }

    @Override
    public void onFavoriteLongClick(int position, Favorite favorite) {
        getHost().onFavoriteLongClick(position, favorite);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // ButterKnife.bind just filled mRecyclerView, and adapter was built earlier in v1, so both
        // are ready here.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(i0()));
    }

    @Override public List<FlashItem> getFlashItems() {
        return getHost().getFlashItems();
    }

    @Override
    public boolean isDrawerOpen() {
        return getHost().isDrawerOpen();
    }

    protected NavigationHost getHost() {
        // The cast requires the object from i0() to implement NavigationHost; otherwise a
        // ClassCastException is thrown.
        return (NavigationHost)i0();
    }

    @Override public boolean isDrawerLocked() {
        return getHost().isDrawerLocked();
    }

    @Override
    public void onSettingsSelected() {
        closeDrawer();
        getHost().openSettings();
    }

    protected NavigationToolbarFragment getToolbarFragment() {
        // Casting a null lookup result passes, so this can return null; toggleEditMode and
        // refreshToolbar guard against that.
        return ((NavigationToolbarFragment)v0().g0(R.id.toolbarFragment));
    }

    @Override
    public void closeDrawer() {
        getHost().closeDrawer();
    }

    @Override
    public void onAboutSelected() {
        closeDrawer();
        getHost().openAbout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigationview_main_fragment, container, false);
    }

    public void applyWindowInsets(j3_2 windowInsets) {
        int paddingLeft = windowInsets.j();
        int paddingTop = windowInsets.l();
        int paddingRight = windowInsets.k();
        int paddingBottom = windowInsets.i();

        // Replaces the wrapper's existing padding with the four inset values.
        mNavViewWrapper.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override public boolean onBackPressed() {

        // Back closes edit mode on both the toolbar and the adapter and is consumed; false lets
        // the caller handle it.
        if (adapter.isEditMode()) {
            getToolbarFragment().exitEditMode();
            adapter.stopEditMode();
            return true;
        }

        return false;
    }


    public void toggleEditMode() {

        NavigationToolbarFragment toolbarFragment = getToolbarFragment();
        // Leaving edit mode updates the toolbar and adapter directly. Entering only asks the
        // toolbar fragment; in this class the adapter itself starts only in onStartEditMode or v1.
        if (adapter.isEditMode()) {

            if(toolbarFragment != null) {
                toolbarFragment.exitEditMode();
            }
            adapter.stopEditMode();
        }
        else {
            if(toolbarFragment != null) {
                toolbarFragment.requestEditMode();
            }
        }

        // Runs on both paths, so the list redraws for the current mode.
        adapter.refreshEditMode();
    }

    public void refreshToolbar() {
        NavigationToolbarFragment toolbarFragment = getToolbarFragment();
        if(toolbarFragment != null) {
            toolbarFragment.refresh();
        }
    }


    /**
     * Picks a sortSeq for draggedPreset from its neighbours, with presets ordered by ascending
     * sortSeq and a null neighbour meaning the list edge. A null nextPreset gives the current
     * time; dropping at the top gives one week before the next value; between two neighbours it
     * gives their midpoint. A null sortSeq, a negative result or no room falls back to
     * reorderPresets.
     */
    protected <T extends Preset> void computeSortSeq(List<T> presets, T draggedPreset, T previousPreset, T nextPreset)
    {
        long sortSeq;

        if(nextPreset == null || previousPreset == null) {
            if(nextPreset != null) {
                if(previousPreset == null) {
                    // Dropped at the top: one week before the next preset
                    Long nextSortSeq = nextPreset.sortSeq;
                    if(nextSortSeq == null) {
                        reorderPresets(presets, draggedPreset, previousPreset, nextPreset);
                        return;
                    }
                    else {
                        // 604,800,000 ms fits in an int, so the product does not overflow; for
                        // example, next = 1,000,000,000 gives 395,200,000.
                        sortSeq = nextSortSeq - 1000 * 60 * 60 * 24 * 7;

                        // A next value below one week would go negative, so the whole list is
                        // renumbered instead.
                        if(sortSeq < 0) {
                            reorderPresets(presets, draggedPreset, previousPreset, nextPreset);
                            return;
                        }

                        updatePresetSortSeq(draggedPreset, sortSeq);
                    }

                    return;
                }
            }

            // Reached whenever nextPreset is null. Values from reorderPresets stay below the time
            // they were set, so the current time sorts after them.
            sortSeq = new Date().getTime();
            updatePresetSortSeq(draggedPreset, sortSeq);
            return;
        }

        Long previousSortSeq = previousPreset.sortSeq;
        Long nextSortSeq = nextPreset.sortSeq;
        if(previousSortSeq == null || nextSortSeq == null) {
            reorderPresets(presets, draggedPreset, previousPreset, nextPreset);
            return;
        }

        long delta = nextSortSeq - previousSortSeq;

        // For example, 1000 and 1001 give a delta of 1, which leaves no integer between them; a
        // negative delta also lands here.
        if(delta < 2) {

            // No room between the neighbours, so we reorder all presets
            reorderPresets(presets, draggedPreset, previousPreset, nextPreset);
            return;
        }

        // For example, 1000 and 1010 give 1005; a delta of at least 2 keeps the result strictly
        // between both neighbours.
        sortSeq = previousSortSeq + delta / 2;
        updatePresetSortSeq(draggedPreset, sortSeq);
    }

    /**
     * Moves draggedPreset to its drop position, then spreads all sortSeq values evenly from half
     * the current time upward, and saves the whole list.
     */
    protected <T extends Preset> void reorderPresets(List<T> presets, T draggedPreset, T previousPreset, T nextPreset) {
        presets.remove(draggedPreset);
        if(previousPreset == null) {
            presets.add(0, draggedPreset);
        }
        else if(nextPreset == null) {
            presets.add(draggedPreset);
        }
        else {
            // indexOf runs after the removal above, so the index refers to the list without the
            // dragged item.
            int dropPosition = presets.indexOf(nextPreset);
            presets.add(dropPosition, draggedPreset);
        }

        Date timeNow = new Date();

        // For example, now = 1000 with four presets gives init 500 and delta 125, so the values
        // are 500, 625, 750 and 875. The size is at least 1 because draggedPreset was re-added, so
        // there is no division by zero.
        long initSortSeq = timeNow.getTime() / 2;
        long delta = (timeNow.getTime() - initSortSeq) / presets.size();

        for(int i = 0; i < presets.size(); ++i) {
            // sortSeq is changed in memory here; the database write follows asynchronously.
            presets.get(i).sortSeq = initSortSeq + i * delta;
        }

        // The list is cast by the dragged item's type, so it must hold only that type; any other
        // Preset type throws.
        if(draggedPreset instanceof Favorite) {
            updateFavoritesSortSeq((List<Favorite>)presets);
        }
        else if(draggedPreset instanceof Widget) {
            updateWidgetsSortSeq((List<Widget>)presets);
        }
        else {
            throw new IllegalArgumentException(draggedPreset.getClass().getSimpleName() +
                    " is not a valid preset type for update presets sort");
        }
    }

    /**
     * Writes one favorite's sortSeq on the io scheduler, then refreshes the favorites on success
     * or shows a toast on failure.
     */
    protected void updateFavoriteSortSeq(Favorite favorite, long sortSeq) {

        disposables.add(Single.create(new SingleOnSubscribe<Integer>() {
            @Override public void subscribe(SingleEmitter<Integer> emitter) {

                AppDatabase database = App.getComponent().appDatabase();
                // database.i() in finally runs on every path, while z() is reached only when the
                // update touched exactly one row.
                database.e();
                try {

                    int id = favorite.id;
                    Date date = new Date();
                    Integer rowsUpdated =
                            database.favoriteDao().updateSortSeq(id, sortSeq, date);

                    // Zero or several updated rows are both treated as failure and reported
                    // through onError.
                    if(rowsUpdated.intValue() == 0) {
                        throw new Exception("No row affected by update favorite sort_seq " + id);
                    }

                    if(rowsUpdated.intValue() > 1) {
                        throw new Exception("Rolling back: multiple rows affected by update favorite sort_seq " +
                                id + ", rows affected: " + rowsUpdated);
                    }

                    // The in-memory favorite changes only after both row count checks pass.
                    favorite.sortSeq = sortSeq;

                    database.z();
                    emitter.onSuccess(1);
                } catch(Throwable t) {
                    emitter.onError(t);
                } finally {
                    database.i();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Integer>() {

                    // Runs on the main thread because of observeOn, so the adapter can be touched
                    // here.
                    @Override public void onSuccess(Integer count) {

                        adapter.refreshFavorites();
                    }

                    // Any thrown error, including the row count checks, ends here with a long
                    // toast.
                    @Override public void onError(Throwable t) {
                        Toast.makeText(w0(), com.nordavik.flashlight.R.string.failed_to_update_favorite_order, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override
    public void onStartEditMode() {
        getToolbarFragment().enterEditMode();
        adapter.startEditMode();
    }

    @Override
    public void onStopEditMode() {
        adapter.stopEditMode();
    }

    /**
     * Writes every favorite's sortSeq, one update each. The first bad row count stops the loop and
     * fails the whole batch without reaching z(); success emits the list size.
     */
    protected void updateFavoritesSortSeq(List<Favorite> favorites) {

        disposables.add(Single.create(new SingleOnSubscribe<Integer>() {
            @Override public void subscribe(SingleEmitter<Integer> emitter) {

                AppDatabase database = App.getComponent().appDatabase();
                database.e();
                try {

                    for(Favorite favorite : favorites) {

                        int id = favorite.id;
                        Date date = new Date();
                        Integer rowsUpdated =
                                database.favoriteDao().updateSortSeq(id, favorite.sortSeq, date);

                        if(rowsUpdated.intValue() == 0) {
                            throw new Exception("No row affected by update favorite sort_seq " + id);
                        }

                        if(rowsUpdated.intValue() > 1) {
                            throw new Exception("Rolling back: multiple rows affected by update favorite sort_seq " +
                                    id + ", rows affected: " + rowsUpdated);
                        }
                    }

                    database.z();
                    emitter.onSuccess(favorites.size());
                } catch(Throwable t) {
                    emitter.onError(t);
                } finally {
                    database.i();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Integer>() {

                    @Override public void onSuccess(Integer count) {

                        adapter.refreshFavorites();
                    }

                    @Override public void onError(Throwable t) {
                        Toast.makeText(w0(), com.nordavik.flashlight.R.string.failed_to_update_favorite_order, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override public void onStockPresetClick(StockPreset preset) {
        if(!adapter.isEditMode()) {
            closeDrawer();
        }

        getHost().onStockPresetClick(preset);
    }

    /**
     * Routes by runtime type to the favorite or widget writer; any other Preset throws
     * IllegalArgumentException on the calling thread.
     */
    protected <T extends Preset> void updatePresetSortSeq(Preset preset, long sortSeq) {
        if(preset instanceof Favorite) {
            updateFavoriteSortSeq((Favorite)preset, sortSeq);
        }
        else if(preset instanceof Widget) {
            updateWidgetSortSeq((Widget)preset, sortSeq);
        }
        else {
            throw new IllegalArgumentException(preset.getClass().getSimpleName() +
                    " is not a valid preset type for update preset sort");
        }
    }

    /**
     * No row count is checked here; an exception from WidgetRepository.update is the only failure
     * signal.
     */
    protected void updateWidgetSortSeq(Widget widget, long sortSeq) {

        disposables.add(Single.create(new SingleOnSubscribe<Integer>() {
            @Override public void subscribe(SingleEmitter<Integer> emitter) {

                try {

                    int id = widget.id;

                    // Set before the update, so the new value stays in memory even if the update
                    // throws.
                    widget.sortSeq = sortSeq;
                    widgetRepository.update(id, widget);

                    emitter.onSuccess(1);
                } catch(Throwable t) {
                    emitter.onError(t);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Integer>() {

                    @Override public void onSuccess(Integer count) {

                        adapter.refreshWidgets();
                    }

                    @Override public void onError(Throwable t) {
                        Toast.makeText(w0(), com.nordavik.flashlight.R.string.failed_to_update_widget_order, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * The adapter supplies the list and both neighbours after a drag; all the work happens in
     * computeSortSeq.
     */
    @Override public void onWidgetMoved(List<Widget> presets, Widget draggedPreset, Widget previousPreset, Widget nextPreset) {
        computeSortSeq(presets, draggedPreset, previousPreset, nextPreset);
    }

    /**
     * Saves each widget as already renumbered by reorderPresets. A throw stops the loop at that
     * widget and goes to onError; success emits the list size.
     */
    protected void updateWidgetsSortSeq(List<Widget> widgets) {

        disposables.add(Single.create(new SingleOnSubscribe<Integer>() {
            @Override public void subscribe(SingleEmitter<Integer> emitter) {

                try {

                    for(Widget widget : widgets) {
                        int id = widget.id;

                        widgetRepository.update(id, widget);
                    }
                    emitter.onSuccess(widgets.size());
                } catch(Throwable t) {
                    emitter.onError(t);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<Integer>() {

                    @Override public void onSuccess(Integer count) {

                        adapter.refreshWidgets();
                    }

                    @Override public void onError(Throwable t) {
                        Toast.makeText(w0(), com.nordavik.flashlight.R.string.failed_to_update_widget_order, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    @Override public void onWidgetLongClick(int position, Widget widget) {
        getHost().onWidgetLongClick(position, widget);
    }

    @Override public void onFavoriteClick(Favorite favorite) {
        if(!adapter.isEditMode()) {
            closeDrawer();
        }

        getHost().onFavoriteClick(favorite);
    }

    @Override public void onFavoriteMoved(List<Favorite> presets, Favorite draggedPreset, Favorite previousPreset, Favorite nextPreset) {
        computeSortSeq(presets, draggedPreset, previousPreset, nextPreset);
    }

    @Override
    public void v1(Bundle savedInstanceState) {
        super.v1(savedInstanceState);
        // Injection runs before the adapter is built, so widgetRepository is set before any write
        // can start.
        App.getComponent().inject(this);

        boolean isEditMode = false;
        if(savedInstanceState != null) {
            isEditMode = savedInstanceState.getBoolean("editMode", false);
        }

        // The adapter restores its own state from the same Bundle that R1 filled.
        adapter = new NavigationAdapter(this, savedInstanceState);
        if(isEditMode) {
            adapter.startEditMode();
        }
    }

    /**
     * Contract that the object from i0() must meet; this fragment ignores the boolean result of
     * closeDrawer.
     */
    public interface NavigationHost extends NavigationAdapter.Host {
        boolean isDrawerOpen();
        boolean isDrawerLocked();
        boolean closeDrawer();

        void openAbout();

        void openSettings();
    }

}
