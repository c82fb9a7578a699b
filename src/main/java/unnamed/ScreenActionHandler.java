package unnamed;

/** Tells the item editor that a list's items changed (tag 0: the list adapter's host). */
public final class ScreenActionHandler implements Runnable {
    public final Object owner;
    public final byte kind;

    public ScreenActionHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FlashScreenListAdapter.refreshHost((FlashScreenListAdapter) owner);
    }
}
