package unnamed;

import com.nordavik.flashlight.colorview.ColorEditView;

/**
 * A page of the slide editor as the value callbacks see it (ColorEditCallback): the slide view it
 * edits and the editor's state. BaseFlashScreenFragment is its one implementation.
 */
public abstract class BaseEditFragment extends ActivityHost {
    public abstract ColorEditView getColorEditView();

    public abstract AttrHolder getModel();
}
