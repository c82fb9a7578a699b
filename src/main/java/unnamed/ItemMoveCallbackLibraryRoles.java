package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Mode 1 of ItemMoveCallback, dragging in an AxisEditAdapter list: nothing in the tree creates that
 * mode, and AxisEditAdapter exists nowhere.
 */
public final class ItemMoveCallbackLibraryRoles {
    public byte mode;
    public Object adapter;
    public int firstMovedPos = -1;
    public int lastMovedPos = -1;

    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder itemHolder) {
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.adapter;
        switch (mode) {
            case 1:
                recyclerView.getClass();
                itemHolder.getClass();
                super.clearView(recyclerView, itemHolder);
                int i3 = this.firstMovedPos;
                if (i3 != -1) {
                    int i4 = this.lastMovedPos;
                    if (i4 != -1) {
                        int min2 = Math.min(i3, i4);
                        AxisEditAdapter axisAdapter = (AxisEditAdapter) adapter;
                        axisAdapter.notifyItemRangeChanged(min2, (axisAdapter.getItemCount() - min2) - 1);
                    }
                }
                this.firstMovedPos = -1;
                this.lastMovedPos = -1;
                return;
        }
    }

    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder itemHolder) {
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 1:                 
                
                    recyclerView.getClass();
                    itemHolder.getClass();
                    int j= itemHolder.getAdapterPosition();
                    AxisEditAdapter adapter3 = (AxisEditAdapter) adapter;
                    int t =  adapter3.enabled ? 1 : 0;
			int k = 0;
		if (adapter3.hasAddFooter && (itemHolder instanceof AxisEditViewHolder) && j != -1) {
			int j2 = j / t;
			if (j2 != 0) {
				k = 1;
			}
			if (j2 != (adapter3.getItemCount() - 1) / t) {
				k |= 2;
			}
			int i4 = j % t;
			if (i4 != 0) {
				k |= 16;
			}
			if (i4 != (t - 1)) {
				k |= 32;
			}
		}
		return makeMovementFlags(k, 0);
                
                
        }
        return 0;
    }

    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder itemHolder, RecyclerView.ViewHolder itemHolder2) {
        boolean moved;
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 1:
                recyclerView.getClass();
                itemHolder.getClass();
                AxisEditAdapter axisAdapter = (AxisEditAdapter) adapter;
                moved = false;
                final int axisFrom = itemHolder.getAdapterPosition();
                int axisTo = itemHolder2.getAdapterPosition();
                if (axisAdapter.getItemViewType(axisFrom) == axisAdapter.getItemViewType(axisTo)) {


                    final List list = axisAdapter.getItems();
                    if (list != null) {
                        if (axisFrom < axisTo) {
                            for (int i4 = axisFrom; i4 < axisTo; i4++) {
                                Collections.swap(list, i4, i4 + 1);
                            }
                        } else {
                            for (int i5 = axisFrom; i5 >= axisTo + 1; i5--) {
                                Collections.swap(list, i5, i5 - 1);
                            }
                        }
                        axisAdapter.notifyItemMoved(axisFrom, axisTo);
                        if (firstMovedPos == -1) {
                            this.firstMovedPos = axisFrom;
                        }
                        this.lastMovedPos = axisTo;
                        axisAdapter.presenter.onOrderChanged();
                        return true;
                    }
                }
                return moved;
        }
        return false;
    }
}
