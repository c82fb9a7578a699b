/*
 * Handles the broadcast sent after a widget pin request succeeds, turning the repository's pending
 * item list into a saved widget. The repository is fetched from the app component on each
 * broadcast. The list must already sit in the repository's cachedList when the broadcast arrives,
 * and it is consumed at most once.
 */
package com.nordavik.flashlight.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.util.ArrayList;

import unnamed.ActivatedRepository;
import unnamed.CoroutineLauncher;
import unnamed.MultiTypeHelper;
import unnamed.Preconditions2;
import javax.inject.Provider;
import unnamed.SaveWidgetJob;
import unnamed.WidgetAction;

public final class PinAppWidgetReceiver extends BroadcastReceiver {
    public ActivatedRepository repo;

    public PinAppWidgetReceiver() {
        App app = App.instance;
    }

    private void bindComponent() {
        repo = (ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        // Bound per broadcast, not in the constructor: a host may create the receiver before the
        // app's onCreate has built the graph, and may keep one instance across apps (as a test
        // host does); this way each broadcast gets the running app's repository here.
        bindComponent();
        // Any other action, or a null intent, is ignored.
        if ((intent != null ? intent.getAction() : null) != null && Preconditions2.areEqual(intent.getAction(), context.getString(R.string.action_pin_app_widget_success))) {
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            // 0 is both the missing-extra default and the platform's invalid widget id, so nothing
            // is saved without a real id.
            if (appWidgetId != 0) {
                ActivatedRepository repository = this.repo;
                if (repository == null) {
                    Preconditions2.fail("repo");
                    throw null;
                }
                ArrayList items = repository.cachedList;
                // The list is cleared before the checks below, so a repeated success broadcast
                // finds null and saves nothing; an empty list is also dropped.
                repository.cachedList = null;
                if (items != null) {
                    if (!items.isEmpty()) {
                        String stringExtra = intent.getStringExtra("widgetName");
                        ActivatedRepository repository2 = this.repo;
                        if (repository2 != null) {
                            // The save runs on the repository's scope with the add action and the
                            // widget name extra, which may be null.
                            CoroutineLauncher.launch(repository2.scope, null, new SaveWidgetJob(appWidgetId, stringExtra, items, null, repository2, WidgetAction.Add, null, null), 3);
                            return;
                        } else {
                            Preconditions2.fail("repo");
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
