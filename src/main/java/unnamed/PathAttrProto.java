/*
 * Holds three path-drawing settings (view-box fit, line cap and fill rule) as integer fields, with
 * presence bits in bitField0: 1 for fit, 2 for line cap, 4 for fill rule. Fit and fill rule are
 * stored as the public number minus one and are mapped back by switch tables that fall back to 1.
 * Line cap is stored through ProtoEnums.encode and read through ProtoEnums.decode. A single
 * default instance, built and registered in the static initializer, backs newBuilder,
 * getDefaultInstance and several of the runtime's dynamicMethod requests.
 */
package unnamed;

public final class PathAttrProto extends EditorHost2 {
    private static final PathAttrProto DEFAULT_INSTANCE;
    private int bitField0;
    private int viewBoxFitCase;
    private int lineCap;
    private int fillRuleCase;

    public static IntValueSetter newBuilder() {
        return (IntValueSetter) DEFAULT_INSTANCE.createBuilder();
    }

    public static PathAttrProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setFillRuleNumber(int value) {
        // The number is stored zero-based, so fill rule number 3 is kept as 2; bit 4 marks the
        // field as set.
        this.fillRuleCase = value - 1;
        this.bitField0 |= 4;
    }

    // Operations requested by the message runtime, selected by index.
    @Override
    public final Object dynamicMethod(int method) {
        // The index is shifted down by one, so method 3 yields the field layout, 4 a new empty
        // instance, 5 a builder, 6 the default instance and 7 a parser; any other index gives
        // null.
        switch (method - 1) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[] { "", "", FieldInfos.VIEW_BOX_FIT_VERIFIER, "", FieldInfos.LINE_CAP_VERIFIER, "", FieldInfos.FILL_RULE_VERIFIER });
            case 3:
                return new PathAttrProto();
            case 4:
                return new IntValueSetter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.getParser(PathAttrProto.class);
            default:
                return null;
        }
    }

    public final int getLineCap() {
        int value = ProtoEnums.decode(lineCap);
        // A decoded 0 is reported as 1, so a line cap that was never set reads as 1.
        return value == 0 ? 1 : value;
    }

    public final void setLineCap(int value) {
        lineCap = ProtoEnums.encode(value);
        bitField0 |= 2;
    }

    public final int getViewBoxFitNumber() {
        int value;
        // A stored case k from 0 to 4 maps back to k + 1, so a stored 2 gives 3; any other stored
        // value yields 0, which the return turns into 1.
        switch (this.viewBoxFitCase) {
            case 4:
                value = 5;
                break;
            case 3:
                value = 4;
                break;
            case 2:
                value = 3;
                break;
            case 1:
                value = 2;
                break;
            case 0:
                value = 1;
                break;
            default:
                value = 0;
                break;
        }
        return value == 0 ? 1 : value;
    }

    public final int getFillRuleNumber() {
        int result;
        // Same shift as the fit mapping, but it covers stored cases 0 to 5, so the highest fill
        // rule number is 6.
        switch (this.fillRuleCase) {
            case 5:
                result = 6;
                break;
            case 4:
                result = 5;
                break;
            case 3:
                result = 4;
                break;
            case 2:
                result = 3;
                break;
            case 1:
                result = 2;
                break;
            case 0:
                result = 1;
                break;
            default:
                result = 0;
                break;
        }
        if (result != 0) {
            return result;
        }
        return 1;
    }

    public final void setViewBoxFitNumber(int value) {
        // Stored as the number minus one, the inverse of getViewBoxFitNumber; bit 1 marks fit as
        // set.
        this.viewBoxFitCase = value - 1;
        this.bitField0 |= 1;
    }

    static {
        // The default instance is registered with EditorHost2 as soon as the class loads, before
        // any builder or parser request can reach it.
        PathAttrProto instance = new PathAttrProto();
        DEFAULT_INSTANCE = instance;
        EditorHost2.registerDefaultInstance(PathAttrProto.class, instance);
    }
}
