package unnamed;

/** What saving a widget preset does: Add stores a new widget's preset, Update overwrites one. */
public enum WidgetAction {
    Add,
    Update
}
