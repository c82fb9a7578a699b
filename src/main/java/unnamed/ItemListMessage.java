/*
 * Defines a message type whose static initializer creates one shared default instance and
 * registers it with EditorHost2 under ItemListMessage.class. dynamicMethod answers numbered
 * runtime requests. It can return the message description, a new empty instance, a builder over
 * the default, the default itself or the parser.
 */
package unnamed;

public final class ItemListMessage extends EditorHost2 {
    private long timestamp;
    private int bitField0;
    private ProtoList2 items;
    private ProtoList2 extraItems;
    private ProtoList2 pendingItems;
    private static final ItemListMessage DEFAULT_INSTANCE;

    public ItemListMessage() {
        // All three list fields start out pointing to the same ProtoArrayList.EMPTY object.
        items = ProtoArrayList.EMPTY;
        extraItems = items;
        pendingItems = extraItems;
    }

    static {
        // The default instance must be built before it is registered, because dynamicMethod later
        // returns it or wraps it.
        ItemListMessage item = new ItemListMessage();
        DEFAULT_INSTANCE = item;
        EditorHost2.registerDefaultInstance(ItemListMessage.class, item);
    }

    // Dispatches the message runtime's operations by index.
    @Override
    public final Object dynamicMethod(int method) {
        // The argument is shifted down by one; for example, method 4 becomes case 3 and returns a
        // fresh ItemListMessage, and method 7 becomes case 6 and returns the parser.
        switch (method - 1) {
            case 0: {
                return null;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objArr = {"", "", "", "", ItemEntry.class, ""};
                ItemListMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objArr);
            }
            case 3: {
                return new ItemListMessage();
            }
            case 4: {
                return new ItemListMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return EditorHost2.parserFor(ItemListMessage.class);
            }
            default:
                return null;
        }
    }

}
