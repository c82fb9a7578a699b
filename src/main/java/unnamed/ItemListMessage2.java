/*
 * Protobuf-lite style message holding a repeated ItemMessage list plus name and title strings,
 * with presence bits recording which strings were set. A default instance is registered at class
 * load and backs the builders and dispatchMethodToInvoke. The list starts as the shared empty
 * list, and every write first swaps it for a mutable copy via ensureItemsMutable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ItemListMessage2 extends EditorHost2 {
    private static final ItemListMessage2 defaultInstance;
    private ProtoList2 items = EmptyProtoList.EMPTY;
    private String name = "";
    private String title = "";
    private int sequence = 0;
    /**
     * Bit 1 marks name as set and bit 2 marks title; hasName and hasTitle read these bits, so a
     * name explicitly set to the empty string still counts as present.
     */
    private int presenceBits = 0;

    static {
        ItemListMessage2 itemListMessage2 = new ItemListMessage2();
        defaultInstance = itemListMessage2;
        EditorHost2.registerDefaultInstance(ItemListMessage2.class, itemListMessage2);
    }

    public final void setItem(int i, ItemMessage itemMessage) {
        // Replaces the shared or frozen list with a mutable copy before writing.
        ensureItemsMutable();
        this.items.set(i, itemMessage);
    }

    public final void addItem(ItemMessage itemMessage) {
        ensureItemsMutable();
        this.items.add(itemMessage);
    }

    public final void addAllItems(ArrayList arrayList) {
        ensureItemsMutable();
        BaseEditor.addAll(arrayList, this.items);
    }

    public final void clearItems() {
        // Reassigns the shared empty list instead of clearing in place, so the next write makes a
        // fresh mutable copy.
        this.items = EmptyProtoList.EMPTY;
    }

    public final void setName(String str) {
        Objects.requireNonNull(str);
        this.presenceBits |= 1;
        this.name = str;
    }

    public final void setTitle(String str) {
        Objects.requireNonNull(str);
        this.presenceBits |= 2;
        this.title = str;
    }

    public final void ensureItemsMutable() {
        ProtoList2 proto = this.items;
        // The cast requires every ProtoList2 stored here to be a BaseImmutableList. The copy's
        // capacity is double the size, so 3 items give room for 6 and the empty list gives
        // capacity 0.
        if (!((BaseImmutableList) proto).isMutable) {
            this.items = proto.mutableCopyWithCapacity(proto.size() << 1);
        }
    }

    public final List getItemsList() {
        // Returns the stored list itself, so callers see later edits.
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ItemMessage getItem(int i) {
        return (ItemMessage) this.items.get(i);
    }

    public final boolean hasName() {
        return (this.presenceBits & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasTitle() {
        return (this.presenceBits & 2) != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // unnamed.EditorHost2
    public final Object dispatchMethodToInvoke(int i) {
        // Switches on i - 1: i = 3 builds the message info, 4 a new instance, 5 a builder, 6
        // returns the default and 7 a parser. i = 2 and every other value return null.
        switch (i - 1) {
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", "", ItemMessage.class, "", "", "", FieldInfos.verifier});
            case 3:
                return new ItemListMessage2();
            case 4:
                return new ItemListBuilder2(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return EditorHost2.newParser(ItemListMessage2.class);
        }
    }

    public static ItemListBuilder2 newBuilder() {
        return (ItemListBuilder2) defaultInstance.createBuilder();
    }

    /**
     * Starts from the default instance's builder and merges the given message in, so the builder
     * begins as a copy of it.
     */
    public static ItemListBuilder2 newBuilderFrom(ItemListMessage2 itemListMessage2) {
        BaseEditor builder = defaultInstance.createBuilder();
        builder.mergeFrom(itemListMessage2);
        return (ItemListBuilder2) builder;
    }
}
