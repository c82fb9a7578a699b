package unnamed;

/**
 * An item that a host edits apart from the flash service: its panels follow its changes instead of
 * the service's.
 */
public interface PendingItem extends ScreenStyle {
}
