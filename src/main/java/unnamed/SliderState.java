package unnamed;

/**
 * The side of a detail editor's seek bars that ThresholdComparator orders steps by: ordinal 0 the
 * descending (negative) side, 1 the ascending one. The editors' side enums implement it.
 */
public interface SliderState {
    int ordinal();
}
