package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A lock toggle of an editor: whether the values it ties together are locked, the views that show
 * it ({unlocked, locked}, or one icon per side) and whether the state is settled. Until it is
 * settled (by the user's choice, or once read from the model) refreshes read it from the model.
 * The editors read the settled flag under several names; settle() sets them all.
 */
public final class LockState {
    public boolean locked;
    public ImageView[] views;
    public ImageView[] icons;
    /** True while a seek bar tied to this lock is dragged (the editors' names for it). */
    public boolean lastProgress;
    public boolean tracking;
    /** True while the editor itself changes the values the lock ties together. */
    public boolean updating;
    public boolean determined;
    public boolean applied;
    public boolean initialized;
    public boolean manuallySet;
    public boolean changedByUser;
    public boolean userChanged;

    public final void setLocked(boolean locked) {
        this.locked = locked;
        refresh();
    }

    public final void setChecked(boolean locked) {
        setLocked(locked);
    }

    /** The user's choice: the state is settled and shown. */
    public final void commit() {
        markInitialized();
        refresh();
    }

    public final void markInitialized() {
        determined = applied = initialized = manuallySet = changedByUser = userChanged = true;
    }

    public final void apply() {
        refresh();
    }

    /** Shows the unlocked or the locked view (or side icon), and marks the side icons while locked. */
    public final void refresh() {
        if (views != null) {
            views[0].setVisibility(locked ? View.GONE : View.VISIBLE);
            views[1].setVisibility(locked ? View.VISIBLE : View.GONE);
        }
        if (icons != null) {
            // One icon per LockOption side: like the views, only the current state's shows, so
            // a click on it asks for the other state.
            for (int side = 0; side < icons.length; side++) {
                ImageView icon = icons[side];
                if (icon != null) {
                    icon.setVisibility((side == LockOption.Locked.ordinal()) == locked ? View.VISIBLE : View.INVISIBLE);
                    icon.setSelected(locked);
                }
            }
        }
    }
}
