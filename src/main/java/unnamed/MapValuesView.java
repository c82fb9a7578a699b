/*
 * A live view of a BuilderMap's values: reads and clear go straight to the map, additions always
 * throw UnsupportedOperationException, and each removal first calls checkIsMutable on the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection implements Collection, CollectionMarker {
    public final BuilderMap map;

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Null-checks the argument first, so a null collection throws NullPointerException instead
        // of UnsupportedOperationException.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BuilderMap builderMap = this.map;
        builderMap.getClass();
        return new ArrayIterator(builderMap, (byte) 2);
    }

    @Override
    public final boolean remove(Object obj) {
        BuilderMap builderMap = this.map;
        builderMap.checkIsMutable();
        // A negative index means the value is absent; otherwise the whole entry at that index is
        // removed from the map.
        int i = builderMap.indexOfValue(obj);
        if (i < 0) {
            return false;
        }
        builderMap.removeEntryAt(i);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable();
        // After a single mutability check, the inherited bulk removal walks this view's iterator
        // and removes through it.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }

    public MapValuesView(BuilderMap builderMap) {
        this.map = builderMap;
    }
}
