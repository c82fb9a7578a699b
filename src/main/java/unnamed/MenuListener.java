package unnamed;

/** An editor screen whose menu offers discard and done while it holds unsaved changes. */
public interface MenuListener {
    boolean hasUnsavedChanges();
}
