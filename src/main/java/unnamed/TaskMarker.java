/*
 * Marker interface adding no members to SourceListener.
 */
package unnamed;

public interface TaskMarker
extends SourceListener {
}
