package unnamed;

/**
 * How a screen change treats a slideshow: Restore resumes a saved one, Save keeps it resumable.
 */
public enum ScreenChangeMode {
    Restore,
    Save
}
