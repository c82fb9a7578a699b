package unnamed;

import androidx.lifecycle.ViewModel;

import com.nordavik.flashlight.service.model.FlashScreen;

/**
 * The slide editor's state under the name the slide-level detail pages (skew, translate) use;
 * AttrHolder is its one implementation.
 */
public abstract class EditorViewModel extends ViewModel {
    /** The screen being edited; AttrHolder keeps it the same as its flashScreen. */
    public FlashScreen layer;

    /** Posts a change of the screen's own values (its skew, translate, …). */
    public abstract void notifyLayerChanged();
}
