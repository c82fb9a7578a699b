package unnamed;

import android.widget.SeekBar;

/**
 * Second copy of SeekBarListener's type 2, an arc angle bar (ArcAnglesFragment creates that one
 * through SeekBarChangeListener, on AngleTrack and its RotationAxis; SliderSpec and SliderSetter
 * are those under other names). Stays out of the build.
 */
final class SeekBarListenerLibraryRoles implements SeekBar.OnSeekBarChangeListener {
  final byte type;
  final Object target;
  final Object value;
  final SeekBarState2 touchState;

  SeekBarListenerLibraryRoles(Object obj, Object obj2, SeekBarState2 seekBarState2, byte b) {
    this.type = b;
    this.target = obj;
    this.value = obj2;
    this.touchState = seekBarState2;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int number, boolean touched) {
    Object target = this.target;
    Object value = this.value;
    switch (this.type) {
      case 2: {
        SliderSpec spec = (SliderSpec) target;
        if (touched) {
          float angle = ((Number) spec.values.get(number)).floatValue();
          SliderSetter setter = spec.setter;
          BaseFlashScreenFragment fragment = (ArcAnglesFragment) value;
          int defaultIndex = ArcAnglesFragment.DEFAULT_INDEX;
          setter.apply(fragment.getEditorModel(), angle);
        }
      } break;
      default:
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    this.touchState.isTracking = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    this.touchState.isTracking = false;
  }
}
