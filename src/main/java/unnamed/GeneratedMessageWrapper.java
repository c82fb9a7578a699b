package unnamed;

public final class GeneratedMessageWrapper extends BaseEditor {

    public GeneratedMessageWrapper(EditorHost2 host) {
        super(host);
    }
}
