package unnamed;

/** What was done to a favorite; carried by FavoriteEvent to the screens. */
public enum FavoriteAction {
    Add,
    Update,
    Rename,
    Delete,
    UndoDelete
}
