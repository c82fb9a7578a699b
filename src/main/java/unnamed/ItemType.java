/*
 * Only the five folder constants carry a non-null section, and folderOf searches for it in
 * declaration order. The per-item methods cast the untyped item to the model that their row kind
 * holds, so callers must pass an item that matches the row.
 */
package unnamed;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.Preset;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockPreset;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of drawer rows; the ordinal is the RecyclerView view type. Folder rows carry their
 * section.
 */
public enum ItemType {
    Header(null),
    PlaceHolder(null),
    Favorite(null),
    Widget(null),
    Shortcut(null),
    StockPreset(null),
    FavoritesFolder(NavSection.Favorites),
    WidgetsFolder(NavSection.Widgets),
    ShortcutsFolder(NavSection.Shortcuts),
    SlideshowsFolder(NavSection.Slideshows),
    SampleLightsFolder(NavSection.SampleLights),
    StockCategory(null),
    Separator(null);

    /**
     * This is a fixed-size list over one values() array in ordinal order, so index i holds the
     * constant whose ordinal is i.
     */
    public static final List<ItemType> entries = Arrays.asList(values());

    public final NavSection section;

    ItemType(NavSection section) {
        this.section = section;
    }

    /**
     * Returns the first constant whose section equals the argument by identity, and throws for a
     * section that has no folder. A null section matches Header, the first constant without a
     * section.
     */
    public static ItemType folderOf(NavSection section) {
        for (ItemType type : values()) {
            if (type.section == section) {
                return type;
            }
        }
        throw new IllegalArgumentException(String.valueOf(section));
    }

    /** The key a row's item is active under, for favorite, widget, shortcut and preset rows. */
    public final BaseKey toKey(Object item) {
        switch (this) {
            case Favorite:
            case Widget:
                return new BaseKey((BaseKey) item);
            case Shortcut:
                // Shortcut rows are keyed by their stock preset, not by the shortcut itself.
                return new BaseKey(((com.nordavik.flashlight.service.model.Shortcut) item).getStockPreset());
            case StockPreset:
                return new BaseKey((com.nordavik.flashlight.service.model.StockPreset) item);
            default:
                return null;
        }
    }

    /**
     * Only favorites, widgets and shortcuts read the item; every other kind, StockPreset included,
     * gets the flash-screen icon.
     */
    public final int getIconRes(Object item) {
        switch (this) {
            case Favorite:
            case Widget:
                return ((Preset) item).getDefaultImageRes(R.drawable.ic_flashlight_off, false);
            case Shortcut:
                return ((com.nordavik.flashlight.service.model.Shortcut) item).getDrawableRes();
            default:
                return R.drawable.ic_flash_screen;
        }
    }

    /**
     * StockPreset, the folders and every other remaining kind fall back to the sample-lights text,
     * and the item is never read.
     */
    public final int getDescriptionRes(Object item) {
        switch (this) {
            case Favorite:
                return R.string.favorite;
            case Widget:
                return R.string.widget;
            case Shortcut:
                return R.string.action_shortcuts;
            default:
                return R.string.nav_sample_lights;
        }
    }
}
