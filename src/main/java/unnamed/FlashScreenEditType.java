package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * What the slide editor edits: a slide, the slide held by a cell, or the slide shown in the
 * alternate orientation. Passed as the ordinal of the "flashScreenEditType" argument.
 */
public enum FlashScreenEditType {
    FlashScreen,
    Cell,
    AlternateFlashScreen;

    private static final List<FlashScreenEditType> ENTRIES = Arrays.asList(values());

    public static List<FlashScreenEditType> getEntries() {
        return ENTRIES;
    }
}
