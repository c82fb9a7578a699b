/*
 * Plain holder for shortcut data: an id, short and long labels, an icon, the App and an array of
 * intents.
 */
package unnamed;

import android.content.Intent;

import androidx.core.graphics.drawable.IconCompat;

import com.nordavik.flashlight.main.App;

public final class ShortcutSpec {
    public String shortcutId;
    public String shortLabel;
    public String longLabel;
    public IconCompat icon;
    public App app;
    public Intent[] intents;
}
