package unnamed;

/** How "merge duplicates" folds an item into the equal one before it. */
public interface ScreenMerger {
    boolean canMerge(Object previous, Object item);

    void merge(Object previous, Object item);

    boolean canCollapse(Object item);

    void collapse(Object item);
}
