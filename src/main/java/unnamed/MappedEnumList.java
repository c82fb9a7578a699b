/*
 * Read-only list view that converts each stored int to a CodeValue on access, substituting UNKNOWN
 * for any code that forNumber does not recognize. Its size follows rawValues.
 */
package unnamed;

import java.util.AbstractList;

public final class MappedEnumList extends AbstractList {
    public final IntValues rawValues;
    public final EnumConverter converter;

    public MappedEnumList(IntValues rawValues, EnumConverter converter) {
        this.rawValues = rawValues;
        this.converter = converter;
    }

    @Override
    public final Object get(int i) {
        // rawValues must be an IntArrayValues here; any other implementation throws
        // ClassCastException.
        int code = ((IntArrayValues) rawValues).getInt(i);
        CodeValue v = CodeValue.forNumber(code);
        return v == null ? CodeValue.UNKNOWN : v;
    }

    @Override
    public final int size() {
        return rawValues.size();
    }
}
