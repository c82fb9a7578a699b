package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Preset;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Widget;

import javax.inject.Provider;

/**
 * The toggle widgets' store: each widget's preset is kept as JSON in the app's preferences under
 * {@link #keyOf}, and its home-screen views and click intent are built here.
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String keyOf(long widgetId) {
        return "toggleWidget." + widgetId;
    }

    /** The widget's stored preset, or null when the widget has none (not configured yet). */
    public final Widget getWidget(long widgetId) {
        String json = prefs.getString(keyOf(widgetId), null);
        return json == null ? null : gson.fromJson(json, Widget.class);
    }

    /** Whether a toggle widget is stored under the key's id. */
    public final boolean contains(BaseKey key) {
        return key.getId() != null && prefs.contains(keyOf(key.getId()));
    }

    public final Widget getPreset(long widgetId) {
        return getWidget(widgetId);
    }

    public final Widget findWidget(long widgetId) {
        return getWidget(widgetId);
    }

    public final void putWidget(Widget widget) {
        prefs.edit().putString(keyOf(widget.getId()), gson.toJson(widget)).apply();
    }

    /**
     * The service intent that toggles the widget's preset on the flash type of its first-ranked
     * item, or null when the widget has no preset or no items.
     */
    public final Intent createToggleIntent(Context context, long widgetId, boolean launcherToggle) {
        Widget widget = getWidget(widgetId);
        FlashType flashType = widget == null ? null : Preset.Companion.getHighestPriorityFlashType(widget.getFlashItems());
        if (flashType == null) {
            return null;
        }
        return FlashUtils.createPresetIntent(context, widgetId, widget.getName(), flashType, PresetType.Widget, launcherToggle);
    }

    /**
     * Shows the widget's preset: its name and its light's image, lit while the preset's light is
     * on; a tap toggles it. A widget without a preset shows the error text and returns
     * false.
     */
    public final boolean updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.toggle_widget);
        Widget widget = getWidget(widgetId);
        Intent toggleIntent = createToggleIntent(context, widgetId, false);
        if (widget == null || toggleIntent == null) {
            views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_error);
            views.setTextViewText(R.id.widgetName, context.getString(R.string.widget_error));
            appWidgetManager.updateAppWidget(widgetId, views);
            return false;
        }
        ActivatedItemRegistry registry = (ActivatedItemRegistry) ((Provider) MultiTypeHelper.getAppComponent().activatedItemRegistryProvider).get();
        // Lit while a light source runs the widget's preset and the preset's own light is on.
        boolean on = false;
        for (Object running : registry.activeItems) {
            FlashService service = (FlashService) running;
            on |= service.getActiveItem() != null && widget.equalsKey(new BaseKey(service.getActiveItem())) && service.getActiveItem().getActivatedType().isLedOn(service);
        }
        views.setImageViewResource(R.id.widgetIcon, widget.getDefaultImageRes(R.drawable.ic_flashlight_off, on));
        views.setContentDescription(R.id.widgetIcon, context.getString(widget.getImageContentDescription()));
        views.setTextViewText(R.id.widgetName, widget.getName() == null ? "" : widget.getName());
        views.setOnClickPendingIntent(R.id.widgetButton, PendingIntent.getService(context, widgetId, toggleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(widgetId, views);
        return true;
    }

    public final void updateWidgetViews(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        updateWidget(context, appWidgetManager, widgetId);
    }

    public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        updateWidget(context, appWidgetManager, widgetId);
    }
}
