/*
 * Subclasses SnackbarHost without adding any fields or methods of its own.
 */
package unnamed;

public final class KeyHandlingView extends SnackbarHost {
}
