/*
 * Base fragment for one kind of activated item (its ActivatedType), driving that item through the
 * shared controller and keeping the on-screen controls in step with it. onCreate restores the
 * screen-on flag, the chosen control panel (seekBarsType) and any pending navigation repeat, then
 * builds the color adapters and one self-reposting ScheduledUpdate per ProgressUpdate.
 * onViewCreated wires recycler views, tabs and gesture listeners, and onStart/onStop pair the
 * local broadcast receiver whose intents reach handleBroadcast. onResume and onServiceConnected
 * register this fragment as a monitor and refresh state, while onPause removes the monitor and
 * cancels progress updates. Menus and popups route copy, paste, edit and "open as" actions, and
 * item changes are written back to favorites in the database or to stored widgets.
 */
package com.nordavik.flashlight.main;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.SingleEmitter;

import io.reactivex.SingleOnSubscribe;

import io.reactivex.Single;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;
import butterknife.Optional;

import colors.ColorsAdapter;
import colors.ColorsSummaryAdapter;
import colors.RecentColorsAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.common.ControlSet;
import com.nordavik.flashlight.common.FlashRequestHandler;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.common.FlashViewTouchListener;
import com.nordavik.flashlight.common.FragmentHost;
import com.nordavik.flashlight.common.MonitorListener;
import com.nordavik.flashlight.dialog.ColorDialog;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.ColorsItem;
import com.nordavik.flashlight.service.model.ColorsItemType;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Widget;
import com.nordavik.flashlight.service.room.AppDatabase;
import com.nordavik.flashlight.settings.AppSettings;
import com.nordavik.flashlight.widget.ToggleWidgetProvider;
import com.nordavik.flashlight.widget.WidgetStore;

import converters.Converters;

import flash.ActivationListener;
import flash.FlashController;

import gesture.SeekBarsTouchListener;

import prefs.ControlSetPreference;
import prefs.StringPreference;

import update.FragmentUpdateListener;

import util.FeatureSupport;
import util.ObjectUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply the activated type, the allowed control panels, the progress updates and the
 * swipe handlers; this class owns the lifecycle, monitoring, color editing and menu plumbing
 * around them.
 */
public abstract class ActivatedFragment extends FlashFragment implements MonitorListener, FragmentUpdateListener,
        FlashRequestHandler, ColorsAdapter.Listener, FeatureActivity.ActivatedItemListener,
        ColorDialog.ColorSelectionListener {

    /**
     * Serializes CompositeItem to the Clipboard preference and back; nothing in this class assigns
     * it, so it must be set before saveCurrentItem or pasteFromClipboard run.
     */
    Gson itemCodec;
    WidgetStore widgetStore;
    /**
     * Resolved once when the class loads, from the application context; used as the placeholder
     * color for the navigation views while there is no controller.
     */
    private static final int transparentColor = ContextCompat.getColor(App.getContext(), android.R.color.transparent);
    /**
     * One listener for the whole fragment: it is handed to mFlashView in onViewCreated and again
     * in onServiceConnected, onFlashRequest forwards requests to it and stopFlashRequest stops it.
     */
    private final ActivationListener flashRequest = new ActivationListener();
    /**
     * One flag per RepeatType ordinal, set when a long click starts a navigation repeat and
     * cleared by onColorTouch when that press ends.
     */
    protected final boolean pressedRepeatStates[] = new boolean[FlashController.RepeatType.values().length];
    /**
     * Repeat to restart later, filled by saveNavigationRepeat or from saved state and consumed
     * exactly once by resumeNavigationRepeat.
     */
    private FlashController.RepeatType navigationRepeat;
    protected Handler handler = new Handler();
    /**
     * Requested screen state; written by setScreenOn, saved under "screenOnState" and read back in
     * onCreate.
     */
    protected boolean screenOn;

    /**
     * The flash type is stored as its ordinal; a null Boolean leaves its key out entirely, so for
     * "screenState" onCreate falls back to getDefaultScreenState().
     */
    protected static Bundle createArguments(FlashType flashType, Boolean showInput, Boolean showScreen) {
        Bundle arguments = new Bundle();
        arguments.putInt("flashType", flashType.ordinal());
        if (showInput != null) {
            arguments.putBoolean("state", showInput);
        }
        if (showScreen != null) {
            arguments.putBoolean("screenState", showScreen);
        }
        return arguments;
    }

    /**
     * Lets the anonymous and lifecycle code hand out the same listener instance that
     * onFlashRequest feeds.
     */
    private ActivationListener getFlashRequest() {
        return flashRequest;
    }

    @Override
    public void stopFlashRequest() {
        flashRequest.stop();
    }

    /**
     * The controller check must come first: getActivatedItem() returns null without a controller,
     * and isPreset() would then throw. A non-preset item also yields null.
     */
    public Intent getPresetIntent() {
        if (controller == null) {
            return null;
        }
        if (!getActivatedItem().isPreset()) {
            return null;
        }
        return controller.getPresetIntent();
    }

    /**
     * A periodic UI refresh. getIndex() is the slot in progressUpdates and must be unique and
     * below the array length built in onCreate; getInterval() is asked for the delay in
     * milliseconds each time updates are (re)scheduled.
     */
    public interface ProgressUpdate<T extends ActivatedFragment> {
        void update(T fragment);

        int getInterval(T fragment);

        int getIndex();

        String getName();
    }

    /**
     * Pairs a ProgressUpdate with the runnable that repeats it and the delay last chosen for it.
     */
    protected class ScheduledUpdate {
        public final ProgressUpdate item;
        public final Runnable runnable;
        private int interval;

        public ScheduledUpdate(final ProgressUpdate item) {
            this.item = item;
            // After each run the runnable posts itself again with the current interval, so a
            // setInterval change applies from the next delay on; the loop ends once
            // cancelProgressUpdates removes the callbacks and nulls progressHandler.
            runnable = new Runnable() {
                @Override
                public void run() {
                    item.update(ActivatedFragment.this);
                    if (progressHandler != null) {
                        progressHandler.postDelayed(this, interval());
                    }
                }
            };
        }

        /**
         * Read at every repost, not captured when the runnable was built.
         */
        public int interval() {
            return interval;
        }

        public void setInterval(int value) {
            this.interval = value;
        }
    }

    /**
     * Null means nothing is scheduled; created lazily by scheduleProgressUpdates and dropped by
     * cancelProgressUpdates.
     */
    protected Handler progressHandler;

    private BroadcastReceiver monitorReceiver;

    /**
     * Indexed by ProgressUpdate.getIndex(); stays null when getProgressUpdateArray() returns null
     * or an empty array.
     */
    protected ScheduledUpdate progressUpdates[];

    /**
     * Views bound by ButterKnife. The navigation, seek bar and top wrappers are null-checked
     * before use, while views such as mClearColors, mColorsSummary, mColorPresetsWrapper and
     * mSeekBarsIndicator are used directly and must exist in every layout.
     */
    @BindView
    protected ColorView mNavigateColorBefore;
    @BindView
    protected ColorView mNavigateColorAfter;
    @BindView
    protected ColorView mScreenCurrentColor;
    @BindView
    protected FlashView mFlashView;
    @BindView
    protected ImageView mActivatedItemImage;
    @BindView
    protected View mActivatedItemImageWrapper;
    @BindView
    protected ImageView mScreenPlayButton;
    @BindView
    protected ImageView mScreenStopButton;
    @BindView
    protected ImageView mScreenPlayButtonMain;
    @BindView
    protected ImageView mScreenStopButtonMain;
    @BindView
    protected ImageView mActivatedItemImageActive;
    @BindView
    protected View mActivatedItemInfoView;
    @BindView
    protected RecyclerView mRecentColors;
    @BindView
    protected RecyclerView mColorsSummary;
    @BindView
    protected View mClearColors;
    @BindView
    protected View mColorPresetsWrapper;
    @BindView
    protected RecyclerView mPresetColors;
    @BindView
    protected View mColorNavigationWrapper;
    @BindView
    protected View mScreenButtonWrapper;
    @BindView
    protected View mScreenButtonMainWrapper;
    @BindView
    protected View mSeekBarsWrapper;
    @BindView
    protected View mSeekBarsTouchArea;
    @BindView
    protected View mTopWrapper;
    @BindView
    protected TabLayout mSeekBarsIndicator;

    /**
     * Built in onCreate with the names "colorsSummary", "presetColors" and "recentColors", which
     * are the names onColorChanged switches on.
     */
    protected ColorsSummaryAdapter colorsSummaryAdapter;
    protected ColorsAdapter presetColorsAdapter;
    protected RecentColorsAdapter recentColorsAdapter;

    public abstract ActivatedType getActivatedType();

    /**
     * Hook run after every refreshViews, once visibility has been updated.
     */
    protected void onRefreshExtra() {
    }

    /**
     * Lets onViewCreated configure the three color lists in one loop.
     */
    protected class RecyclerAdapterPair {
        final RecyclerView recyclerView;
        final ColorsAdapter adapter;

        public RecyclerAdapterPair(RecyclerView recycler, ColorsAdapter adapter) {
            recyclerView = recycler;
            this.adapter = adapter;
        }
    }

    /**
     * A missing "activatedType" extra yields -1, which matches no ordinal, so such intents are
     * never treated as belonging to this fragment.
     */
    protected boolean isActivatedTypeIntent(Intent intent) {
        return getActivatedType().ordinal() == intent.getIntExtra("activatedType", -1);
    }

    protected boolean getDefaultScreenState() {
        return false;
    }

    /**
     * Keeps the flag and the controller's monitor registration together; without a controller only
     * the flag changes.
     */
    public void setScreenOn(boolean state) {
        screenOn = state;
        setMonitorEnabled(state);
    }

    protected boolean isScreenOn() {
        return screenOn;
    }

    protected boolean isColorNavigationVisible() {
        return mColorNavigationWrapper != null && mColorNavigationWrapper.getVisibility() == View.VISIBLE;
    }

    /**
     * GONE removes the navigation panel from layout, and its visibility is what updateCurrentColor
     * and updateNavigateColors test before drawing.
     */
    protected void setColorNavigationVisible(boolean visible) {
        if (mColorNavigationWrapper != null) {
            mColorNavigationWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the presets' space reserved when the editing panel is
     * hidden.
     */
    protected void setColorPresetsVisible(boolean visible) {
        mColorPresetsWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Tabs carry their ControlSet ordinal as id (set in onViewCreated), so the position is found
     * by id; with types [SeekBars, EditColors], EditColors maps to tab 1, and an unknown type maps
     * to tab 0.
     */
    protected int getSeekBarsTabIndex(ControlSet type) {
        for (int i = 0; i < mSeekBarsIndicator.getTabCount(); i++) {
            if (mSeekBarsIndicator.getTabAt(i).getId() == type.ordinal()) {
                return i;
            }
        }
        // Fall back to the first tab
        return 0;
    }

    /**
     * Panel currently shown; kept equal to the preference value by syncSeekBarsType, except right
     * after a restore from saved state.
     */
    protected ControlSet seekBarsType;
    /**
     * Panel to return to on the next hold gesture, set only while the default panel is being shown
     * by toggleSeekBarsType.
     */
    private ControlSet lastSeekBarsType;
    /**
     * Preference keyed by the activated type's seek bars key, so each type remembers its own
     * panel.
     */
    private ControlSetPreference seekBarsSettings;

    /**
     * Steps back with wrap-around: with three types and the first one current, index 0 becomes 3
     * and then 2, the last type.
     */
    protected ControlSet getPreviousSeekBarsType() {
        List<ControlSet> types = getSeekBarsTypes();
        int index = types.indexOf(seekBarsType);
        if (index == 0) {
            index = types.size();
        }
        index--;
        return types.get(index);
    }

    /**
     * Steps forward with wrap-around: with three types, index 2 becomes (2 + 1) % 3 = 0.
     */
    protected ControlSet getNextSeekBarsType() {
        List<ControlSet> types = getSeekBarsTypes();
        int index = types.indexOf(seekBarsType);
        index = (index + 1) % types.size();
        return types.get(index);
    }

    /**
     * Returns false when there is no controller; otherwise the activated type reports whether a
     * color changed, which applyColor uses to decide on a redraw.
     */
    protected boolean setEditColor(int color, int index) {
        if (controller == null) {
            return false;
        }
        return getActivatedType().setColor(controller, color, index);
    }

    /**
     * Registers as monitor only when connected, the screen is meant to be on and the subclass
     * allows it.
     */
    protected void addMonitor2() {
        if (controller != null && isScreenOn() && shouldAddMonitor()) {
            getActivatedType().addMonitor(controller, this);
        }
    }

    /**
     * Lists exactly the actions handleBroadcast switches on; onStart registers the receiver with
     * it on the local broadcast manager.
     */
    protected IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_EDIT_ACTIVATED_ITEM_APPLY");
        filter.addAction("com.nordavik.ACTION_SCREEN_STATE_CHANGED");
        filter.addAction("com.nordavik.ACTION_OTHER_MONITORS_CHANGED");
        filter.addAction("ACTION_PAGE_INDICATOR_CHANGE");
        return filter;
    }

    /**
     * Writes the preference first and then re-reads it, so seekBarsType always follows the stored
     * value before the views refresh.
     */
    protected void setSeekBarsType(ControlSet type) {
        seekBarsSettings.set(type);
        syncSeekBarsType();
        refreshViews();
    }

    /**
     * Hold gesture: jump to the default panel and remember the one left, or go back to it on the
     * next hold. Example: current ColorNavigation, default SeekBars: SeekBars is shown and
     * ColorNavigation remembered; holding again restores ColorNavigation and clears the memory. If
     * the default is already shown and nothing is remembered, nothing happens.
     */
    protected void toggleSeekBarsType() {
        ControlSet newType = getDefaultSeekBarsType();
        if (!ObjectUtils.equal(seekBarsType, newType)) {
            lastSeekBarsType = seekBarsType;
            setSeekBarsType(newType);
        } else {
            if (lastSeekBarsType != null) {
                setSeekBarsType(lastSeekBarsType);
                lastSeekBarsType = null;
            }
        }
    }

    protected String getSeekBarsTypeKey2() {
        return getActivatedType().getSeekBarsTypeKey();
    }

    protected void setSeekBarsVisible(boolean visible) {
        if (mSeekBarsWrapper != null) {
            mSeekBarsWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTopVisible(boolean visible) {
        if (mTopWrapper != null) {
            mTopWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract ControlSet getDefaultSeekBarsType();

    protected abstract List<ControlSet> getSeekBarsTypes();

    protected abstract ProgressUpdate[] getProgressUpdateArray();

    /**
     * The color selected in the summary strip, or null when none is selected, which makes
     * applyColor do nothing.
     */
    protected Integer getSelectedColor() {
        return colorsSummaryAdapter.getSelectedColor();
    }

    protected void syncSeekBarsType() {
        // The preference exists only once onCreate has built it.
        if (seekBarsSettings == null) {
            return;
        }
        seekBarsType = seekBarsSettings.get();
    }

    protected boolean isEditingColors() {
        return seekBarsType == ControlSet.EditColors;
    }

    /**
     * Used after every panel change so visibility and subclass extras stay in step with
     * seekBarsType.
     */
    protected void refreshViews() {
        updateVisibility(true);
        onRefreshExtra();
    }

    protected abstract boolean canShowTop();

    /**
     * Shows at most one of the seek bars, navigation and editing panels, chosen by seekBarsType;
     * selected=false hides them all. The visibility changes must come before updateColorsSummary
     * and updateNavigateColors, because both skip their work while their views are hidden.
     */
    protected void updateVisibility(boolean selected) {
        setTopVisible(selected && canShowTop());
        setSeekBarsVisible(selected && seekBarsType == ControlSet.SeekBars);
        setColorNavigationVisible(selected && seekBarsType == ControlSet.ColorNavigation);
        boolean editing = selected && seekBarsType == ControlSet.EditColors;
        mClearColors.setVisibility(editing ? View.VISIBLE : View.GONE);
        mColorsSummary.setVisibility(editing ? View.VISIBLE : View.GONE);
        setColorPresetsVisible(editing);
        updateColorsSummary();
        updateNavigateColors();
        if (editing) {
            // Recent colors are reloaded only when the editing panel is shown.
            recentColorsAdapter.reload();
        }

        // Selecting an already selected tab only reaches the empty onTabReselected, so the call
        // from setSeekBarsType through here does not loop back into it.
        TabLayout.Tab tab = mSeekBarsIndicator.getTabAt(getSeekBarsTabIndex(seekBarsType));
        tab.select();
    }

    protected void updateColorsSummary() {

        // Skipped while the summary is hidden; updateVisibility calls it again once the panel is
        // shown.
        if (mColorsSummary.getVisibility() != View.VISIBLE) {
            return;
        }

        // Without a controller the adapter gets null colors, and the current-color highlight is
        // left unchanged.
        List<Integer> colors = null;
        if (controller != null) {
            colors = getActivatedType().getDistinctColors(controller);
        }

        colorsSummaryAdapter.setColors(colors);
        if (controller != null) {
            Integer color = getActivatedType().getCurrentColor(controller);
            if (color != null) {
                colorsSummaryAdapter.setCurrentColor(color);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every color list scrolls horizontally, left to right.
        RecyclerAdapterPair[] adapters = new RecyclerAdapterPair[] {
                new RecyclerAdapterPair(mColorsSummary, colorsSummaryAdapter),
                new RecyclerAdapterPair(mPresetColors, presetColorsAdapter),
                new RecyclerAdapterPair(mRecentColors, recentColorsAdapter)};
        for (RecyclerAdapterPair pair: adapters) {
            RecyclerView recyclerView = pair.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(w0(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(pair.adapter);
        }

        // Gestures over the seek bars area: hold toggles the default panel, previous and next
        // cycle through getSeekBarsTypes(), and the end of a touch goes to the subclass hook.
        mSeekBarsTouchArea.setOnTouchListener(new SeekBarsTouchListener(w0()) {
            @Override
            public void onHold() {
                ActivatedFragment.this.toggleSeekBarsType();
            }

            @Override
            public void onPrevious() {
                ActivatedFragment.this.selectPreviousSeekBars();
            }

            @Override
            public void onNext() {
                ActivatedFragment.this.selectNextSeekBars();
            }

            @Override
            public void onTouchEnd() {
                ActivatedFragment.this.onSeekBarsTouchEnd();
            }
        });

        // Tabs follow the order of getSeekBarsTypes() with the ordinal as id. They are added
        // before the listener, so the automatic selection of the first added tab does not call
        // setSeekBarsType.
        for (ControlSet type : getSeekBarsTypes()) {
            TabLayout.Tab tab = mSeekBarsIndicator.newTab();
            tab.setId(type.ordinal());
            mSeekBarsIndicator.addTab(tab);
        }

        mSeekBarsIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab persists and shows its panel through the same path as the
                // gestures.
                ControlSet type = ControlSet.fromOrdinal(tab.getId());
                setSeekBarsType(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // Set here for views created after connecting; onServiceConnected sets it again when the
        // connection arrives later.
        mFlashView.setFlashRequest(getFlashRequest());
        // Turn on and off map to setScreenOn, the navigate gestures to color navigation, and the
        // four swipes to the subclass handlers.
        mFlashView.setOnTouchListener(new FlashViewTouchListener(w0()) {

            @Override
            public void onTurnOn() {
                ActivatedFragment.this.setScreenOn(true);
            }

            @Override
            public void onNavigatePrevious() {
                ActivatedFragment.this.navigateBefore(true);
            }

            @Override
            public void onNavigateNext() {
                ActivatedFragment.this.navigateAfter(true);
            }

            @Override
            public void onTurnOff() {
                ActivatedFragment.this.setScreenOn(false);
            }

            @Override
            public void onSwipeRight() {
                ActivatedFragment.this.onSwipeRight();
            }

            @Override
            public void onSwipeLeft() {
                ActivatedFragment.this.onSwipeLeft();
            }

            @Override
            public void onSwipeUp() {
                ActivatedFragment.this.onSwipeUp();
            }

            @Override
            public void onSwipeDown() {
                ActivatedFragment.this.onSwipeDown();
            }
        });

        refreshViews();

        // Buttons start from the real monitor registration, not from the screenOn flag.
        updatePlayStopButtons(hasMonitor2());
    }

    protected void selectPreviousSeekBars() {
        setSeekBarsType(getPreviousSeekBarsType());
    }

    protected void selectNextSeekBars() {
        setSeekBarsType(getNextSeekBarsType());
    }

    /**
     * A null token removes every pending runnable; nulling the handler also stops any runnable
     * that is already running from reposting itself.
     */
    protected void cancelProgressUpdates() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
            Timber.d("Canceled scheduled progress updates %s", getFlashType().name());
        }
    }

    protected abstract boolean isProgressUpdateEnabled();

    protected abstract Set<ProgressUpdate> getProgressUpdates();

    /**
     * Restarts from scratch: pending runnables are removed before each update is posted again with
     * a freshly computed interval, so each first run comes one interval after scheduling. Each
     * item from getProgressUpdates() must have its slot filled in progressUpdates, or the lookup
     * fails.
     */
    protected void scheduleProgressUpdates() {
        if (!isProgressUpdateEnabled()) {
            cancelProgressUpdates();
        } else {
            if (progressHandler == null) {
                progressHandler = new Handler();
            } else {
                Timber.d("Canceled scheduled progress updates %s (restarting)", getFlashType().name());
                progressHandler.removeCallbacksAndMessages(null);
            }
            for (ProgressUpdate item : getProgressUpdates()) {
                ScheduledUpdate scheduledItem = progressUpdates[item.getIndex()];
                scheduledItem.setInterval(item.getInterval(ActivatedFragment.this));
                progressHandler.postDelayed(scheduledItem.runnable, scheduledItem.interval());
                Timber.d("Scheduled progress updates %s %s every %d milliseconds", item.getName(), getFlashType().name(), scheduledItem.interval());
            }
        }
    }

    /**
     * Updates run only when enabled, m1() holds and the fragment is monitoring. Otherwise they are
     * cancelled only if the type is no longer active, so an item still running without this
     * monitor keeps its updates.
     */
    protected void updateScreenState(boolean monitor) {
        updatePlayStopButtons(monitor);
        if (isProgressUpdateEnabled() &&
                m1() && monitor) {
            scheduleProgressUpdates();
        } else if (!getActivatedType().isActive(controller)) {
            cancelProgressUpdates();
        }
    }

    protected void refreshColors() {
        updateColorsSummary();
        updateNavigateColors();
    }

    /**
     * Returns true when the intent was consumed. The apply action counts as handled even when
     * isScreenOnIntent is false, and the page indicator action updates the view but still returns
     * false.
     */
    protected boolean handleBroadcast(Intent intent, String action) {
        switch (action) {
            case "ACTION_EDIT_ACTIVATED_ITEM_APPLY":
                if (isScreenOnIntent(intent)) {
                    refreshState(true);
                }
                return true;
            case "com.nordavik.ACTION_SCREEN_STATE_CHANGED":
                if (isScreenOnIntent(intent) && isActivatedTypeIntent(intent)) {
                    updateScreenState(hasMonitor2());
                    return true;
                }
                break;
            case "com.nordavik.ACTION_OTHER_MONITORS_CHANGED":
                if (isScreenOnIntent(intent) && isActivatedTypeIntent(intent)) {
                    updateProgressState(getMonitorIntentState(intent));
                    return true;
                }
                break;
            case "ACTION_PAGE_INDICATOR_CHANGE":
                updatePageIndicator();
                break;
        }
        return false;
    }

    /**
     * Reads the preference each time, so a change broadcast with "ACTION_PAGE_INDICATOR_CHANGE"
     * takes effect right away.
     */
    protected void updatePageIndicator() {
        mSeekBarsIndicator.setVisibility(AppSettings.PageIndicator.preference().get() ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the play/stop buttons from the monitor state, then the color summary and navigation
     * colors.
     */
    protected void refreshState(boolean stateActive) {
        updatePlayStopButtons(hasMonitor2());
        updateColorsSummary();
        updateNavigateColors();
        updatePlayButtons(getActivatedType().isActive(controller));
    }

    /**
     * No-op without a controller; otherwise asks the controller to refresh the monitor for this
     * type.
     */
    public void updateMonitor() {
        if (controller == null) {
            return;
        }
        controller.updateMonitor(getActivatedType());
    }

    /**
     * Same rule as updateScreenState, but driven by the monitor state carried in a broadcast.
     */
    protected void updateProgressState(boolean stateActive) {
        if (!isProgressUpdateEnabled() ||
                !m1() || !stateActive) {
            if (!getActivatedType().isActive(controller)) {
                cancelProgressUpdates();
            }
        } else {
            scheduleProgressUpdates();
        }
    }

    protected abstract BroadcastReceiver createMonitorReceiver();

    /**
     * A new receiver is built on every start and registered only when the subclass returns one;
     * onStop unregisters it and clears the field, so the two calls stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        monitorReceiver = createMonitorReceiver();
        if (monitorReceiver != null) {
            LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(monitorReceiver,
                    createIntentFilter());
        }
    }

    protected void onSeekBarsTouchEnd() {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (monitorReceiver != null) {
            LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(monitorReceiver);
            monitorReceiver = null;
        }
        // When k1() holds, a running navigation repeat is stopped with the fragment.
        if (k1()) {
            cancelNavigationRepeat2();
        }
    }

    /**
     * Every entry point that starts navigation or removes the monitor goes through here; it does
     * nothing without a controller.
     */
    protected void cancelNavigationRepeat2() {
        if (controller == null) {
            return;
        }
        getActivatedType().cancelNavigationRepeat(controller);
    }

    /**
     * Skipped while the navigation panel is hidden.
     */
    protected void updateCurrentColor() {
        if (!isColorNavigationVisible()) {
            return;
        }

        ActivatedType activatedType = getActivatedType();
        // The Integer cast keeps the conditional boxed, so a null current color reaches setColor
        // instead of being unboxed.
        Integer color = controller == null ? (Integer) transparentColor : activatedType.getCurrentColor(controller);

        mScreenCurrentColor.setColor(color);
    }

    /**
     * The before swatch shows only with more than two navigation colors and the after swatch with
     * more than one: with 2 colors only the after swatch appears, with 3 or more both do.
     */
    protected void updateNavigateColors() {
        if (!isColorNavigationVisible()) {
            return;
        }

        updateCurrentColor();
        ActivatedType activatedType = getActivatedType();
        int navigationColorsCount = controller == null ? 0 : activatedType.getNavigationColorsCount(controller);

        Integer colorBefore = controller == null ? transparentColor : activatedType.getColorBefore(controller);

        mNavigateColorBefore.setColor(colorBefore);
        mNavigateColorBefore.setVisibility(navigationColorsCount > 2 ? View.VISIBLE : View.INVISIBLE);

        Integer colorAfter = controller == null ? transparentColor : activatedType.getColorAfter(controller);

        mNavigateColorAfter.setColor(colorAfter);
        mNavigateColorAfter.setVisibility(navigationColorsCount > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When hasClipboardItem2() is false it returns true and does nothing. Otherwise any running
     * repeat is cancelled and the screen turned on before stepping back, and the activated type's
     * result is returned.
     */
    public boolean navigateBefore(boolean testClipboard) {
        if (!hasClipboardItem2()) {
            return true;
        }

        cancelNavigationRepeat2();
        setScreenOn(true);

        return getActivatedType().navigateColorBefore(controller);
    }

    /**
     * Mirror of navigateBefore, stepping to the next color instead.
     */
    public boolean navigateAfter(boolean testClipboard) {
        if (!hasClipboardItem2()) {
            return true;
        }

        cancelNavigationRepeat2();
        setScreenOn(true);

        return getActivatedType().navigateColorAfter(controller);
    }

    protected void updatePlayButtons(boolean active) {
        updatePlayStopButtons(hasMonitor2());
    }

    /**
     * Screen-only types use the main pair of buttons and others the secondary pair; each of the
     * four active/screen-only combinations makes exactly one button visible, while INVISIBLE keeps
     * the layout stable.
     */
    protected void updatePlayStopButtons(boolean active) {
        boolean screenOnly = getFlashType().isScreenOnly();
        mScreenPlayButton.setVisibility(!active && !screenOnly ? View.VISIBLE : View.INVISIBLE);
        mScreenStopButton.setVisibility(active && !screenOnly ? View.VISIBLE : View.INVISIBLE);
        mScreenPlayButtonMain.setVisibility(!active && screenOnly ? View.VISIBLE : View.INVISIBLE);
        mScreenStopButtonMain.setVisibility(active && screenOnly ? View.VISIBLE : View.INVISIBLE);
    }

    protected boolean isScreenToggleDisabled() {
        return false;
    }

    protected boolean shouldAddMonitor() {
        return true;
    }

    /**
     * Whether this fragment is currently registered as a monitor for its type.
     */
    public boolean hasMonitor2() {
        return getActivatedType().hasMonitor(controller, this);
    }

    /**
     * Records the controller's running repeat so resumeNavigationRepeat can restart it.
     */
    public void saveNavigationRepeat() {
        navigationRepeat = getActivatedType().getNavigationRepeat(controller);
    }

    /**
     * Toggles from the real monitor registration rather than the screenOn flag, so the two cannot
     * drift apart through repeated taps.
     */
    public void toggleScreenOn() {
        if (controller == null) {
            return;
        }
        setScreenOn(!hasMonitor2());
    }

    /**
     * One-shot: the saved repeat is cleared after it is restarted, so later resumes do not start
     * it again.
     */
    protected void resumeNavigationRepeat() {
        if (navigationRepeat != null) {
            getActivatedType().startNavigationRepeat(controller, navigationRepeat);
            navigationRepeat = null;
        }
    }

    /**
     * Removing the monitor also cancels a navigation repeat, so no repeat keeps running with the
     * screen off.
     */
    protected void setMonitorEnabled(boolean active) {
        if (controller == null) {
            return;
        }
        if (active) {
            getActivatedType().addMonitor(controller, this);
        } else {
            getActivatedType().removeMonitor(controller, this);
            cancelNavigationRepeat2();
        }
    }

    /**
     * While the controller reports this type's colors as active, a tap only cancels the repeat;
     * otherwise it also toggles the screen.
     */
    @OnClick
    @Optional
    protected void onScreenCurrentColorClicked() {
        ColorsItemType colorsType = getActivatedType().getColorsItemType();
        boolean conflict = controller != null && controller.isColorsActive(colorsType);
        cancelNavigationRepeat2();
        if (!conflict) {
            onScreenToggleClicked();
        }
    }

    @OnTouch
    @Optional
    protected boolean onTouchNavigateColorBefore(View v, MotionEvent event) {
        return onColorTouch(FlashController.RepeatType.NavigateColorBefore, v, event);
    }

    @OnClick
    @Optional
    protected void onNavigateColorBeforeClicked() {
        navigateBefore(true);
    }

    @OnTouch
    @Optional
    protected boolean onTouchScreenColorToggle(View v, MotionEvent event) {
        return onColorTouch(FlashController.RepeatType.ScreenColorToggle, v, event);
    }

    @OnLongClick
    @Optional
    protected boolean onLongClickScreenColorToggle() {
        startColorEdit(FlashController.RepeatType.ScreenColorToggle);

        return true;
    }

    @OnTouch
    @Optional
    protected boolean onTouchNavigateColorAfter(View v, MotionEvent event) {
        return onColorTouch(FlashController.RepeatType.NavigateColorAfter, v, event);
    }

    @OnClick
    @Optional
    protected void onNavigateColorAfterClicked() {
        navigateAfter(true);
    }

    @OnLongClick
    @Optional
    protected boolean onLongClickNavigateColoreBefore() {
        startColorEdit(FlashController.RepeatType.NavigateColorBefore);
        return true;
    }

    @OnLongClick
    @Optional
    protected boolean onLongClickNavigateColoreAfter() {
        startColorEdit(FlashController.RepeatType.NavigateColorAfter);
        return true;
    }

    /**
     * Always returns false so click and long-click handling still run. A release only counts for a
     * press that started a repeat, and it cancels the repeat only when released inside the view.
     * Event coordinates are view-relative and the rect is in parent coordinates, so left and top
     * are added: a view at left 100, top 50, right 200, bottom 150 with an event at (30, 40)
     * checks (130, 90), which is inside.
     */
    protected boolean onColorTouch(FlashController.RepeatType repeatType, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            int index = repeatType.ordinal();
            if (pressedRepeatStates[index]) {
                pressedRepeatStates[index] = false;
                Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                int x = v.getLeft() + (int)event.getX();
                int y = v.getTop() + (int)event.getY();
                if (rect.contains(x, y)) {
                    cancelNavigationRepeat2();
                }
            }
        }

        return false;
    }

    /**
     * The flag is set before the controller check, so the release handler clears it even when no
     * repeat started. The cast requires the activated item to be a ColorsItem.
     */
    protected void startColorEdit(FlashController.RepeatType repeatType) {
        pressedRepeatStates[repeatType.ordinal()] = true;

        if (controller == null) {
            return;
        }

        setScreenOn(true);

        controller.startNavigationRepeat((ColorsItem)getActivatedItem(), repeatType);
    }

    /**
     * Casts the result of i0() to FeatureActivity, so this handler expects that host type.
     */
    @OnLongClick
    protected final boolean onScreenToggleLongClick() {
        return ((FeatureActivity)i0()).handleScreenToggleLongClick();
    }

    /**
     * Needs a controller and lets subclasses veto the toggle through isScreenToggleDisabled().
     */
    @OnClick
    protected void onScreenToggleClicked() {
        if (controller == null) {
            return;
        }

        if (isScreenToggleDisabled()) {
            return;
        }
        toggleScreenOn();
    }

    protected abstract void onSwipeDown();

    protected abstract void onSwipeUp();

    protected abstract void onSwipeRight();

    protected abstract void onSwipeLeft();

    /**
     * On a finishing activity whose FragmentHost agrees, the type is deactivated entirely. The
     * monitor is removed on every pause and progress updates are cancelled; onResume adds the
     * monitor back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            Activity activity = i0();
            if (activity != null && activity.isFinishing()) {
                if (activity instanceof FragmentHost) {
                    if (((FragmentHost)activity).shouldDeactivate(this)) {
                        controller.deactivate(getActivatedType());
                    }
                }
            }
            getActivatedType().removeMonitor(controller, this);
        }
        cancelProgressUpdates();
    }

    public Light getLight() {
        return controller == null ? null : controller.getLight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before anything below runs.
        App.getComponent().inject(this);

        // Saved state wins over the "screenState" argument, which wins over
        // getDefaultScreenState().
        if (savedInstanceState != null) {
            screenOn = savedInstanceState.getBoolean("screenOnState", false);
        } else {
            screenOn = u0().getBoolean("screenState", getDefaultScreenState());
        }

        u0();

        // The preference must exist before seekBarsType is chosen and before setSeekBarsType or
        // syncSeekBarsType are used.
        seekBarsSettings = new ControlSetPreference(
                getSeekBarsTypeKey2(),
                getDefaultSeekBarsType());
        ControlSet defaultType = seekBarsSettings.get();
        // A fresh start takes the stored panel; a restore takes the saved ordinal, falling back to
        // the stored panel when the key is absent.
        if (savedInstanceState == null) {
            seekBarsType = defaultType;
        } else {
            int oldTypeIndex = savedInstanceState.getInt("seekBarsType", defaultType.ordinal());
            seekBarsType = ControlSet.values()[oldTypeIndex];

            int oldLastTypeIndex = savedInstanceState.getInt("lastHiddenSeekBarsType", -1);
            if (oldLastTypeIndex >= 0) {
                lastSeekBarsType = ControlSet.values()[oldLastTypeIndex];
            }

            navigationRepeat = FlashController.RepeatType.fromOrdinal(savedInstanceState.getInt("repeatState", -1));
        }

        // A panel this subclass does not offer is replaced by the default, both in the preference
        // and in seekBarsType.
        if (!getSeekBarsTypes().contains(seekBarsType)) {
            seekBarsSettings.set(getDefaultSeekBarsType());
            syncSeekBarsType();
        }

        colorsSummaryAdapter = new ColorsSummaryAdapter("colorsSummary",this, savedInstanceState);
        presetColorsAdapter = new ColorsAdapter("presetColors",this, getResources().getIntArray(R.array.preset_colors), true);
        recentColorsAdapter = new RecentColorsAdapter("recentColors",this);

        // Progress support is optional: without items the array stays null and the rest is
        // skipped.
        ProgressUpdate[] items = getProgressUpdateArray();
        if (items == null || items.length == 0) {
            return;
        }
        // The array is sized to the item count, so getIndex() values must run from 0 to count - 1
        // with no gaps or repeats.
        progressUpdates = new ScheduledUpdate[items.length];
        for (ProgressUpdate item : items) {
            progressUpdates[item.getIndex()] = new ScheduledUpdate(item);
        }
    }

    /**
     * When m1() holds, the saved repeat is restarted before the monitor is added; the state is
     * then refreshed and the monitor updated in either case.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        mFlashView.setFlashRequest(getFlashRequest());
        if (m1()) {
            resumeNavigationRepeat();
            addMonitor2();
        }
        refreshState(true);
        updateMonitor();
    }

    /**
     * Keys match those read in onCreate; the last hidden panel and the repeat are written only
     * when present, so their absence restores as "none".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        colorsSummaryAdapter.saveState(outState);
        outState.putBoolean("screenOnState", screenOn);
        outState.putInt("seekBarsType", seekBarsType.ordinal());
        if (lastSeekBarsType != null) {
            outState.putInt("lastHiddenSeekBarsType", lastSeekBarsType.ordinal());
        }
        if (navigationRepeat != null) {
            outState.putInt("repeatState", navigationRepeat.ordinal());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Screen-only types have no flashlight action.
        if (getFlashType().isScreenOnly()) {
            menu.removeItem(R.id.action_flashlight);
        }

        if (!FeatureSupport.isSoundActivatedSupported()) {
            menu.removeItem(R.id.action_sound_activated);
        }

        MenuItem copyItem = menu.findItem(R.id.action_copy);
        if (copyItem != null) {
            copyItem.setEnabled(hasClipboardItem2());
        }

        // Paste stays only when hasClipboardItem2() is true and the Clipboard preference holds a
        // value.
        if (!hasClipboardItem2() || !hasClipboardItem()){
            menu.removeItem(R.id.action_paste);
        }
    }

    /**
     * Replaces any earlier clipboard content with the item wrapped in a CompositeItem and encoded
     * as JSON.
     */
    public void saveCurrentItem(ActivatedItem item) {
        StringPreference settings = AppSettings.Clipboard.preference();
        CompositeItem clipboardItem = new CompositeItem(item);
        settings.set(itemCodec.toJson(clipboardItem));
    }

    public boolean hasClipboardItem() {
        return AppSettings.Clipboard.preference().get() != null;
    }

    /**
     * Decodes the clipboard, converts it to this fragment's type and strips its id and name,
     * detaching it from the stored item it came from. Parse, conversion or controller failures are
     * logged and reported as false.
     */
    public boolean pasteFromClipboard() {
        StringPreference settings = AppSettings.Clipboard.preference();
        String stringValue = settings.get();
        if (stringValue == null) {
            return false;
        }
        try {
            CompositeItem clipboardItem = itemCodec.fromJson(stringValue, CompositeItem.class);
            ActivatedItem newItem = clipboardItem.newActivatedItem(getActivatedType());
            newItem.clearIdAndName();
            controller.setActivatedItem(newItem);
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public ActivatedItem getActivatedItem() {
        return controller == null ? null : controller.getActivatedItem(getActivatedType());
    }

    protected void onPrepareMenu(Menu menu) {
    }

    /**
     * The copy action: stores the current item and invalidates the options menu so paste is
     * offered.
     */
    protected void updateItemSettings() {
        if (controller == null) {
            return;
        }
        saveCurrentItem(controller.getActivatedItem(getActivatedType()));
        i0().invalidateOptionsMenu();
    }

    /**
     * The state is refreshed only after a successful paste.
     */
    protected void pasteItem() {
        if (controller == null) {
            return;
        }
        if (pasteFromClipboard()) {
            refreshState(true);
        }
    }

    /**
     * The edit action opens a copy of the item in the host's editor, leaving the live item
     * untouched; nothing happens when the host is not a FeatureActivity.
     */
    protected final void copyItem() {
        if (getActivatedItem2() == null) {
            return;
        }

        ActivatedItem item = getActivatedType().newCopy(getActivatedItem());
        if (!(i0() instanceof FeatureActivity)) {
            return;
        }
        ((FeatureActivity)i0()).editActivatedItem(item, getActivatedType(), getFlashType());
    }

    /**
     * Converts the current item into newType through CompositeItem, installs it without id or
     * name, then runs the matching switch handler.
     */
    protected void openAs(ActivatedType newType) {
        if (controller == null) {
            return;
        }
        ActivatedType currentType = getActivatedType();
        ActivatedItem currentItem = controller.getActivatedItem(currentType);

        // A color item in screen color toggle mode keeps only its current color
        if ((currentItem instanceof ColorsItem) &&
                controller.isRepeating(
                (ColorsItem)getActivatedItem(), FlashController.RepeatType.ScreenColorToggle) &&
                newType != ActivatedType.Flashlight && newType != ActivatedType.ScreenLight) {
            currentItem = currentType.newCopy(currentItem);
            ((ColorsItem)currentItem).removeOtherColors(((ColorsItem)currentItem).getCurrentColor());
        }

        ActivatedItem newItem = new CompositeItem(currentItem).newActivatedItem(newType);
        newItem.clearIdAndName();
        controller.setActivatedItem(newItem);

        switch (newType) {
            case Flashlight:
                onFlashlightClicked();
                break;
            case ScreenLight:
                onScreenLightClicked();
                break;
            case Interval:
                onIntervalActivatedClicked();
                break;
            case Sound:
                onSoundActivatedClicked();
                break;
        }
    }

    /**
     * Runs on the io scheduler inside a single database transaction, replaces every flash item of
     * the given type with one built from activatedItem (keeping its flash and screen settings),
     * and emits the reloaded favorite. The subscription is kept in the app's disposables; success
     * notifies listeners, and any error shows a toast.
     */
    protected void updateFavorite(final int favoriteId, final ActivatedItem activatedItem, final FlashType flashType) {

        App.getDisposables().add(
                Single.create(new SingleOnSubscribe<Favorite>(){
                    @Override
                    public void subscribe(SingleEmitter<Favorite> emitter) {
                        AppDatabase database = App.getComponent().database();
                        database.beginTransaction();
                        try {
                            Favorite favorite = database.favoriteDao().getFavorite(favoriteId);
                            // A missing favorite or an empty item list aborts with an error, so
                            // nothing is written.
                            if (favorite == null) {
                                throw new Exception("Can't find favorite to update" + favoriteId);
                            }
                            if (favorite.flashItems == null ||
                                    favorite.flashItems.isEmpty()) {
                                throw new Exception("No flash item to update for favorite " + favoriteId);
                            }
                            List<FlashItem> newItems = new ArrayList<>(favorite.flashItems.size());
                            for (FlashItem item : favorite.flashItems) {
                                if (item.flashType == flashType) {
                                    newItems.add(new FlashItem(activatedItem, favoriteId, favorite.name, flashType, item.flash, item.screen));
                                } else {
                                    newItems.add(item);
                                }
                            }
                            Date lastUpdated = new java.util.Date();
                            Integer rowsUpdated =
                                    database.favoriteDao().updateFlashItems(
                                        favoriteId,
                                        Converters.fromFlashItems(newItems),
                                        lastUpdated);
                            // Exactly one row must change; zero or several throw before the
                            // transaction is marked successful, so endTransaction rolls it back.
                            if (rowsUpdated == 0) {
                                throw new Exception("No row affected by update favorite " + favoriteId);
                            }
                            if (rowsUpdated > 1) {
                                throw new Exception("Rolling back: multiple rows affected by update favorite " + favoriteId + ", rows affected: " + rowsUpdated);
                            }
                            database.setTransactionSuccessful();
                            emitter.onSuccess(database.favoriteDao().getFavorite(favoriteId));
                        } catch (Throwable t) {
                            emitter.onError(t);
                        } finally {
                            // Runs on every path; the transaction commits only when
                            // setTransactionSuccessful was reached.
                            database.endTransaction();
                        }
                    }
                }
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<Favorite>() {
                @Override
                public void onSuccess(Favorite updatedFavorite) {
                    FavoriteNotifier.notifyUpdated(updatedFavorite, false);
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(
                        App.getContext(),
                        R.string.failed_to_update_favorite,
                        Toast.LENGTH_LONG).show();
                }
            }
        ));
    }

    /**
     * Same item replacement as updateFavorite, but in the widget store and synchronously; an
     * unknown widget id does nothing. The stored widget is replaced by a new Widget and then
     * redrawn.
     */
    public void updateWidget(int widgetId, ActivatedItem activatedItem, FlashType flashType) {
        Widget widget = widgetStore.get(widgetId);
        if (widget == null) {
            return;
        }

        List<FlashItem> newItems = new ArrayList<>(widget.flashItems.size());
        for (FlashItem item : widget.flashItems) {
            if (item.flashType == flashType) {
                newItems.add(new FlashItem(activatedItem, widgetId, widget.name, flashType, item.flash, item.screen));
            } else {
                newItems.add(item);
            }
        }

        Widget updated = new Widget(widget, newItems);
        widgetStore.put(widgetId, updated);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(w0());
        widgetStore.update(w0(), appWidgetManager, widgetId);
    }

    /**
     * Acts only when the activatedTypeMismatch flag is set, the flash type matches and a
     * controller exists. The item's id is the favorite or widget id; a favorite takes precedence
     * over a widget.
     */
    @Override
    public void updateActivatedItem(final ActivatedItem item, FlashType flashType, boolean activatedTypeMismatch) {
        if (!activatedTypeMismatch) {
            return;
        }

        if (getFlashType() != flashType) {
            return;
        }

        // A local copy keeps the posted runnable on the controller captured here even if the field
        // changes before it runs.
        final FlashController r = this.controller;
        if (r == null) {
            return;
        }

        boolean isActivatedType = r.isActivatedType(item.getActivatedType());
        boolean needToUpdateFavorite = isActivatedType && r.isFavorite();
        boolean needToUpdateWidget = isActivatedType && r.isWidget();

        if (needToUpdateFavorite || needToUpdateWidget) {
            int id = item.id;

            if (needToUpdateFavorite) {
                updateFavorite(id, item, flashType);
            } else {
                if (needToUpdateWidget) {
                    updateWidget(id, item, flashType);
                    ToggleWidgetProvider.updateWidgets(w0());
                }
            }
        }

        // Named-only items lose their id and name before being handed to the controller.
        if (item.isNamedOnly()) {
            item.clearIdAndName();
        }

        // The controller update is posted rather than made directly.
        r.post(new Runnable() {
            @Override
            public void run() {
                r.updateActivatedItem(item, true);
            }
        });
    }

    public void openAsFlashlight() {
        openAs(ActivatedType.Flashlight);
    }

    public void openAsScreenLight() {
        openAs(ActivatedType.ScreenLight);
    }

    public void openAsInterval() {
        openAs(ActivatedType.Interval);
    }

    public void openAsSound() {
        openAs(ActivatedType.Sound);
    }

    /**
     * Handles the popup menu; an unknown id returns false so it can be handled elsewhere.
     */
    protected boolean handleMenuItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_flashlight:
                onFlashlightClicked();
                return true;
            case R.id.action_screen_light:
                onScreenLightClicked();
                return true;
            case R.id.action_sound_activated:
                onSoundActivatedClicked();
                return true;
            case R.id.action_interval_activated:
                onIntervalActivatedClicked();
                return true;
            case R.id.open_as_flashlight:
                openAsFlashlight();
                return true;
            case R.id.open_as_screen_light:
                openAsScreenLight();
                return true;
            case R.id.open_as_interval_activated:
                openAsInterval();
                return true;
            case R.id.open_as_sound_activated:
                openAsSound();
                return true;
        }
        return false;
    }

    /**
     * Needs a selected summary color. The picked color is added to the recent colors even when
     * nothing changed, but the views refresh only when setEditColor reports a change.
     */
    protected void applyColor(int fullColor) {
        Integer selectedColor = getSelectedColor();
        if (selectedColor == null) {
            return;
        }

        if (setEditColor(selectedColor, fullColor)) {
            refreshColors();
        }
        AppSettings.RecentColor.preference().add(fullColor);
    }

    /**
     * Re-registers the monitor and redraws the page indicator.
     */
    @Override
    public void onRefresh() {
        addMonitor2();
        updateMonitor();
        updatePageIndicator();
    }

    /**
     * Drops this fragment as monitor only when hasClipboardItem2() is true.
     */
    @Override
    public void onStopMonitoring() {
        if (hasClipboardItem2()) {
            getActivatedType().removeMonitor(controller, this);
        }
    }

    /**
     * Picks from the recent and preset lists recolor the selected summary color; a pick in the
     * summary itself just sets the color being edited.
     */
    @Override
    public void onColorChanged(String name, int fullColor) {
        switch (name) {
            case "recentColors":
            case "presetColors":
                applyColor(fullColor);
                break;
            case "colorsSummary":
                if (controller != null) {
                    getActivatedType().onSetEditColor(controller, fullColor);
                }
                break;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Any picked color is applied, whatever the request code or index.
     */
    @Override
    public void onColorPicked(int requestCode, int fullColor, Integer index) {
        applyColor(fullColor);
    }

    /**
     * Only with a controller: re-add the monitor, refresh, update the monitor and restart a saved
     * repeat.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            addMonitor2();
            refreshState(true);
            updateMonitor();
            resumeNavigationRepeat();
        }
    }

    @Override
    public void onFlashRequest(boolean checkActive, Integer minColorIndex, Integer maxColorIndex, ActivationListener.ActivationState state) {
        flashRequest.request(checkActive, minColorIndex, maxColorIndex, state);
    }

    @OnClick
    @Optional
    protected void onActivatedItemInfoClicked() {
        showPopupMenu(mActivatedItemImage);
    }

    @OnLongClick
    @Optional
    protected boolean onLongClickActivatedItemInfo() {
        showPopupMenu(mActivatedItemImage);
        return true;
    }

    /**
     * The restricted MenuPopupHelper is used so menu icons are shown. The type adjusts the menu
     * first, then other actions are disabled when a0() holds, and the subclass hook runs last.
     */
    @SuppressLint("RestrictedApi")
    protected void showPopupMenu(View anchor) {
        Context context = w0();
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.menu_activated_item_popup, menu);
        getActivatedType().updateMenu(getFlashType(), menu);

        if (a0()) {
            getActivatedType().disableOtherActions(menu);
        }

        onPrepareMenu(menu);

        popup.setOnMenuItemClickListener(menuItemListener);

        MenuPopupHelper menuHelper = new MenuPopupHelper(
                w0(),
                (MenuBuilder) menu,
                anchor);

        menuHelper.setForceShowIcon(true);

        setMenuPopupHelper(menuHelper);

        menuHelper.show();
    }

    /**
     * Routes popup selections to handleMenuItem.
     */
    protected PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            return handleMenuItem(menuItem);
        }
    };

    /**
     * Options menu: action_copy stores the item on the clipboard, while action_edit opens an
     * editable copy.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_paste:
                pasteItem();
                return true;
            case R.id.action_copy:
                updateItemSettings();
                return true;
            case R.id.action_edit:
                copyItem();
                return true;
            case R.id.open_as_flashlight:
                openAsFlashlight();
                return true;
            case R.id.open_as_screen_light:
                openAsScreenLight();
                return true;
            case R.id.open_as_interval_activated:
                openAsInterval();
                return true;
            case R.id.open_as_sound_activated:
                openAsSound();
                return true;
        }
        return false;
    }

    /**
     * The adapter is cleared first. When clearing changes the item's colors the full refresh
     * redraws it; otherwise a data-set notification still redraws the cleared adapter.
     */
    @OnClick
    protected void onClearColorsClicked() {
        if (controller == null) {
            return;
        }

        colorsSummaryAdapter.clear();
        if (getActivatedType().clearColors(controller)) {
            refreshColors();
        } else {
            colorsSummaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the color dialog with request code 0, starting from the last dialog color and the
     * shared preset colors.
     */
    @Override
    public void onMoreColorsClicked() {
        ColorDialog.newInstance(
                0,
                R.string.color,
                AppSettings.DialogColor.preference().get(),
                null, ColorDialog.getPresetColors())
            .p3(v0(), "moreColorsDialog");
    }

}
