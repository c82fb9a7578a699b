package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The copy of kotlin's sequence functions (SequencesKt) that shared CollectionUtils2's name; nothing in
 * the app calls them (the app calls collectionSizeOrDefault, which CollectionUtils2 hands to kotlin).
 */
public abstract class CollectionUtils2LibraryRoles extends BaseSettingsItem {
    /**
     * The separator goes only between elements. For example, a, b, c with ", " gives "a, b, c",
     * and an empty sequence gives "".
     */
    public static String joinToString(ElementSequence sequence, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int i = 0;
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            Object element = it.next();
            i++;
            if (i > 1) {
                sb.append(separator);
            }
            Preconditions2.appendElement(sb, element, null);
        }
        sb.append("");
        return sb.toString();
    }

    /**
     * An empty sequence returns the shared EMPTY list and one element returns a singleton list.
     * Only two or more elements produce a new ArrayList.
     */
    public static List toList(ElementSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyLists.EMPTY;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        do {
            arrayList.add(it.next());
        } while (it.hasNext());
        return arrayList;
    }
}
