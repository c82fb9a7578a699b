/*
 * Sets a holder's view to a stored visibility when applyVisibility runs, unless cancel was called
 * first. show makes the view visible at once. The int passed in is narrowed to a byte before it is
 * stored.
 */
package unnamed;

public final class VisibilityAnimatorListener extends ListsKt {

    public final AnimatedViewHolder holder;

    public final byte visibility;
    public boolean cancelled;

    public VisibilityAnimatorListener(AnimatedViewHolder holder, int visibility) {
        this.holder = holder;
        this.visibility = (byte) visibility;
        this.cancelled = false;
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void show() {
        // 0 is View.VISIBLE.
        this.holder.view.setVisibility(0);
    }

    @Override
    public final void applyVisibility() {
        // A cancel before this call suppresses the change, and the view keeps its current
        // visibility.
        if (this.cancelled) {
            return;
        }

        this.holder.view.setVisibility(visibility);
    }
}
