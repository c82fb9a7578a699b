package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** The pages of a detail pager: the entries of its page enum, in order. */
public class ArcTypeValues<E> extends AbstractList<E> {
    private final List<E> entries;

    public ArcTypeValues(E[] values) {
        this.entries = Arrays.asList(values);
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }

    public final int getSize() {
        return entries.size();
    }

    /** The number of pages, under the name FlashScreenFragment uses. */
    public final int b() {
        return entries.size();
    }
}
