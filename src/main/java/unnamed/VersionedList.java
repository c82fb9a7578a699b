/*
 * Pairs a name with an items list, keeping the caller's list reference rather than a copy, so
 * later changes to that list show here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VersionedList {
    public static final int NONE;
    public final String name;
    public final List items;

    static {
        NONE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public VersionedList(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
