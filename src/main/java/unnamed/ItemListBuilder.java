/*
 * Edits a LocationBatch held in the message field inherited from BaseEditor. Getters read straight
 * from the message. Each mutator calls ensureMutable before it writes. Items can be added as a
 * finished BatchItem or as a BatchItemBuilder, which is built at the moment of adding. The
 * accessor names differ from the fields they touch: timestamp maps to start time, setDuration
 * writes offset, and isEnabled and isVisible report whether offset and elapsed are set.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends BaseEditor {
    public final List getItemsList() {
        // The unmodifiable wrapper means callers can change the list only through addItem and
        // removeItem, which call ensureMutable first.
        return Collections.unmodifiableList(((LocationBatch) message).getItemsList());
    }

    public final int getItemsCount() {
        return ((LocationBatch) message).getItemsCount();
    }

    public final BatchItem getItems(int index) {
        return ((LocationBatch) message).getItem(index);
    }

    public final void addItem(BatchItem value) {
        ensureMutable();
        ((LocationBatch) message).addItem(value);
    }

    public final void addItemBuilder(BatchItemBuilder builderForValue) {
        // The builder's build() result is cast to BatchItem and stored as a new item.
        ensureMutable();
        ((LocationBatch) message).addItem((BatchItem) builderForValue.build());
    }

    public final void removeItem(int index) {
        ensureMutable();
        ((LocationBatch) message).removeItem(index);
    }

    public final String getName() {
        return ((LocationBatch) message).getName();
    }

    public final void setName(String value) {
        ensureMutable();
        ((LocationBatch) message).setName(value);
    }

    public final long getTimestamp() {
        return ((LocationBatch) message).getStartTime();
    }

    public final void setTimestamp(long value) {
        ensureMutable();
        ((LocationBatch) message).setStartTime(value);
    }

    public final boolean isEnabled() {
        // Reports whether offset has been set, not its value; setDuration is what writes the
        // offset.
        return ((LocationBatch) message).hasOffset();
    }

    public final void setDuration(long value) {
        ensureMutable();
        ((LocationBatch) message).setOffset(value);
    }

    public final boolean isVisible() {
        return ((LocationBatch) message).hasElapsed();
    }

    public ItemListBuilder(EditorHost2 editorHost2) {
        super(editorHost2);
    }
}
