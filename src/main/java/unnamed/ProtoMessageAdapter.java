package unnamed;

public final class ProtoMessageAdapter extends ProtoMessageBase {
    public ProtoMessageAdapter(ProtoMessageBaseV2 base) {
        super(base);
    }
}
