package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

import java.util.Arrays;
import java.util.List;

/**
 * The two angles of an arc: where it starts and how far it sweeps, each with its field and its
 * two seek bars (clockwise and counter-clockwise).
 */
public enum RotationAxis {
    Start(0f) {
        @Override
        public Float getAngle(FlashScreenCellShapeAttr.ArcAttr attr) {
            return attr != null ? attr.getStartAngle() : null;
        }

        @Override
        public void setValue(ColorEditView view, Float value) {
            view.setShapeAttrArcStartAngle(value);
        }

        @Override
        public List<AngleTrack> getTracks() {
            return Arrays.asList(AngleTrack.StartCw, AngleTrack.StartCcw);
        }
    },
    Sweep(360f) {
        @Override
        public Float getAngle(FlashScreenCellShapeAttr.ArcAttr attr) {
            return attr != null ? attr.getSweepAngle() : null;
        }

        @Override
        public void setValue(ColorEditView view, Float value) {
            view.setShapeAttrArcSweepAngle(value);
        }

        @Override
        public List<AngleTrack> getTracks() {
            return Arrays.asList(AngleTrack.SweepCw, AngleTrack.SweepCcw);
        }
    };

    public static final EntryList<RotationAxis> entries = new EntryList<>(values());

    /** The angle of an arc that sets none (see ArcAttr's defaults). */
    public final float defaultAngle;

    RotationAxis(float defaultAngle) {
        this.defaultAngle = defaultAngle;
    }

    /** The angle the attribute sets, or null. */
    public abstract Float getAngle(FlashScreenCellShapeAttr.ArcAttr attr);

    /** Sets the angle on the current cell and the selection (null clears it). */
    public abstract void setValue(ColorEditView view, Float value);

    public abstract List<AngleTrack> getTracks();
}
