package unnamed;

/** Told when the state of a flash service changes. */
public interface FlashServiceListener {
    void onStateChanged(FlashService service);
}
