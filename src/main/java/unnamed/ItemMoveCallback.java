/*
 * Handles drag-to-reorder in a RecyclerView grid for three adapters, chosen by the mode byte: 0
 * uses RotationRepeatAdapter, 1 uses FlipController, and any other value uses
 * FlashScreenListAdapter. getMovementFlags allows drags only toward neighbouring cells. onMove
 * shifts the backing list and notifies the adapter. clearView, which runs when the drag ends,
 * refreshes the rows the drag affected. firstMovedPos and lastMovedPos carry state between these
 * calls: onMove records positions in them, and clearView reads both and resets them to -1.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final byte mode;
    public final RecyclerView.Adapter adapter;
    /**
     * isLongPressDragEnabled returns this flag in every mode, so setting it to false stops
     * long-press drags from starting.
     */
    public boolean canDrag = true;
    /**
     * Source position of the first onMove in the current drag, or -1 if nothing has moved since
     * the last clearView.
     */
    public int firstMovedPos = -1;
    /**
     * Target position of the most recent onMove in the current drag, or -1 if there has been none.
     */
    public int lastMovedPos = -1;

    public ItemMoveCallback(RecyclerView.Adapter adapter, byte mode) {
        super();
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder itemHolder) {
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.adapter;
        switch (mode) {
            case 0:
                recyclerView.getClass();
                itemHolder.getClass();
                super.clearView(recyclerView, itemHolder);
                // The refresh runs only if at least one move happened; otherwise both positions
                // are still -1.
                int i = this.firstMovedPos;
                if (i != -1) {
                    int i2 = this.lastMovedPos;
                    if (i2 != -1) {
                        // The refresh starts at the lower of the two positions and covers the rest
                        // of the list except its last item. For example, with first 5, last 2 and
                        // 10 items: start 2, count 10 - 2 - 1 = 7, so rows 2 to 8 are refreshed.
                        int min = Math.min(i, i2);
                        RotationRepeatAdapter adapter2 = (RotationRepeatAdapter) adapter;
                        adapter2.notifyItemRangeChanged(min, (adapter2.getItemCount() - min) - 1);
                    }
                }
                // Resetting here makes the next drag record its own first position instead of
                // inheriting this one.
                this.firstMovedPos = -1;
                this.lastMovedPos = -1;
                return;
            case 1:
                recyclerView.getClass();
                itemHolder.getClass();
                super.clearView(recyclerView, itemHolder);
                int i3 = this.firstMovedPos;
                if (i3 != -1) {
                    int i4 = this.lastMovedPos;
                    if (i4 != -1) {
                        int min2 = Math.min(i3, i4);
                        FlipController axisAdapter = (FlipController) adapter;
                        axisAdapter.notifyItemRangeChanged(min2, (axisAdapter.getItemCount() - min2) - 1);
                    }
                }
                this.firstMovedPos = -1;
                this.lastMovedPos = -1;
                return;
            default:
                recyclerView.getClass();
                itemHolder.getClass();
                super.clearView(recyclerView, itemHolder);
                int i5 = this.firstMovedPos;
                if (i5 != -1) {
                    int i6 = this.lastMovedPos;
                    if (i6 != -1) {
                        // In this mode the refresh goes to the host fragment's current adapter,
                        // and it is skipped when the adapter has no host.
                        AdapterHost host = ((FlashScreenListAdapter) adapter).getHost();
                        if (host != null) {
                            ActivatedItemEditFragment activatedItemEditFragment = (ActivatedItemEditFragment) host;
                            int min3 = Math.min(i5, i6);
                            activatedItemEditFragment.getCurrentAdapter().notifyItemRangeChanged(min3, activatedItemEditFragment.getCurrentAdapter().getItemCount() - min3 - 1);
                        }
                    }
                }
                this.firstMovedPos = -1;
                this.lastMovedPos = -1;
                return;
        }
    }

    // Allows dragging toward each neighbouring cell of the grid (up, down, start, end).
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder itemHolder) {
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 0:                 
                recyclerView.getClass();
                itemHolder.getClass();
                int position = itemHolder.getAdapterPosition();
                RotationRepeatAdapter adapter2 = (RotationRepeatAdapter)adapter;
                // n is used as the column count below: position / n gives the row and position % n
                // gives the column.
                int n = adapter2.enabled ? 1 : 0;
                int i =0;
                // The flags stay 0, which blocks the drag, unless hasAddFooter is set, the holder
                // is a RotationViewHolder and it still has an adapter position.
                if (adapter2.hasAddFooter && (itemHolder instanceof RotationViewHolder) && position != -1) {
                    // ItemTouchHelper.UP (1) is added unless the item is in the first row; DOWN
                    // (2) is added unless its row equals the row of the last item.
                    int i2 = position / n;
                    if (i2 !=0){
                        i = 1;
                    }                    
                if (i2 != (adapter2.getItemCount()-1) / n) {
                i|=2;
                }
                // START (16) is added unless the item is in the first column; END (32) is added
                // unless it is in the last column.
                int i4 = position % n;
                if (i4 != 0) {
                    i|=16;
                }
                if (i4 != n - 1) {
                i|=32;
                }
                }
                // The swipe flags are 0, so this callback never allows swiping.
                return makeMovementFlags(i, 0);
            
                
            case 1:                 
                
                    recyclerView.getClass();
                    itemHolder.getClass();
                    int j= itemHolder.getAdapterPosition();
                    FlipController adapter3 = (FlipController) adapter;
                    int t =  adapter3.enabled ? 1 : 0;
			int k = 0;
		// Applies the same grid rule as mode 0, here for AxisEditViewHolder items of the
		// FlipController.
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
                
                
            default:
                int i7 = 0;
                FlashScreenListAdapter adapter4;
                adapter4 = (FlashScreenListAdapter) adapter;
                recyclerView.getClass();
                itemHolder.getClass();
                // Only BaseViewHolder items can be dragged, and in this mode layoutState supplies
                // the column count.
                if (itemHolder instanceof BaseViewHolder) {
                    int holderPosition = ((BaseViewHolder) itemHolder).getAdapterPosition();
                    if (holderPosition != -1) {
                        // For example, with layoutState 3, 8 items and position 4: the row is 1
                        // and the last row is 7 / 3 = 2, so UP and DOWN are added. The column is
                        // 1, so START and END are added too: 1|2|16|32 = 51.
                        int i8 = holderPosition / adapter4.layoutState;
                        if (i8 != 0) {
                            i7 = 1;
                        }
                        if (i8 != (adapter4.getItemCount() - 1) / adapter4.layoutState) {
                            i7 |= 2;
                        }
                        int i9 = holderPosition % adapter4.layoutState;
                        if (i9 != 0) {
                            i7 |= 16;
                        }
                        if (i9 != adapter4.layoutState - 1) {
                            i7 |= 32;
                        }
                    }
                }
                return makeMovementFlags(i7, 0);
           }
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Every mode returns canDrag.
        switch (this.mode) {
            case 0:
                return this.canDrag;
            case 1:
                return this.canDrag;
            default:
                return this.canDrag;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder itemHolder, RecyclerView.ViewHolder itemHolder2) {
        boolean moved;
        byte b = this.mode;
        RecyclerView.Adapter adapter = this.adapter;
        switch (b) {
            case 0:
                
                recyclerView.getClass();
                itemHolder.getClass();
                RotationRepeatAdapter rotationAdapter = (RotationRepeatAdapter) adapter;
                moved = false;
                // Both positions are read from the holders at the time of the call, so each onMove
                // handles one step of a longer drag.
                final int fromPos = itemHolder.getAdapterPosition();
                int toPos = itemHolder2.getAdapterPosition();
                ListPresenter presenter = rotationAdapter.presenter;
                // Items move only onto items of the same view type; otherwise the method returns
                // false and the list stays as it was.
                if (rotationAdapter.getItemViewType(fromPos) == rotationAdapter.getItemViewType(toPos)) {


                    final List items = presenter.getItems();
                    // If the presenter has no list, the move is rejected.
                    if (items != null) {
                        // Swapping one step at a time moves the item from fromPos to toPos and
                        // shifts each item between them by one. For example, moving from 1 to 3 on
                        // [a,b,c,d] gives [a,c,d,b].
                        if (fromPos < toPos) {
                            for (int i = fromPos; i < toPos; i++) {
                                Collections.swap(items, i, i + 1);
                            }
                        } else {
                            // Moving backward swaps downward instead. For example, moving from 3
                            // to 1 on [a,b,c,d] gives [a,d,b,c].
                            for (int i2 = fromPos; i2 >= toPos + 1; i2--) {
                                Collections.swap(items, i2, i2 - 1);
                            }
                        }
                        // notifyItemMoved reports the single move to the RecyclerView, matching
                        // the change just made to the list.
                        rotationAdapter.notifyItemMoved(fromPos, toPos);
                        // Only the first source of the whole drag is kept, while lastMovedPos
                        // follows every step; clearView later refreshes from the lower of the two.
                        if (firstMovedPos == -1) {
                            this.firstMovedPos = fromPos;
                        }
                        this.lastMovedPos = toPos;
                        // The presenter is told only after both the list and the adapter have been
                        // updated.
                        presenter.onItemsMoved();
                        return true;
                    }
                }
                return moved;
            case 1:
                recyclerView.getClass();
                itemHolder.getClass();
                FlipController axisAdapter = (FlipController) adapter;
                moved = false;
                final int axisFrom = itemHolder.getAdapterPosition();
                int axisTo = itemHolder2.getAdapterPosition();
                if (axisAdapter.getItemViewType(axisFrom) == axisAdapter.getItemViewType(axisTo)) {


                    // Works like mode 0, but the list comes from the FlipController itself and its
                    // presenter's onOrderChanged is called afterward.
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
            default:
                recyclerView.getClass();
                itemHolder.getClass();
                FlashScreenListAdapter flashAdapter = (FlashScreenListAdapter) adapter;
                moved = false;
                final int flashFrom = itemHolder.getAdapterPosition();
                int flashTo = itemHolder2.getAdapterPosition();
                if (flashAdapter.getItemViewType(flashFrom) == flashAdapter.getItemViewType(flashTo)) {


                    // This mode shifts the adapter's items field directly and then calls
                    // updateHostType.
                    final List list2 = flashAdapter.items;
                    if (flashFrom < flashTo) {
                        for (int i6 = flashFrom; i6 < flashTo; i6++) {
                            Collections.swap(list2, i6, i6 + 1);
                        }
                    } else {
                        for (int i7 = flashFrom; i7 >= flashTo + 1; i7--) {
                            Collections.swap(list2, i7, i7 - 1);
                        }
                    }
                    flashAdapter.notifyItemMoved(flashFrom, flashTo);
                    if (firstMovedPos == -1) {
                        this.firstMovedPos = flashFrom;
                    }
                    lastMovedPos = flashTo;
                    flashAdapter.updateHostType();
                    return true;
                }
                return moved;
        }
    }


    @Override
    public final void onSwiped(RecyclerView.ViewHolder itemHolder, int direction) {
        // In every mode this does nothing beyond a null check of the holder, and getMovementFlags
        // never returns swipe flags.
        switch (mode) {
            case 0:
                itemHolder.getClass();
                return;
            case 1:
                itemHolder.getClass();
                return;
            default:
                itemHolder.getClass();
                return;
        }
    }
}
