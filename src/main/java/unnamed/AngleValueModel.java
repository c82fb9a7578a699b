package unnamed;

/** The recent rotation repeat angles (MutableFloatState) as the angle dialog's result records them. */
public interface AngleValueModel {
    void setAngleValue(float angle);
}
