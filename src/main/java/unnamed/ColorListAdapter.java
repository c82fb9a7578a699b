/*
 * Color list adapter that tracks one selected position in colors2, marks that row's ColorView as
 * selected and gives each color an accessibility label of either selected or used. A click updates
 * selectedIndex and rebinds every row. getSelectedColor returns the color at that index, or null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.colorview.ColorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorListAdapter extends ColorAdapter {
    public ArrayList<Integer> colors2;
    public int selectedIndex;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindColor((ViewHolderBase) holder, position);
    }

    @Override
    public final int getColorLayoutResId() {
        return R.layout.color_view_item_selected;
    }

    @Override
    public final List getColors() {
        return this.colors2;
    }

    @Override
    public final String getColorLabel(int index) {
        // The label is the selected or used state string followed by the formatted color, joined
        // through space_separated; a null color gives a null label.
        Integer col = getColorAt(index);
        int pre = R.string.selected_color;
        int comp = R.string.used_color;
        if (col != null) {
            Context context = App.instance;
            int stateRes = index == this.selectedIndex ? pre : comp;
            String accUsed = AccessibilityText.formatColor(col);
            String label = context.getString(R.string.space_separated, context.getString(stateRes), accUsed);

            return label;
        } else {
            return null;
        }
    }

    @Override
    public final void bindColor(ViewHolderBase holder, int pos) {
        super.bindColor(holder, pos);
        // Only rows of view type 0 are cast to ColorViewHolder; rows of other types get just the
        // base binding.
        if (this.getItemViewType(pos) == 0) {
            ColorViewHolder item = (ColorViewHolder) holder;

            final ColorView colorView = item.colorView;
            boolean selected = pos == this.selectedIndex;
            colorView.setSelected(selected);
        }

    }

    @Override
    public final void onColorClicked(int index) {
        // This is set before super runs and before notifyDataSetChanged, so the full rebind clears
        // the old row's selection and marks the new one.
        this.selectedIndex = index;
        super.onColorClicked(index);
        this.notifyDataSetChanged();
    }

    public final Integer getSelectedColor() {
        Integer selectedColor = null;
        ArrayList<Integer> colorInts = colors2;

        if (colorInts != null) {
            int size =  colorInts.size();
            int index = this.selectedIndex;

            // Guards against a negative or stale index, for example selectedIndex 5 after the list
            // has shrunk to 3 items, and returns null instead of throwing.
            if (index >= 0 && index < size) {
                selectedColor = colorInts.get(this.selectedIndex);
            }
        }

        return selectedColor;
    }

    public ColorListAdapter(String tag, ResultListener listener, int btnTextRes) {
        super(tag, listener, btnTextRes);
    }
}
