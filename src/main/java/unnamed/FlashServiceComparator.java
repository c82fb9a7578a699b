/*
 * Sorts services so one chosen service comes before all others, and the rest by ascending
 * flash-type rank.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders FlashServices: the given one first, the others by their flash type's rank.
 */
public final class FlashServiceComparator implements Comparator<Object> {
    public final FlashService first;
    public final byte tag;

    public FlashServiceComparator(FlashService first, byte tag) {
        this.first = first;
        this.tag = tag;
    }

    @Override
    public final int compare(Object a, Object b) {
        FlashService left = (FlashService) a;
        FlashService right = (FlashService) b;
        // Identity, not equals, is compared; checking left == right first keeps compare(first,
        // first) at 0.
        if (left == right) {
            return 0;
        }
        if (left == first) {
            return -1;
        }
        if (right == first) {
            return 1;
        }
        // Example: ranks 2 and 5 give a negative result, so the rank-2 service sorts first.
        return Integer.compare(left.flashType.getRank(), right.flashType.getRank());
    }
}
