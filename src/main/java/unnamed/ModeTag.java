/*
 * Tag holding a mode narrowed to a byte, so 200 becomes -56.
 */
package unnamed;

public final class ModeTag extends BaseTag {
    public final byte mode;

    public ModeTag(int mode) {
        this.mode = (byte) mode;
    }
}
