package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The two views of an editor's lock toggle, in the order of LockState's views: unlocked, locked.
 * Only the view of the current state shows, so a click on it asks for the other state.
 */
public enum LockOption {
    Unlocked,
    Locked;

    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final EnumEntries entries = ENTRIES;

    /** The state a click on this view leads to. */
    public final LockOption resolve() {
        return this == Locked ? Unlocked : Locked;
    }
}
