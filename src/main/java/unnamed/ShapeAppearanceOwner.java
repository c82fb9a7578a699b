/*
 * Marks a type that accepts a Material ShapeAppearanceModel to apply.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceOwner
{
    void setShapeAppearanceModel(final ShapeAppearanceModel shapeAppearanceModel);
}
