package unnamed;

/** The entries of an editor's enum, in order (see ArcTypeValues), with count() for their number. */
public final class EntryList<E> extends ArcTypeValues<E> {
    public EntryList(E[] values) {
        super(values);
    }

    public int count() {
        return size();
    }
}
