/*
 * Holds a settings record: a value, a list of items, name, label and enabled flags. Presence of
 * the name, label and enabled fields is tracked by separate bits in bitField0. A single default
 * instance is built when the class loads and registered with EditorHost2 under this class.
 * dynamicMethod hands out schema info, new instances, a builder, that default or a parser
 * according to an integer code.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage2 extends EditorHost2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;

    private int bitField0;
    /**
     * Raw stored case; getKindCase maps it to the public numbering.
     */
    private int kindCase = 0;
    /**
     * Starts as the shared empty list, and getItemsList returns it without copying.
     */
    private ProtoList2 items = EmptyProtoList.EMPTY;
    private String name = "";
    private String label = "";
    private double value;

    public final double getValue() {
        return this.value;
    }

    /**
     * Shifts the stored case up by one: stored 0→1, 1→2, 2→3, 3→4, 4→5. Any other value falls to 0
     * and is then reported as 1, so callers only ever see 1 to 5.
     */
    public final int getKindCase() {
        int kc = kindCase;
        switch (kc) {
            case 0:
                kc = 1;
                break;
            case 1:
            case 2:
                ++kc;
                break;
            case 3:
                kc = 4;
                break;
            case 4:
                kc = 5;
                break;
            default:
                kc = 0;
                break;
        }

        return kc == 0 ? 1 : kc;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Only codes 3 to 7 are handled; any other code yields null.
        switch (method) {
            case 3:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", WireFormatG.VERIFIER, "", SettingsMessage2.class, "", "", "", ""});
            case 4:
                return new SettingsMessage2();

            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);

            case 6:
                return DEFAULT_INSTANCE;

            case 7:
                return EditorHost2.parserFor(SettingsMessage2.class);

            default:
                return null;
        }
    }

    public final List getItemsList() {
        return this.items;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasName() {
        // Name uses bit 4, label bit 8 and enabled bit 16; the getters return the field whether or
        // not its bit is set.
        return (this.bitField0 & 4) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 8) != 0;
    }

    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 16) != 0;
    }

    static {
        // Created once at class load, so case 6 of dynamicMethod and the registry share this same
        // object.
        SettingsMessage2 defaultInstance = new SettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        EditorHost2.registerDefault(SettingsMessage2.class, defaultInstance);
    }
}
