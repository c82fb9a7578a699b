/*
 * Live Set view over a MapNodes map: its entry set when kind is 0, its key set otherwise. Lookups,
 * size, clear and remove all work on the map itself, so the view and the map stay in step.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapViewSet2 extends AbstractSet {

    /**
     * 0 selects entry behaviour; any other value selects key behaviour.
     */
    public final byte kind;
    public final MapNodes map;

    @Override
    public final void clear() {
        switch (kind) {
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            // An entry matches only if its key is found and the stored value equals its value; a
            // non-Entry never matches.
            case 0: {
                if (!(obj instanceof Map.Entry))
                    return false;
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                MapNode node = null;
                // A null key skips the lookup and never matches.
                if (key != null) {
                    try {
                        node = map.findNode(key, false);
                    } catch (ClassCastException e) {
                        node = null;
                    }
                }
                // Objects.equals lets a null entry value match a null stored value.
                node = node != null && Objects.equals(node.value, entry.getValue()) ? node : null;
                return node != null;
            }

            default:
                return map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                // The view kind is passed on to the iterator as 0 or 1, and any nonzero kind
                // becomes 1.
                return new LinkedNodeIterator(map, (byte) 0);
            }

            default: {
                return new LinkedNodeIterator(map, (byte) 1);
            }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (kind) {
            case 0: {
                if (!(obj instanceof Map.Entry))
                    return false;
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                MapNode node = null;
                if (key != null) {
                    try {
                        node = map.findNode(key, false);
                    } catch (ClassCastException e) {
                        node = null;
                    }
                }
                node = node != null && Objects.equals(node.value, entry.getValue()) ? node : null;
                if (node == null)
                    return false;
                // The node is removed only after both key and value match, so an entry with a
                // different value leaves the map unchanged.
                map.deleteNode(node, true);
                return true;
            }

            default: {
                MapNode node = null;
                // For key removal, a null key or a lookup that throws ClassCastException returns
                // false and changes nothing.
                if (obj != null) {
                    try {
                        node = map.findNode(obj, false);
                    } catch (ClassCastException e) {
                    }
                }

                if (node == null)
                    return false;
                map.deleteNode(node, true);
                return true;
            }
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0: {
                return map.size;
            }

            default: {
                return map.size;
            }
        }
    }

    public MapViewSet2(MapNodes map, byte kind) {
        super();
        this.kind = kind;
        this.map = map;
    }
}
