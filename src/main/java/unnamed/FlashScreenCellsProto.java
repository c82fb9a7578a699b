/*
 * Protobuf lite message with an optional Config and a repeated list of items, whose message info
 * names PixelItem as the item class. dynamicMethod maps code 1 to the initialization flag, 3 to
 * message info, 4 to a new instance, 5 to a builder, 6 to the default instance and 7 to a parser;
 * other codes return null. Items start as ProtoArrayList2.EMPTY.
 */
package unnamed;

import java.util.List;

public final class FlashScreenCellsProto extends EditorHost2 {
    private int bitField0_;
    private Config config_;
    private ProtoList2 items_ = ProtoArrayList2.EMPTY;
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] objects = new Object[]{"", "", PixelItem.class, ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE,
                        "", objects
                );
            case 3:
                return new FlashScreenCellsProto();
            case 4:
                return new FlashScreenCellsBuilder(DEFAULT_INSTANCE);
            case 6:
                return EditorHost2.parserFor(FlashScreenCellsProto.class);
        }
        return null;
    }
    private static final FlashScreenCellsProto DEFAULT_INSTANCE = new FlashScreenCellsProto();
    static {
        EditorHost2.registerDefaultInstance(FlashScreenCellsProto.class, DEFAULT_INSTANCE);
    }
    public final List getItems() { return items_; }
    /**
     * An unset config reads as Config's default instance, so callers never get null.
     */
    public final Config getConfig() { return config_ != null ? config_ : Config.getDefaultInstance(); }
}
