/*
 * Interface adding no members of its own; it gives FlashScreenItemSource a separate type.
 */
package unnamed;

public interface MarkerInterface extends FlashScreenItemSource {
}
