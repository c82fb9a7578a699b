package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockCategory;
import com.nordavik.flashlight.service.model.StockPreset;
import com.nordavik.flashlight.service.model.Widget;

/**
 * One drawer row: its type, the stored id of a favorite or widget, the label of a slideshow, and
 * the item shown (favorite, widget, shortcut, stock preset, category or folder section).
 */
public final class ItemSlot extends ListEntry {
    public final ItemType type;
    public final Long id;
    public final Integer textRes;
    public final Object item;
    public final Object data;
    /** A preset row's place among the rows of its list, from 0. */
    public final int index;

    public ItemSlot(ItemType type, Long id, Integer textRes, Object item) {
        this(type, id, textRes, item, 0);
    }

    private ItemSlot(ItemType type, Long id, Integer textRes, Object item, int index) {
        super(item, type, id);
        this.type = type;
        this.id = id;
        this.textRes = textRes;
        this.item = item;
        this.data = item;
        this.index = index;
    }

    /** A folder row. */
    public ItemSlot(NavSection section) {
        this(ItemType.folderOf(section), null, null, section);
    }

    /** A row without an item: header, placeholder or separator. */
    public ItemSlot(ItemType type) {
        this(type, null, null, null);
    }

    /** A stock preset row; a slideshow row also carries its own label. */
    public ItemSlot(StockPreset stockPreset, int index, Integer textRes) {
        this(ItemType.StockPreset, null, textRes, stockPreset, index);
    }

    public final String getLabel(Context context) {
        switch (type) {
            case Favorite:
                return ((Favorite) item).getName();
            case Widget:
                return ((Widget) item).getName();
            case Shortcut:
                return ((Shortcut) item).getStockPreset().getDisplayName(context);
            case StockPreset:
                return textRes != null ? context.getString(textRes) : ((StockPreset) item).getDisplayName(context);
            case StockCategory:
                return ((StockCategory) item).getDisplayName(context);
            default:
                return type.section != null ? context.getString(type.section.titleRes) : null;
        }
    }
}
