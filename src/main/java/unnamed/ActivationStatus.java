package unnamed;

/** Whether a page's item is the one its light source runs now. */
public interface ActivationStatus {
    boolean isActive();
}
