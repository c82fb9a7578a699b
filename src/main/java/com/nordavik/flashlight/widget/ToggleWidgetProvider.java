/*
 * App widget provider for the toggle widgets: on each broadcast it pulls the preference store and
 * repository from the app component, then lets the base class dispatch to the callbacks. Deleting
 * widgets removes their stored presets and asks the repository to refresh. Updating redraws each
 * widget through the store and refreshes the repository when any redraw call returned true.
 */
package com.nordavik.flashlight.widget;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.Preset;

import unnamed.ActivatedRepository;
import unnamed.MultiTypeHelper;
import unnamed.PreferenceStore;
import unnamed.Preconditions2;
import unnamed.RepeatDetailBinding;

public final class ToggleWidgetProvider extends AppWidgetProvider {
    public ActivatedRepository repo;
    public PreferenceStore toggleWidget;

    public ToggleWidgetProvider() {
        App app = App.instance;
    }

    private void bindComponent() {
        RepeatDetailBinding appComponent = MultiTypeHelper.getAppComponent();
        this.toggleWidget = (PreferenceStore) appComponent.preferenceStoreProvider.get();
        this.repo = (ActivatedRepository) appComponent.activatedRepositoryProvider.get();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Bound per broadcast, not in the constructor: a host may create the receiver before the
        // app's onCreate has built the graph, and may keep one instance across apps (as a test
        // host does); this way each broadcast gets the running app's store here.
        bindComponent();
        // Fields are bound first because the base onReceive dispatches to onUpdate, onDeleted and
        // the other callbacks, which read them.
        super.onReceive(context, intent);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        context.getClass();
        appWidgetIds.getClass();
        // goAsync keeps the broadcast pending past this method until finish below, which runs only
        // after all ids are handled and the repository refresh.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        for (int i : appWidgetIds) {
            // Widened to long for the store's preset lookup and key.
            long widgetId = (long) i;
            PreferenceStore preferenceStore = this.toggleWidget;
            if (preferenceStore != null) {
                // The preset is read before its key is removed, so the check below can still see
                // whether it had flash items.
                Preset preset = preferenceStore.getPreset(widgetId);
                PreferenceStore preferenceStore2 = this.toggleWidget;
                if (preferenceStore2 != null) {
                    SharedPreferences.Editor edit = preferenceStore2.prefs.edit();
                    edit.getClass();
                    edit.remove(PreferenceStore.keyOf(widgetId));
                    edit.apply();
                    // The local presetDel broadcast, carrying the id as a long, goes out only for
                    // a preset that existed with a flash item list; an id that was never
                    // configured is removed with no broadcast.
                    if (!(preset == null || preset.getFlashItems() == null)) {
                        pendingResult.getClass();
                        Intent intent = new Intent("presetDel");
                        intent.putExtra("presetId", widgetId);
                        App app = App.instance;
                        LocalBroadcastManager.getInstance(MultiTypeHelper.getApp()).sendBroadcast(intent);
                    }
                } else {
                    Preconditions2.fail("toggleWidget");
                    throw null;
                }
            } else {
                Preconditions2.fail("toggleWidget");
                throw null;
            }
        }
        ActivatedRepository repository = this.repo;
        if (repository != null) {
            repository.refreshWidgets();
            pendingResult.finish();
        } else {
            Preconditions2.fail("repo");
            throw null;
        }
    }

    @Override
    public final void onDisabled(Context context) {
        context.getClass();
    }

    @Override
    public final void onEnabled(Context context) {
        context.getClass();
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.getClass();
        appWidgetManager.getClass();
        appWidgetIds.getClass();
        // Once one updateWidget call returns true, the rest still run but their results are
        // ignored; e.g. ids 5 and 7 returning false then true give a single refresh after the
        // loop.
        boolean updated = false;
        for (int i : appWidgetIds) {
            PreferenceStore preferenceStore = this.toggleWidget;
            if (preferenceStore == null) {
                Preconditions2.fail("toggleWidget");
                throw null;
            } else if (!updated) {
                if (preferenceStore.updateWidget(context, appWidgetManager, i)) {
                    updated = true;
                }
            } else {
                preferenceStore.updateWidget(context, appWidgetManager, i);
            }
        }
        if (updated) {
            ActivatedRepository repository = this.repo;
            if (repository != null) {
                repository.refreshWidgets();
            } else {
                Preconditions2.fail("repo");
                throw null;
            }
        }
    }
}
