/*
 * Wraps one source object and builds an iterator according to kind: the source as an Iterable, the
 * source itself as an Iterator, a SequenceIterator over this object, or, for any other kind, lines
 * of a CharSequence.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterable implements ItemSequence {
    public final Object source;
    public final byte kind;

    public MultiIterable(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    // kind selects how source is turned into an iterator.
    @Override
    public final Iterator iterator() {
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((Iterable) source).iterator();
            case 2:
                 // Each call returns the same iterator, so this form can be traversed only once.
                 return (Iterator) source;
            case 1:
                SequenceIterator sequenceIterator = new SequenceIterator(this);
                return sequenceIterator;
            default:
                return new LineIterator((CharSequence) source);
        }
    }
}
