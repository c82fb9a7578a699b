package unnamed;

/**
 * A value waiting to be replayed, with the flag it was stored with. The repository keeps the last
 * deleted favorite here so the undo action can insert it again.
 */
public final class PendingValue {
    public Object value;
    public boolean flag;
}
