/*
 * Holder with final fields pairing a FlashStateHolder and a LockSettings, so both can be passed as
 * one value.
 */
package unnamed;

public final class ResultPair {
    public final FlashStateHolder first;

    public final LockSettings second;

    public ResultPair(FlashStateHolder first, LockSettings second) {
        super();
        this.first = first;
        this.second = second;
    }
}
