/*
 * Adds no members to ShapeAttrBase and acts only as a distinct type.
 */
package unnamed;

public interface ShapeAttrMarker extends ShapeAttrBase {
}
