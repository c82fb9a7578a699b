package unnamed;

import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/** Told when the slide editor's current cell changes. */
public interface CellKeyListener {
    void onCellKeyChanged(FlashScreenCellKey key);
}
