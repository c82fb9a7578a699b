package unnamed;

/**
 * An action that reports whether it did anything.
 */
public interface BoolAction {
    Boolean invoke();
}
