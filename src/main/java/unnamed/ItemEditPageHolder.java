package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A page of the item editor's pager: the grid list of one FlashScreensType. */
public final class ItemEditPageHolder extends RecyclerView.ViewHolder {
    public final RecyclerView itemsList;

    public ItemEditPageHolder(RecyclerView itemsList) {
        super(itemsList);
        this.itemsList = itemsList;
    }
}
