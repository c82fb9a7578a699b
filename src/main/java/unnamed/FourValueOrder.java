package unnamed;

/**
 * The four sides of a detail editor's seek bars that ThresholdComparator orders steps by:
 * ordinals 0 and 2 ascending, 1 and 3 descending. The editors' side enums implement it.
 */
public interface FourValueOrder {
    int ordinal();
}
