package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;

/**
 * A page of the flash screen editor (BaseFlashScreenFragment) as its spinners' callbacks
 * (TypedHolder) see it: the edited screen, its layer and the editor view.
 */
public interface AppFragment {
    ColorEditView getColorEditView();

    AttrHolder getModel();

    FlashLayer getLayer();
}
