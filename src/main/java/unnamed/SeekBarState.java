/*
 * Concrete SeekBarState2 for a SeekBar that adds nothing to its parent.
 */
package unnamed;

import android.widget.SeekBar;

public final class SeekBarState extends SeekBarState2 {
  public SeekBarState(SeekBar view) {
    super(view);
  }
}
