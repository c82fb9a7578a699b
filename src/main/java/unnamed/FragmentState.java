package unnamed;

/**
 * The declared type of AlternateOrientationFragment's state field, which nothing sets or reads:
 * the page keeps its state in its views and in the slide editor's AttrHolder.
 */
public final class FragmentState {
    private FragmentState() {
    }
}
