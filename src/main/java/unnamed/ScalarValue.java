/*
 * Message-style holder of a text field and a one-of value that can be a long, boolean, double,
 * string or bytes. Each value setter records its case number in valueCase together with the value.
 * Each getter returns the value only when valueCase matches and otherwise returns zero, false or
 * an empty default. dynamicMethod answers the runtime's requests for instances, builders and
 * message info.
 */
package unnamed;

import java.util.Objects;

public final class ScalarValue extends EditorHost2 {
    private int bitField;
    private int valueCase = 0;
    private Object value;
    private String text = "";

    public static ScalarValue getDefaultInstance() {
        return defaultInstance;
    }

    public static ScalarValueBuilder newBuilder() {
        return  (ScalarValueBuilder) defaultInstance.createBuilder();
    }

    private static final ScalarValue defaultInstance = new ScalarValue();

    static {
        EditorHost2.setDefaultInstance(ScalarValue.class, defaultInstance);
    }

    public final void setText(String str) {
        Objects.requireNonNull(str);
        // Bit 0 of bitField marks text as set; setting an empty string still sets the bit.
        this.bitField |= 1;
        this.text = str;
    }

    public final void setLong(long j) {
        // All cases share the single value field, so a new setter replaces the previous value. For
        // example, setLong(5) then setBoolean(true) makes getLong return 0.
        this.valueCase = 1;
        this.value = j;
    }

    public final void setBoolean(boolean z) {
        this.valueCase = 2;
        this.value = z;
    }

    public final void setDouble(double d) {
        this.valueCase = 3;
        this.value = d;
    }

    public final void setString(String str) {
        Objects.requireNonNull(str);
        this.valueCase = 4;
        this.value = str;
    }

    public final void setBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.valueCase = 5;
        this.value = byteString;
    }

    public final int getValueCase() {
        int i = this.valueCase;
        // An unset case 0 is reported as 6, cases 1 to 5 map to themselves, and any other stored
        // number maps to 0.
        if (i == 0) {
            return 6;
        }
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        return i != 5 ? 0 : 5;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method numbers are shifted down by one. So 3 returns message info, 4 a new instance, 5 a
        // builder, 6 the default instance, 7 the result of forClass, and any other number returns
        // null.
        int index = method - 1;
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        if (index != 6) {
                            return null;
                        }
                        return EditorHost2.forClass(ScalarValue.class);
                    }
                    return defaultInstance;
                }
                return new ScalarValueBuilder(defaultInstance);
            }
            return new ScalarValue();
        }
        Object[] objects = {"", "", "", ""};
        ScalarValue instance = defaultInstance;
        return new RawMessageInfo2(instance, "", objects);
    }

    public final String getText() {
        return this.text;
    }

    public final long getLong() {
        if (this.valueCase == 1) {
            // Only setLong sets valueCase 1, so value holds a Long here.
            return (Long) this.value;
        }
        return 0L;
    }

    public final boolean getBoolean() {
        if (this.valueCase == 2) {
            return (Boolean) this.value;
        }
        return false;
    }

    public final double getDouble() {
        if (this.valueCase == 3) {
            return (Double) this.value;
        }
        return 0.0d;
    }

    public final String getString() {
        return this.valueCase == 4 ? (String) this.value : "";
    }

    public final EmptyByteString getBytes() {
        return this.valueCase == 5 ? (EmptyByteString) this.value : EmptyByteString.EMPTY;
    }
}
