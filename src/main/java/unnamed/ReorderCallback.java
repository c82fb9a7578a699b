package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.Preset;
import com.nordavik.flashlight.service.model.Widget;

import java.util.ArrayList;
import java.util.Collections;

public final class ReorderCallback extends ItemTouchHelper.Callback {
    // Position where the current drag started and the position it has reached; -1 while no drag is in progress.
    public final NavigationAdapter adapter;
    public int dragFrom = -1;
    public int dragTo = -1;

    public ReorderCallback(NavigationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // Allows dragging up or down only where the neighboring item belongs to the same group.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getClass();
        viewHolder.getClass();
        int flags = 0;
        if ((viewHolder instanceof CellViewHolder) || (viewHolder instanceof PresetHolder)) {
            int adapterPosition = ((PositionProvider) viewHolder).getPosition();
            if (adapterPosition != -1) {
                //  El tipo de elemento en el índice
                int i = adapter.getItemViewType(adapterPosition);
                // Permite mover elementos dentro del mismo grupo
                flags = (adapterPosition > 0 && adapter.getItemViewType(adapterPosition - 1) == i ? 1 : 0) | 0 | (adapterPosition < adapter.getItemCount() - 1 && adapter.getItemViewType(adapterPosition + 1) == i ? 2 : 0);
            }
        }
        return makeMovementFlags(flags, 0);
    }

    // Moves the item in the model while it is dragged and remembers where the drag started and where it is now.
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        recyclerView.getClass();
        source.getClass();
        int sourcePosition = source.getPosition();
        int targetPosition = target.getPosition();
        // We don't allow moving across groups.
        if (adapter.getItemViewType(sourcePosition) != adapter.getItemViewType(targetPosition)) {
            return false;
        }
        if (sourcePosition < targetPosition) {
            for (int i = sourcePosition; i < targetPosition; i = i + 1) {
                ArrayList items = adapter.mItems;
                if (items == null) {
                    Preconditions2.throwUninitialized("mItems");
                    throw null;
                }
                Collections.swap(items, i, i + 1);
            }
        } else if (targetPosition + 1 <= sourcePosition) {
            int i2 = sourcePosition;
            while (true) {
                ArrayList items2 = adapter.mItems;
                if (items2 == null) {
                    Preconditions2.throwUninitialized("mItems");
                    throw null;
                }
                Collections.swap(items2, i2, i2 - 1);
                if (i2 == targetPosition + 1) {
                    break;
                }
                i2--;
            }
        }
        adapter.notifyItemMoved(sourcePosition, targetPosition);
        if (this.dragFrom == -1) {
            this.dragFrom = sourcePosition;
        }
        this.dragTo = targetPosition;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.getClass();
    }

    // Reports the reorder to the host once the drag ends, passing the moved item and its neighbors in the same group.
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getClass();
        viewHolder.getClass();
        super.clearView(recyclerView, viewHolder);

        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo && adapter.recyclerView != null) {
            ItemSlot nav = adapter.getItem(dragTo);
            ItemType hdr = nav.type;
            Object target = nav.item;

            // Neighbors are only kept when they belong to the same group.
            ItemSlot before = dragTo > 0 ? adapter.getItem(dragTo - 1) : null;
            before = before != null && before.type == hdr ? before : null;
            ItemSlot after = dragTo < adapter.getItemCount() - 1 ? adapter.getItem(dragTo + 1) : null;
            after = after != null && after.type == hdr ? after : null;

            switch (hdr.ordinal()) {
                case 3:
                    NavigationMainFragment host1 = adapter.getHost();
                    if (host1 != null) {
                        ArrayList list1 = adapter.widgets;
                        target.getClass();
                        Widget val1 = (Widget) target;
                        Widget val2 = before == null ? null : (Widget) before.item;
                        Preset val3 = after == null ? null : (Widget) after.item;
                        host1.reorderPreset(list1, val1, val2, val3);
                    }
                    break;
                case 2:
                    NavigationMainFragment host2 = adapter.getHost();
                    if (host2 != null) {
                        ArrayList list2 = adapter.favorites;
                        target.getClass();
                        Favorite val1 = (Favorite) target;
                        Favorite val2 = before == null ? null : (Favorite) before.item;
                        Preset val3 = after == null ? null : (Favorite) after.item;
                        host2.reorderPreset(list2, val1, val2, val3);

                    }
                    break;
            }
        }

        // Reset the drag state.
        dragFrom = -1;
        dragTo = -1;
    }

}
