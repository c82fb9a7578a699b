/*
 * Base list adapter that can reserve position 0 for a header item. getCount adds one row when the
 * header is on, and toDataPosition maps list rows back to item indexes.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class HeaderAwareAdapter<T> extends BaseAdapter {
    public final boolean hasHeader;
    public final List<T> items;
    public final T header;

    public HeaderAwareAdapter(List<T> items, boolean showHeader, T header) {
        this.items = items;
        this.hasHeader = showHeader;
        this.header = header;
    }

    /**
     * With a header, row 3 maps to item 2 and row 0 returns null for the header; without one, the
     * position is returned unchanged.
     */
    public final Integer toDataPosition(int position) {
        if (!hasHeader) {
            return position;
        }
        if (position == 0) {
            return null;
        }
        return position - 1;
    }

    @Override
    public final int getCount() {
        return items.size() + (hasHeader ? 1 : 0);
    }
}
