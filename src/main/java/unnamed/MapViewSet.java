/*
 * Presents the object in map as a java.util.Set in one of two modes: kind 0 holds Map.Entry
 * elements, and any other kind holds keys. Each lookup, iteration and removal first asks map.b()
 * for a Map. When one comes back, the call goes to that Map's entrySet() or keySet(); otherwise it
 * works on map's own lookup methods and arrays. clear and size act on map the same way in both
 * modes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet extends AbstractSet {
    public final byte kind;
    public final hz map;

    public MapViewSet(hz map, byte b) {
        super();
        this.kind = b;
        this.map = map;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                break;
            default:
                this.map.clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (this.kind) {
            case 0:
                Map delegate = this.map.b();
                if (delegate != null) {
                    return delegate.entrySet().contains(o);
                }
                // An element that is not a Map.Entry is never contained. An entry counts only when
                // d finds its key (a result other than -1) and w52.e accepts the value stored at
                // that index against the entry's value.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    int index = this.map.d(entry.getKey());
                    if (index != -1 && w52.e(this.map.k(index), entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.map.containsKey(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Map delegate = this.map.b();
                if (delegate != null) {
                    return delegate.entrySet().iterator();
                }
                // Entries iterate through a dz created with mode 1 here, and keys through mode 0
                // below.
                return new dz(this.map, (byte) 1);
            default:
                Map delegate2 = this.map.b();
                if (delegate2 != null) {
                    return delegate2.keySet().iterator();
                }
                return new dz(this.map, (byte) 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                Map delegate = this.map.b();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // When map.h() is true, nothing is removed and false is returned.
                if (!this.map.h()) {
                    int mask = this.map.c();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    hz owner = this.map;
                    Object table = owner.a;
                    Objects.requireNonNull(table);
                    int[] entries = owner.b;
                    Objects.requireNonNull(entries);
                    Object[] keys = owner.c;
                    Objects.requireNonNull(keys);
                    Object[] values = owner.d;
                    Objects.requireNonNull(values);
                    // t24.v looks for a slot that matches both key and value, using the mask from
                    // c() and arrays a to d, each of which must be non-null. A result of -1 means
                    // no match, so an entry whose key is present with a different value is not
                    // removed.
                    int index = t24.v(key, value, mask, table, entries, keys, values);
                    if (index == -1) {
                        return false;
                    }
                    owner.f(index, mask);
                    owner.f--;
                    owner.e += 32;
                    return true;
                }
                return false;
            default:
                Map delegate2 = this.map.b();
                if (delegate2 != null) {
                    return delegate2.keySet().remove(obj);
                }
                // A key counts as removed whenever i(obj) returns something other than hz.j.
                if (this.map.i(obj) != hz.j) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
