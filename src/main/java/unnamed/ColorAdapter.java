/*
 * RecyclerView adapter for a list of color integers, which can end with one extra "more colors"
 * item after the last color. getColorAt maps a position to its color, or to null for that extra
 * item. getItemViewType, onCreateViewHolder, bindColor and onColorClicked all go through
 * getColorAt. Clicks are passed to a listener that is held only weakly, so once that listener has
 * been collected, clicks are ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {

    public final String tag;
    /**
     * Weak so that the adapter does not keep the listener alive; the reference can clear at any
     * time, which onColorClicked checks for.
     */
    public final WeakReference<ResultListener> listener;
    /**
     * May be null, since the flags constructor passes null; getItemCount counts a null list as
     * empty.
     */
    public ArrayList colors;
    public final boolean showSlot, showMoreColors;

    public ColorAdapter(String tag, ResultListener listener, ArrayList colors, boolean showSlot, boolean showMoreColors) {
        this.tag = tag;
        this.colors = colors;
        this.showSlot = showSlot;
        this.showMoreColors = showMoreColors;
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Starts with no colors and no more-colors item. Example: flags 8 or 12 give showSlot false,
     * while flags 0 or 4 give showSlot true.
     */
    public ColorAdapter(String tag, ResultListener listener, int flags) {
        // flag bit 8 turns showSlot off
        this(tag, listener, null, (flags & 8) == 0, false);
    }

    public List getColors() {
        return colors;
    }

    /**
     * Returns null for the more-colors item. Resources come from the application instance, not
     * from a view context.
     */
    public String getColorLabel(int position) {
        final Integer c = getColorAt(position);
        if (c != null) {
            Context context = App.instance;
            return context.getString(R.string.space_separated, context.getString(R.string.color), AccessibilityText.describeColor(c));
        } else
            return null;
    }

    /**
     * With showMoreColors on, the index just past the last color is the extra item: with 3 colors,
     * position 3 returns null, and with a null list, position 0 returns null. Every other position
     * is read straight from the list, so without showMoreColors the list must be non-null.
     */
    public final Integer getColorAt(int position) {
        if (showMoreColors) {
            final List list = getColors();
            if (position == (list != null ? list.size() - 1 : -1) + 1)
                return null;
        }
        return (Integer) getColors().get(position);
    }

    /**
     * Example: 3 colors with showMoreColors gives 4; a null list gives 1 with it and 0 without it.
     */
    @Override public final int getItemCount() {
        final List list = getColors();
        int count = list != null ? list.size() : 0;
        if (showMoreColors)
            ++count;
        return count;
    }

    /**
     * The returned ordinal is looked up again through ColorItemType.values() in onCreateViewHolder, so
     * both must keep the same order. A color of 0 becomes a slot only when showSlot is false.
     */
    @Override public final int getItemViewType(int position) {
        final ColorItemType type;
        final Integer color = getColorAt(position);
        if (color == null)
            type = ColorItemType.MoreColors;
        else if (color == 0 && !showSlot)
            type = ColorItemType.ColorSlot;
        else
            type = ColorItemType.Color;
        return type.ordinal();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is an ordinal from getItemViewType, so values() maps it back to the same
        // constant.
        switch (ColorItemType.values()[viewType]) {
            case Color:
                viewHolder = new ColorViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(getColorLayoutResId(), parent, false));
                break;
            case ColorSlot:
                viewHolder = new ColorViewHolder2(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.color_view_item_slot, parent, false));
                break;
            case MoreColors:
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colors_more_colors_item, parent, false);
                viewHolder = new MoreColorsViewHolder(view);
                ((ImageView) view.findViewById(R.id.moreColors)).setOnClickListener(new MoreColorsClickListener(this, (byte) 2));
                break;
            default:
                ErrorLog.unreachable();
                return null;
        }
        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindColor((ViewHolderBase) vh, position);
    }

    /**
     * Subclasses can override this to change the layout of Color items only.
     */
    public int getColorLayoutResId() {
        return R.layout.color_view_item_color;
    }

    /**
     * Only plain Color items get a fill color; slot and more-colors items are just refreshed. The
     * cast holds because onCreateViewHolder builds every Color-type view as a ColorViewHolder.
     */
    public void bindColor(ViewHolderBase vh, int position) {
        if (getItemViewType(position) == ColorItemType.Color.ordinal()) {
            final Integer color = getColorAt(position);
            if (color != null)
                ((ColorViewHolder)vh).colorView.setFirstCellFillColor(color);
        }
        vh.refresh();
    }

    /**
     * Passes the clicked color and this adapter's tag to the listener's onError. A click on the
     * more-colors item, or after the listener has been collected, does nothing.
     */
    public void onColorClicked(int position) {
        final Integer color = getColorAt(position);
        if (color != null) {
            final ResultListener l = listener.get();
            if (l != null)
                l.onError(color, tag);
        }
    }
}
