package unnamed;

/** Where reading or parsing an editor's input stands. */
public enum LoadStatus {
    Active,
    Success,
    Fail
}
