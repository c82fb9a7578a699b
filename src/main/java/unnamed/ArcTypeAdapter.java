/*
 * Serves spinner rows from a list that may be led by one none entry. Each row is inflated from a
 * single layout, then gets an optional header text and the picture and description of an
 * ArcTypeItem. getCount and getItem shift positions by one while the none entry is present.
 * getView and getDropDownView share bind and differ only in whether the header may show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavik.flashlight.R;

import java.util.List;

/**
 * Adapter of an image spinner (arc types, shapes, alignments, orientations ...): each entry shows
 * its picture, described by its text. With hasNone, position 0 is the "none" entry and the list
 * follows. A label above the picture names the spinner.
 */
public final class ArcTypeAdapter extends BaseAdapter {
    public final List items;
    public final int layoutRes;
    public final Integer labelRes;
    public final boolean hasNone;
    public final ArcTypeItem noneItem;

    public ArcTypeAdapter(List items, int layoutRes, Integer labelRes, boolean hasNone, ArcTypeItem noneItem, int unused) {
        this.items = items;
        // A layoutRes of 0 means no layout was chosen, so the label-on-top image layout is used.
        this.layoutRes = layoutRes != 0 ? layoutRes : R.layout.simple_spinner_image_label_on_top;
        this.labelRes = labelRes;
        // The none row exists only when a noneItem is given, so hasNone with a null noneItem
        // yields a plain list rather than a null row at position 0.
        this.hasNone = hasNone && noneItem != null;
        this.noneItem = noneItem;
    }

    @Override
    public int getCount() {
        // For example, three items with the none row give a count of 4; getItem(0) returns
        // noneItem and getItem(2) returns items.get(1).
        return items.size() + (hasNone ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        if (hasNone) {
            return position == 0 ? noneItem : items.get(position - 1);
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, true);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, false);
    }

    private View bind(int position, View view, ViewGroup parent, boolean withLabel) {
        // A recycled row is reused as is. A new one is inflated without being attached, since the
        // spinner attaches the returned view itself.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        TextView header = view.findViewById(R.id.header1);
        if (header != null) {
            // The header shows only on the closed spinner and only when a label resource was
            // given; drop-down rows always hide it.
            boolean shown = withLabel && labelRes != null;
            header.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                header.setText(labelRes.intValue());
                // Enabled state copies the parent's, so the label and the picture dim together
                // with the spinner.
                header.setEnabled(parent.isEnabled());
            }
        }
        ImageView image = view.findViewById(R.id.image1);
        Object item = getItem(position);
        // The image is set only for ArcTypeItem entries in a layout that has image1.
        if (image != null && item instanceof ArcTypeItem) {
            ArcTypeItem entry = (ArcTypeItem) item;
            image.setImageResource(entry.drawableRes);
            image.setContentDescription(parent.getContext().getString(entry.descRes));
            image.setEnabled(parent.isEnabled());
        }
        return view;
    }
}
