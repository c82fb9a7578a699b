package unnamed;

/**
 * Something the in-app clipboard holds. An item read back from storage may have lost what it
 * needs, so it tells whether it can still be pasted.
 */
public interface ClipboardItem {
    boolean isValidClipboardItem();
}
