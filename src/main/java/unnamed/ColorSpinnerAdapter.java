/*
 * Feeds a Spinner with FlashScreen.Material entries placed behind one header slot at position 0.
 * getCount is therefore the list size plus one, and getItem shifts positions down by one. getView
 * builds the closed spinner cell and getDropDownView builds each list row. Both reuse a view
 * through the ColorItemBinding kept in its R.id.colorView tag, and both end with
 * applyHeaderVisibility, which swaps the color view for the header icon at position 0.
 * getDropDownView also copies the spinner's current selection into selectedPosition, so the
 * matching row is drawn selected.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.util.List;

public final class ColorSpinnerAdapter extends BaseAdapter {
    /**
     * The constructor sets this true, so position 0 holds no item and each item sits one position
     * above its list index.
     */
    public final boolean hasHeader;
    public List screens;
    /**
     * Stays -1 until getDropDownView reads the selection from a Spinner parent, so no row is
     * marked before that.
     */
    public int selectedPosition = -1;

    public ColorSpinnerAdapter(List list) {
        this.screens = list;
        this.hasHeader = true;
    }

    @Override
    public final FlashScreen.Material getItem(int i) {
        List list = this.screens;
        boolean hasHeader = this.hasHeader;
        if (i < 0) {
            return null;
        }
        // With the header, the last valid position equals the list size: 3 items fill positions 1
        // to 3, and position 4 gives null.
        if (i > (hasHeader ? list.size() : list.size() - 1)) {
            return null;
        }
        if (hasHeader && i == 0) {
            return null;
        }
        // Example: position 2 reads list index 1.
        return (FlashScreen.Material) this.screens.get(hasHeader ? i - 1 : i);
    }

    /** Shows the header icon instead of the color view at the header position. */
    public final void applyHeaderVisibility(ColorItemBinding colorItemBinding, int i, ViewGroup parent) {
        View view = colorItemBinding.colorView;
        ImageView imageView = colorItemBinding.templateNone;
        // Visibility 4 (INVISIBLE) keeps the hidden view's space, so header and item cells keep
        // the same size.
        if (this.hasHeader && i == 0) {
            imageView.setVisibility(0);
            imageView.setEnabled(parent.isEnabled());
            view.setVisibility(4);
            return;
        }
        imageView.setVisibility(4);
        view.setVisibility(0);
    }

    @Override
    public final int getCount() {
        return this.screens.size() + (this.hasHeader ? 1 : 0);
    }

    @Override
    public final long getItemId(int i) {
        Integer templateEditId;
        FlashScreen.Material item = getItem(i);
        // Header, out-of-range positions and items without a template edit id all give -1.
        if (item == null || (templateEditId = item.getTemplateEditId()) == null) {
            return -1L;
        }
        return templateEditId.intValue();
    }

    @Override
    public final View getView(int pos, View view, ViewGroup viewGroup) {
        ColorItemBinding colorItemBinding;
        // A null parent throws NullPointerException here, before any inflation.
        viewGroup.getClass();
        if (view == null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_view_item_spinner, (ViewGroup) null, false);
            // If the layout lacks image1, the name is passed to ErrorLog.q and the method returns
            // null instead of a view.
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.image1)) == null) {
                String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.image1));
                ErrorLog.q(concat);
                return null;
            }
            LinearLayout linearLayout = (LinearLayout) inflate;
            view = linearLayout;
            view.getClass();
            colorItemBinding = ColorItemBinding.bind(linearLayout);
            view.setTag(R.id.colorView, colorItemBinding);
        } else {
            // A recycled view must carry the binding tag set when it was inflated; without it,
            // getClass throws NullPointerException.
            Object tag = view.getTag(R.id.colorView);
            tag.getClass();
            colorItemBinding = (ColorItemBinding) tag;
        }
        FlashScreen.Material item = getItem(pos);
        // At the header position the item is null, so the color view keeps its old content, and
        // applyHeaderVisibility then hides it.
        if (item != null) {
            ColorView colorView = colorItemBinding.colorView;
            int color = ColorView.colorBlack;
            colorView.setFlashScreen(item, false);
        }
        applyHeaderVisibility(colorItemBinding, pos, viewGroup);
        return view;
    }

    @Override
    public final View getDropDownView(int pos, View view, ViewGroup viewGroup) {
        ColorItemBinding colorItemBinding;
        DropDownViewHolder dropDownViewHolder;
        String concat;
        viewGroup.getClass();
        Spinner spinner = null;
        if (view == null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_view_spinner_template_dropdown_view, (ViewGroup) null, false);
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.caption);
            if (textView == null) {
                concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.caption));
                ErrorLog.q(concat);
                return null;
            }
            dropDownViewHolder = new DropDownViewHolder((LinearLayout) inflate, textView);
            LinearLayout linearLayout = dropDownViewHolder.root;
            linearLayout.getClass();
            // Holder and binding are tagged on the same root under two keys, and a recycled row
            // must carry both.
            linearLayout.setTag(R.id.colorEditView, dropDownViewHolder);
            colorItemBinding = ColorItemBinding.bind(linearLayout);
            linearLayout.setTag(R.id.colorView, colorItemBinding);
        } else {
            Object tag = view.getTag(R.id.colorView);
            tag.getClass();
            colorItemBinding = (ColorItemBinding) tag;
            Object tag2 = view.getTag(R.id.colorEditView);
            tag2.getClass();
            dropDownViewHolder = (DropDownViewHolder) tag2;
        }
        ColorView colorView = colorItemBinding.colorView;
        // For a parent that is not a Spinner, selectedPosition keeps its last value, or -1.
        if (viewGroup instanceof Spinner) {
            spinner = (Spinner) viewGroup;
        }
        if (spinner != null) {
            this.selectedPosition = spinner.getSelectedItemPosition();
        }
        FlashScreen.Material item = getItem(pos);
        if (item != null) {
            int color = ColorView.colorBlack;
            colorView.setFlashScreen(item, false);
            // The compared values are adapter positions, so with the header the first item is
            // position 1.
            colorView.setSelected(pos == this.selectedPosition);
        }
        // The header row gets a null caption.
        dropDownViewHolder.caption.setText(item != null ? item.getCaption() : null);
        applyHeaderVisibility(colorItemBinding, pos, viewGroup);
        LinearLayout linearLayout2 = dropDownViewHolder.root;
        linearLayout2.getClass();
        return linearLayout2;
    }
}
