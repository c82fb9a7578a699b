package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;

/**
 * The item the editor works on, set by the main activity before it opens the editor: the saved
 * original, the copy being edited and a new item of the same mode.
 */
public final class ActivatedItemEditState {
    public static ActivatedItem originalItem;
    public static ActivatedItem editItem;
    public static ActivatedItem defaultItem;

    private ActivatedItemEditState() {
    }
}
