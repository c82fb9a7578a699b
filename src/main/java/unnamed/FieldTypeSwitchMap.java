/*
 * Holds one static lookup table, filled once during class initialization, that turns a protobuf
 * wire field type into a small integer from 1 to 17 for use as a switch case label. Callers index
 * it with a type's ordinal(). A type given no number keeps the array default 0, a value no
 * assignment here uses.
 */
package unnamed;

import com.google.protobuf.WireFormat;

// Maps each field type to its case index for switch statements.
public abstract class FieldTypeSwitchMap {
    /**
     * The array is sized from the runtime enum, so every ordinal is a valid index even if the enum
     * gains constants.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$i94$a = new int[WireFormat.FieldType.values().length];

    static {
        // Each assignment sits in its own try. A constant missing from the runtime enum throws
        // NoSuchFieldError, which is swallowed, so that entry stays 0 while the rest still load.
        try {
            // Example: the slot at BOOL.ordinal() becomes 1. Labels follow the order of this
            // block, not the enum's order.
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.FIXED32.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.SFIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.SFIXED64.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.FLOAT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.ENUM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.INT32.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.UINT32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.INT64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.UINT64.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.MESSAGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.SINT32.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.SINT64.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // STRING takes 17, the highest label.
            $SwitchMap$ads_mobile_sdk$i94$a[WireFormat.FieldType.STRING.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
    }
}
