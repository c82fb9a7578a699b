package unnamed;

/** A stored setting that can be read in ahead of the screen that lists it. */
public interface LoadableStore {
    void ensureLoaded();
}
