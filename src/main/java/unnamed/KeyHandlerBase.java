/*
 * Final SnackbarHost subclass that declares no members of its own.
 */
package unnamed;

public final class KeyHandlerBase extends SnackbarHost {
}
