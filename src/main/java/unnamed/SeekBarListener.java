/*
 * One listener class serves five seek bars, told apart by type, with target and value holding
 * different objects per type. onProgressChanged acts only on user touches: it maps the progress to
 * a float from a step list and writes it to an editor, setting a position for an axis (type 0), a
 * size for an axis (1), an arc angle (2), a star inner radius percent (3) or, for any other type,
 * a rotation angle followed by resetTrack. The touch callbacks set and clear touchState.isTracking
 * for every type; types 0 and 2 also set touchState.tracking and type 1 the fragment's
 * sizeLock.tracking.
 */
package unnamed;

import android.widget.SeekBar;

import com.nordavik.flashlight.service.model.AxisType;

import java.util.List;

// Shared seek bar listener; type selects which editor the progress is applied to.
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final byte type;
  public final Object target;
  public final Object value;
  public final SeekBarState2 touchState;

  /**
   * Roles of obj and obj2 differ by type: for 0 and 1 obj is the fragment and obj2 the axis; for 2
   * and the default obj is the track or direction and obj2 the fragment or editor; for 3 obj is
   * the step list and obj2 the fragment.
   */
  public SeekBarListener(Object obj, Object obj2, SeekBarState2 seekBarState2, byte b) {
    this.type = b;
    this.target = obj;
    this.value = obj2;
    this.touchState = seekBarState2;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int number, boolean touched) {
    byte type = this.type;
    Object target = this.target;
    Object value = this.value;
    switch (type) {
      case 0: {
        PositionUnitsFragment fragment = (PositionUnitsFragment) target;
        // Changes made from code (touched false) are ignored, so setting the bar programmatically
        // writes nothing back to the model.
        if (touched) {
          int defaultIndex = PositionUnitsFragment.DEFAULT_INDEX;
          // progress is an index into the step list, so the bar's max must not exceed the list
          // size minus one or get throws; with steps [0, 0.5, 1] and progress 2 the axis gets 1.0.
          float position = ((Number) ((List) fragment.positionSteps.getValue()).get(number)).floatValue();
          fragment.getEditorModel().setPositionValue((AxisType) value, position);
        }

      } break;
      case 1: {
        AxisType axisType = (AxisType) value;
        FlashScreenSizeUnitsFragment fragment = (FlashScreenSizeUnitsFragment) target;
        if (touched) {
          int firstIndex = FlashScreenSizeUnitsFragment.FIRST_INDEX;
          float size = ((Number) ((List) fragment.sizeSteps.getValue()).get(number)).floatValue();
          // The stepped size passes through getSize on the current flash screen's attr before
          // applySizeValue, called with true.
          fragment.applySizeValue(axisType, fragment.getModel().flashScreen.getAttr().getSize(axisType, size), true);
        }

      } break;
      case 2: {
        // An arc angle bar (ArcAnglesFragment's SeekBarChangeListener): the angle is set.
        if (touched) {
          AngleTrack track = (AngleTrack) target;
          ArcAnglesFragment fragment = (ArcAnglesFragment) value;
          // The track's axis setter gets the fragment's color edit view and the stepped value.
          track.axis.setValue(fragment.getColorEditView(), track.values.get(number));
        }
      } break;
      case 3: {
        if (touched) {
          // For type 3, target is the StepValues whose list supplies the radius.
          float radius = ((Number) ((StepValues) target).getValues().get(number)).floatValue();
          BaseFlashScreenFragment fragment = (StarShapeAttrFragment) value;
          int flags = StarShapeAttrFragment.FLAG_NONE;
          fragment.getEditorModel().setShapeAttrStarInnerRadiusPercent(radius);
        }
      } break;
      default: {
        RotationEditorBase editor = (RotationEditorBase) value;
        RotationDirection direction = (RotationDirection) target;
        if (touched) {
          // resetTrack gets the same direction whose values supplied the angle.
          editor.setRotationAngle(((Number) direction.values.get(number)).floatValue());
          editor.resetTrack(direction);
        }
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    switch (this.type) {
      case 0:
        this.touchState.isTracking = true;
        // PositionUnitsFragment and ArcAnglesFragment read the flag as tracking.
        this.touchState.tracking = true;
        return;
      case 1:
        this.touchState.isTracking = true;
        ((FlashScreenSizeUnitsFragment) this.target).sizeLock.tracking = true;
        return;
      case 2:
        this.touchState.isTracking = true;
        // PositionUnitsFragment and ArcAnglesFragment read the flag as tracking.
        this.touchState.tracking = true;
        return;
      case 3:
        this.touchState.isTracking = true;
        return;
      default:
        this.touchState.isTracking = true;
        return;
    }
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    switch (this.type) {
      case 0:
        this.touchState.isTracking = false;
        // PositionUnitsFragment and ArcAnglesFragment read the flag as tracking.
        this.touchState.tracking = false;
        return;
      case 1:
        this.touchState.isTracking = false;
        ((FlashScreenSizeUnitsFragment) this.target).sizeLock.tracking = false;
        return;
      case 2:
        this.touchState.isTracking = false;
        // PositionUnitsFragment and ArcAnglesFragment read the flag as tracking.
        this.touchState.tracking = false;
        return;
      case 3:
        this.touchState.isTracking = false;
        return;
      default:
        this.touchState.isTracking = false;
        return;
    }
  }
}
