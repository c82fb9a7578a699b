/*
 * Protobuf-lite style message holding a count with a presence bit, two flags and two repeated
 * lists, rows and cells. A single default instance is built and registered when the class loads.
 * dynamicMethod hands out the schema info, new instances, builders, that default instance and a
 * parser by method number. The repeated lists start immutable and are swapped for mutable copies
 * on their first write.
 */
package unnamed;

import java.util.List;

public final class ListResponseMessage extends EditorHost2 {
    private static final ListResponseMessage defaultInstance;
    private int bitField0_;
    private int count_;
    private boolean firstFlag_;
    private boolean secondFlag_;
    private ProtoList2 rows_ = EmptyProtoList.EMPTY;
    private ProtoList2 cells_;

    static {
        ListResponseMessage instance = new ListResponseMessage();
        defaultInstance = instance;
        EditorHost2.registerDefaultInstance(ListResponseMessage.class, instance);
    }

    public ListResponseMessage() {
        // Both lists start as the same shared empty list; the copy made on first write gives each
        // list its own storage.
        this.cells_ = this.rows_;
    }

    public final FixedCornerSize getCell(int i) {
        return (FixedCornerSize) this.cells_.get(i);
    }

    public final void setRow(int i, RawMessageInfo row) {
        ProtoList2 rows = this.rows_;
        // Copy-on-write: an immutable list is replaced by a mutable copy with twice its size as
        // capacity before the element is set, so 4 rows give capacity 8 and an empty list capacity
        // 0.
        if (!((BaseImmutableList) rows).isMutable) {
            int size = rows.size();
            rows = rows.mutableCopyWithCapacity(size << 1);
            this.rows_ = rows;
        }
        rows.set(i, row);
    }

    public final void setCell(int i, FixedCornerSize cell) {
        ProtoList2 cells = this.cells_;
        // Same copy-on-write step as setRow, for cells.
        if (!((BaseImmutableList) cells).isMutable) {
            int size = cells.size();
            cells = cells.mutableCopyWithCapacity(size << 1);
            this.cells_ = cells;
        }
        cells.set(i, cell);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method numbers map through method minus one: 3 gives the schema info, 4 a new message, 5
        // a builder, 6 the default instance, 7 a parser, anything else null.
        int ordinal = method - 1;
        if (ordinal == 2) {
            Object[] objArr = {"", "", "", RawMessageInfo.class, "", FixedCornerSize.class, "", ""};
            ListResponseMessage instance = defaultInstance;
            return new RawMessageInfo2(instance, "", objArr);
        } else if (ordinal == 3) {
            return new ListResponseMessage();
        } else {
            if (ordinal == 4) {
                return new ListResponseBuilder(defaultInstance);
            }
            if (ordinal != 5) {
                if (ordinal != 6) {
                    return null;
                }
                return EditorHost2.newParser(ListResponseMessage.class);
            }
            return defaultInstance;
        }
    }

    /**
     * Bit 0 of bitField0_ records whether count was set; getCount returns the stored value either
     * way.
     */
    public final boolean hasCount() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    public final List getRowsList() {
        return this.rows_;
    }

    public final int getRowsCount() {
        return this.rows_.size();
    }

    public final RawMessageInfo getRow(int i) {
        return (RawMessageInfo) this.rows_.get(i);
    }

    public final ProtoList2 getCellsList() {
        return this.cells_;
    }

    public final int getCellsCount() {
        return this.cells_.size();
    }
}
