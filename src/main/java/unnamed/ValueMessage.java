/*
 * Message-style value with a string field tracked by a presence bit and a one-of-many "kind" slot.
 * The kind slot holds a long, boolean, double, enum name or byte string. Each kind setter
 * overwrites the slot and records its case number, and each getter returns a default unless its
 * case is the current one. Instances and builders come from one registered default instance
 * through dynamicMethod.
 */
package unnamed;

import java.util.Objects;

public final class ValueMessage extends EditorHost2 {
    private static final ValueMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * 0 means no kind value is set; cases 2 to 6 match the setters below.
     */
    private int kindCase_ = 0;
    /**
     * Holds only the value for the case in kindCase_, boxed.
     */
    private Object kind_;
    private String stringValue_ = "";

    public static ValueMessageBuilder newBuilder() {
        return (ValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ValueMessage defaultInstance = new ValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        EditorHost2.registerDefaultInstance(ValueMessage.class, defaultInstance);
    }

    public final void setStringValue(String value) {
        Objects.requireNonNull(value);
        // Bit 1 of bitField0_ marks the string field as set, independently of the kind slot.
        bitField0_ |= 1;
        this.stringValue_ = value;
    }

    public final void setLongValue(long value) {
        // Setting any kind replaces the previous one. After setBoolValue(true), a call to
        // setLongValue(5) leaves getBoolValue returning false.
        kindCase_ = 2;
        kind_ = Long.valueOf(value);
    }

    public final void setBoolValue(boolean value) {
        kindCase_ = 3;
        kind_ = Boolean.valueOf(value);
    }

    public final void setDoubleValue(double value) {
        kindCase_ = 4;
        kind_ = Double.valueOf(value);
    }

    public final void setEnumValue(String value) {
        Objects.requireNonNull(value);
        kindCase_ = 5;
        kind_ = value;
    }

    public final void setBytesValue(EmptyByteString value) {
        Objects.requireNonNull(value);
        kindCase_ = 6;
        kind_ = value;
    }

    /**
     * Maps internal case numbers to a separate numbering. Cases 2 through 6 become 1 through 5,
     * and unset (0) becomes 6. Any other number becomes 0; for example, internal 4 (double)
     * returns 3.
     */
    public final int getKindCase() {
        int kindCase = kindCase_;
        if (kindCase == 0) {
            return 6;
        } else if (kindCase == 2) {
            return 1;
        } else if (kindCase == 3) {
            return 2;
        } else if (kindCase == 4) {
            return 3;
        } else if (kindCase == 5) {
            return 4;
        } else if (kindCase != 6) {
            return 0;
        }
        return 5;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The requested method is shifted down by one before dispatch. Ordinals 2 to 6 return, in
        // turn, the message info, a new instance, a builder, the default instance and a parser.
        // Every other ordinal returns null.
        int ordinal = method - 1;
        if (ordinal == 2) {
            Object[] objArr = {"", "", "", ""};
            ValueMessage valueMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo2(valueMessage, "", objArr);
        } else if (ordinal == 3) {
            return new ValueMessage();
        } else if (ordinal == 4) {
            return new ValueMessageBuilder(DEFAULT_INSTANCE);
        } else {
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            } else if (ordinal == 6) {
                return EditorHost2.parserFor(ValueMessage.class);
            } else {
                return null;
            }
        }
    }

    public final String getStringValue() {
        return stringValue_;
    }

    public final long getLongValue() {
        if (kindCase_ == 2) {
            return ((Long) kind_).longValue();
        }
        // Returns 0 whenever the current kind is not a long, including when no kind is set.
        return 0L;
    }

    public final boolean getBoolValue() {
        if (kindCase_ == 3) {
            return ((Boolean) kind_).booleanValue();
        }
        return false;
    }

    public final double getDoubleValue() {
        if (kindCase_ == 4) {
            return ((Double) kind_).doubleValue();
        }
        return 0.0;
    }

    public final String getEnumValue() {
        // Returns the empty string unless the slot holds an enum name.
        return this.kindCase_ == 5 ? (String) this.kind_ : "";
    }

    public final EmptyByteString getBytesValue() {
        if (kindCase_ == 6) {
            return (EmptyByteString) kind_;
        }
        // Falls back to the shared EMPTY byte string when another kind, or none, is set.
        return EmptyByteString.EMPTY;
    }
}
