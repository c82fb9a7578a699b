package unnamed;

/**
 * Keeps a color field's own updates apart from the user's: updating is set while the helper
 * writes the field, and skipNext drops one update that would only echo the user's typing.
 */
public final class UpdateGuard {
    public boolean updating;
    public boolean skipNext;

    public final void beginUpdate(boolean updating) {
        this.updating = updating;
    }
}
