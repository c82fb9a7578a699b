/*
 * Message type on EditorHost2 with an int field, whose presence is tracked in bitFields, and a
 * repeated long field backed by a PackedLongList. One default instance is created and registered
 * when the class loads. newBuilder goes through that instance's copyOnWrite, and dynamicMethod
 * answers the base class's numbered requests.
 */
package unnamed;

import java.util.List;

public final class RepeatedLongMessage extends EditorHost2 {
    private static final RepeatedLongMessage defaultInstance;

    /**
     * Bit 0 is set by setIntValue and read by hasIntValue.
     */
    private int bitFields;

    private int intValue;

    /**
     * Starts as the shared EMPTY_LIST and is replaced by a mutable copy on the first
     * addAllLongValues.
     */
    private LongValueList longValues = PackedLongList.EMPTY_LIST;

    static {
        RepeatedLongMessage instance = new RepeatedLongMessage();
        defaultInstance = instance;
        EditorHost2.registerDefaultInstance(RepeatedLongMessage.class, instance);
    }

    public static RepeatedLongMessageBuilder newBuilder() {
        return (RepeatedLongMessageBuilder) defaultInstance.copyOnWrite();
    }

    public final int getIntValue() {
        return intValue;
    }

    public final long getLongValue(int i_value) {
        return ((PackedLongList) longValues).getLong(i_value);
    }

    public final int getLongValuesCount() {
        return longValues.size();
    }

    public final List getLongValuesList() {
        return longValues;
    }

    public final boolean hasIntValue() {
        return (bitFields & 0x00000001) != 0;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one. Code 1 returns 1, 3 returns message info, 4 a new
        // instance, 5 a builder on the default instance, 6 the default instance and 7 the parser;
        // code 2 and any other code return null.
        switch (methodToInvoke - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo2(defaultInstance, "", objects);
            }
            case 3 -> {
                return new RepeatedLongMessage();
            }
            case 4 -> {
                return new RepeatedLongMessageBuilder(defaultInstance);
            }
            case 5 -> {
                return defaultInstance;
            }
            case 6 -> {
                return EditorHost2.parserFor(RepeatedLongMessage.class);
            }
            default -> {
                return null;
            }
        }
    }

    public final void addAllLongValues(List values) {
        LongValueList temp = longValues;
        // An immutable list, such as the shared empty one, is first copied with twice its size as
        // capacity, so a list of 3 becomes a new one with capacity 6.
        if (!((BaseImmutableList) temp).isMutable) {
            temp = ((PackedLongList) temp).mutableCopyWithCapacity(temp.size() << 1);
            longValues = temp;
        }
        BaseEditor.addAll(values, temp);
    }

    public final void setIntValue(int value) {
        bitFields |= 0x00000001;
        intValue = value;
    }
}
