package unnamed;

/** A drawer row as the row clicks read it: the item shown, its row type and its stored id. */
public abstract class ListEntry {
    public final Object value;
    public final ItemType meta;
    public final Long itemId;

    protected ListEntry(Object value, ItemType meta, Long itemId) {
        this.value = value;
        this.meta = meta;
        this.itemId = itemId;
    }
}
