package unnamed;

import java.util.Arrays;
import java.util.List;

/** The two kinds of row of an editor list: an entry, and the trailing row that adds one. */
public enum ModeEnum {
    Detail,
    Add;

    /** The view type of a row is its ModeEnum's index here. */
    public static final List<ModeEnum> entries = Arrays.asList(values());
    public static final List<ModeEnum> entryList = entries;
}
