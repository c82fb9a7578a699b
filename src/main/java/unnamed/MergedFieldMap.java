/*
 * Merges the fields of two MenuUtils sources into one read-only, insertion-ordered map keyed by
 * FieldDescriptor, then replays it to a FieldVisitor. The constructor collects the first source
 * and then the second. A non-repeated field present in both keeps the second value, while a
 * repeated field concatenates both sources' values in order. Repeated lists are frozen only after
 * both sources are merged, and the map itself is wrapped as unmodifiable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MergedFieldMap extends DefaultCallbacks {
    public final Map entries;

    public MergedFieldMap(final MenuUtils menuUtils, final MenuUtils menuUtils2) {
        final LinkedHashMap map = new LinkedHashMap<>();
        collectFields(map, menuUtils);
        collectFields(map, menuUtils2);
        // This runs only after both collectFields calls, because collectFields still appends to
        // these lists.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((FieldDescriptor) entry.getKey()).repeated) {
                entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
            }
        }
        this.entries = Collections.unmodifiableMap(map);
    }

    // Repeated fields gather their values into a list; others keep the last value.
    public static void collectFields(final LinkedHashMap linkedHashMap, final MenuUtils menuUtils) {
        // A repeated field found at index 0 with value a and at index 3 with value b ends up as
        // [a, b]. valueType.cast throws ClassCastException when a value does not match the field's
        // declared type.
        for (int i = 0; i < menuUtils.fieldCount(); ++i) {
            final FieldDescriptor field = menuUtils.fieldAt(i);
            final Object value = linkedHashMap.get(field);
            final boolean repeated = field.repeated;
            final Class valueType = field.valueType;
            if (repeated) {
                List list = (List) value;
                if (list == null) {
                    list = new ArrayList<>();
                    linkedHashMap.put(field, list);
                }
                list.add(valueType.cast(menuUtils.valueAt(i)));
            }
            else {
                linkedHashMap.put(field, valueType.cast(menuUtils.valueAt(i)));
            }
        }
    }

    @Override
    public final void onEvent(final FieldVisitor fieldVisitor, final VisitOptions visitOptions) {
        // Iteration follows the first appearance of each field across both sources, because the
        // map is a LinkedHashMap underneath.
        for (final Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            final FieldDescriptor key = (FieldDescriptor) entry.getKey();
            final Object value = entry.getValue();
            if (key.repeated) {
                fieldVisitor.visitRepeated(key, ((List) value).iterator(), visitOptions);
            }
            else {
                fieldVisitor.visitField(key, value, visitOptions);
            }
        }
    }

    @Override
    public final int getMaxSize() {
        // Counts distinct fields, not values: a repeated field holding three values counts once.
        return this.entries.size();
    }

    @Override
    public final Set getTags() {
        return this.entries.keySet();
    }
}
