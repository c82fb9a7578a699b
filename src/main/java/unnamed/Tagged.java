/*
 * Marker interface that adds no members to FlashStateCallback.
 */
package unnamed;

public interface Tagged extends FlashStateCallback {
}
