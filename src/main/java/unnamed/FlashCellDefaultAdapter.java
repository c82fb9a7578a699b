/*
 * Final subclass of SnackbarHost with no members of its own, so it behaves exactly as the base.
 */
package unnamed;

public final class FlashCellDefaultAdapter extends SnackbarHost {
}
