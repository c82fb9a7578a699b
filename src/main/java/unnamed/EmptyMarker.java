/*
 * Marker implementation with no members, usable wherever a Marker instance is required.
 */
package unnamed;

public final class EmptyMarker implements Marker {}
