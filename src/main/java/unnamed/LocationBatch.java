/*
 * A protobuf-lite style message built on EditorHost2, with scalar fields tracked by presence bits,
 * a copy-on-write list of BatchItem, and dispatchMethod answering requests for instances,
 * builders, schema and parser. The static block registers the single default instance that
 * newBuilder and dispatchMethod reuse.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class LocationBatch extends EditorHost2 {
    private static final LocationBatch DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 name, 2 end time, 4 duration, 8 count, 16 start time, 32 offset, 64
     * elapsed; getters return the stored value whether or not its bit is set.
     */
    private int bitField0;
    private int count_;
    private long duration_;
    private long elapsed_;
    private long endTime_;
    private ProtoList2 items_;
    private String name_;
    private long offset_;
    private long startTime_;

    static {
        var batch = new LocationBatch();
        DEFAULT_INSTANCE = batch;
        EditorHost2.registerDefaultInstance(LocationBatch.class, batch);
    }

    public LocationBatch() {
        // Starts on the shared empty list, so list reads work before any item is added.
        items_ = EmptyProtoList.INSTANCE;
        name_ = "";
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getCount() {
        return count_;
    }

    public final long getDuration() {
        return duration_;
    }

    public final long getElapsed() {
        return elapsed_;
    }

    public final long getEndTime() {
        return endTime_;
    }

    public final boolean hasCount() {
        return (bitField0 & 8) != 0;
    }

    public final boolean hasDuration() {
        return (bitField0 & 4) != 0;
    }

    public final boolean hasElapsed() {
        return (bitField0 & 64) != 0;
    }

    public final boolean hasEndTime() {
        return (bitField0 & 2) != 0;
    }

    public final boolean hasOffset() {
        return (bitField0 & 32) != 0;
    }

    public final void setEndTime(long value) {
        bitField0 |= 2;
        endTime_ = value;
    }

    /**
     * Copy-on-write: a list that is not mutable, such as the shared empty one, is replaced by a
     * mutable copy whose capacity is twice its size, so three items get capacity 6; every list
     * mutator except clearItems calls this first.
     */
    public final void ensureItemsIsMutable() {
        ProtoList2 items = items_;
        if (!((BaseImmutableList) items).isMutable) {
            items_ = items.mutableCopyWithCapacity(items.size() << 1);
        }
    }

    /**
     * Returns the live list; a reference taken before a later mutation can still point at the old
     * immutable list.
     */
    public final List getItemsList() {
        return items_;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    public final BatchItem getItems(int index) {
        return (BatchItem) items_.get(index);
    }

    public final void setItems(int index, BatchItem item) {
        ensureItemsIsMutable();
        items_.set(index, item);
    }

    public final void addItems(BatchItem item) {
        // A null item throws NullPointerException before the list is touched.
        Objects.requireNonNull(item);
        ensureItemsIsMutable();
        items_.add(item);
    }

    public final void addAllItems(Iterable iterable) {
        ensureItemsIsMutable();
        BaseEditor.addAll(iterable, items_);
    }

    public final void clearItems() {
        // Swaps in the shared empty list instead of clearing in place.
        items_ = EmptyProtoList.INSTANCE;
    }

    public final void removeItems(int index) {
        ensureItemsIsMutable();
        items_.remove(index);
    }

    public final void setOffset(long value) {
        bitField0 |= 32;
        offset_ = value;
    }

    public final void setElapsed(long value) {
        bitField0 |= 64;
        elapsed_ = value;
    }

    public final void setStartTime(long value) {
        bitField0 |= 16;
        startTime_ = value;
    }

    public final void setDuration(long value) {
        bitField0 |= 4;
        duration_ = value;
    }

    public final String getName() {
        return name_;
    }

    public final void setName(String str) {
        Objects.requireNonNull(str);
        bitField0 |= 1;
        name_ = str;
    }

    public final long getOffset() {
        return offset_;
    }

    @Override
    public final Object dispatchMethod(int what) {
        // Cases are numbered from what - 1: 3 yields message info, 4 a new instance, 5 a builder,
        // 6 the default instance, 7 a parser; 2 and any other value return null.
        switch (what - 1) {
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", BatchItem.class, "", "", "", "", "", "", ""};
                LocationBatch locationBatch = DEFAULT_INSTANCE;
                return new RawMessageInfo2(locationBatch, "", objArr);

            case 3:
                return new LocationBatch();
            case 4:

                return new ItemListBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.createParser(LocationBatch.class);
        }
    }
}
