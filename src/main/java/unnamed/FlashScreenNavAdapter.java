/*
 * RecyclerView adapter that shows FlashScreen entries as ColorView items, with one position drawn
 * selected. selectedIndex comes from the "selectedIndex" key of a saved Bundle and is 0 when there
 * is no Bundle or no key. Each bind marks the item whose position equals it. screens starts null,
 * so the count is zero until a list is assigned. The click listener is held through a
 * WeakReference and is not kept alive by the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public final class FlashScreenNavAdapter extends RecyclerView.Adapter {
    public final WeakReference listener;
    public ArrayList screens;
    public int selectedIndex;

    public FlashScreenNavAdapter(Bundle savedInstanceState, FlashScreenClickListener listener) {
        this.listener = new WeakReference(listener);
        this.selectedIndex = savedInstanceState != null ? savedInstanceState.getInt("selectedIndex", 0) : 0;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.screens;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        FlashScreenNavViewHolder viewHolder = (FlashScreenNavViewHolder) holder;
        ArrayList arrayList = this.screens;
        FlashScreen flashScreen = null;
        if (arrayList != null) {
            flashScreen = (FlashScreen) arrayList.get(pos);
        }
        if (flashScreen != null) {
            ColorView colorView = viewHolder.colorView;
            int color = ColorView.colorBlack;
            colorView.setFlashScreen(flashScreen, false);
            // Changing selectedIndex redraws nothing by itself; the old and new positions must be
            // bound again.
            colorView.setSelected(pos == this.selectedIndex);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout parameters but not attached; the holder gets this
        // adapter as well.
        return new FlashScreenNavViewHolder(this, Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flash_screen_nav_item_selected, viewGroup, false)));
    }
}
