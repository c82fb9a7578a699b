package unnamed;

/**
 * The side of a detail editor's seek bars that ThresholdComparator orders steps by: ordinal 0 the
 * ascending (positive) side, 1 the descending one. The editors' side enums implement it.
 */
public interface MarginValueOrder {
    int ordinal();
}
