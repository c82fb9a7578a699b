package unnamed;

public interface ShapeAppearanceOwner
{
    void setShapeAppearanceModel(final lt2 shapeAppearanceModel);
}
