package unnamed;

import java.util.ArrayList;

/**
 * A color list of presets or recent colors: tapping a color hands it to the listener under the
 * list's tag.
 */
public class PresetColorsAdapter extends ColorAdapter {
    public PresetColorsAdapter(String tag, ResultListener listener, ArrayList colors, boolean showSlot, boolean showMoreColors) {
        super(tag, listener, colors, showSlot, showMoreColors);
    }

    public PresetColorsAdapter(String tag, ResultListener listener, int flags) {
        super(tag, listener, flags);
    }
}
