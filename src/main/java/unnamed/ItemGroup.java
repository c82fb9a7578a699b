/*
 * A NamedNode that also keeps the given list as items and the given path value as title.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemGroup extends NamedNode {
    public final ArrayList items;
    public final String title;

    public ItemGroup(String name, ItemGroup child, ArrayList segments, String pathValue) {
        super(name, child);
        items = segments;
        title = pathValue;
    }
}
