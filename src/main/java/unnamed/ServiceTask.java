package unnamed;

import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.ToggleActivity;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockPreset;

/**
 * Start-up task of the primary flash type's service: publishes the launcher shortcuts.
 */
public final class ServiceTask implements Runnable {
    public final FlashService service;
    public final byte tag;

    public ServiceTask(FlashService service, byte tag) {
        this.service = service;
        this.tag = tag;
    }

    @Override
    public final void run() {
        AppLog.info("Initialize dynamic shortcuts in " + service.flashType.name());
        App app = App.instance;
        // All dynamic shortcuts are removed first and only the applicable ones are pushed back,
        // so inapplicable ones disappear.
        ShortcutManagerCompat.removeAllDynamicShortcuts(app);
        for (Shortcut shortcut : Shortcut.values()) {
            if (!shortcut.isApplicable()) continue;
            // The Flashlight shortcut opens ToggleActivity; every other shortcut opens
            // FullScreenActivity.
            Class<?> activityClass = shortcut == Shortcut.Flashlight ? ToggleActivity.class : FullScreenActivity.class;
            Intent intent = new Intent(app, activityClass);
            intent.setAction(shortcut.getAction());
            StockPreset stockPreset = shortcut.getStockPreset();
            // The enum name is the id, so the same shortcut keeps its id across runs. A failed
            // push is logged and the loop moves on to the next shortcut.
            try {
                ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(app, shortcut.name())
                        .setShortLabel(stockPreset.getDisplayName(app))
                        .setLongLabel(stockPreset.getDisplayName(app))
                        .setIcon(IconCompat.createWithResource(app, shortcut.getDrawableRes()))
                        .setIntent(intent)
                        .build();
                ShortcutManagerCompat.pushDynamicShortcut(app, info);
            } catch (Exception exception) {
                AppLog.error(exception);
            }
        }
    }
}
