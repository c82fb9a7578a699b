package unnamed;

public final class EmptyMessage extends GeneratedMessageBase {
    private static final EmptyMessage defaultInstance = new EmptyMessage();

    @Override
    public final Object dispatch(int method) {
        Object result;
        switch (method) {
            case 1:
                result = (byte) 1;
                break;
            case 3:
                result = new RawMessageInfo(defaultInstance, "", null);
                break;
            case 6:
                result = defaultInstance;
                break;
            case 4:
                result = new EmptyMessage();
                break;
            case 5:
                result = new MessageBuilder(defaultInstance);
                break;
            default:
                throw null;
        }

        return result;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(EmptyMessage.class, defaultInstance);
    }
}
