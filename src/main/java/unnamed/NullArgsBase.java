/*
 * Its only constructor passes null for all nine ValueKey arguments.
 */
package unnamed;

public abstract class NullArgsBase extends ValueKey {
    protected NullArgsBase() {
        super(null, null, null, null, null, null, null, null, null);
    }
}
