package unnamed;

/**
 * Something that shows what a FlashService lights; its title names it in the logs and dismissing
 * detaches it.
 */
public interface Monitor {
    String getTitle();

    void dismiss();

    default String getLogTag() {
        return getTitle();
    }

    default void detach() {
        dismiss();
    }
}
