package unnamed;

public final class ProtoLiteBuilderImpl extends BaseEditor {
    public ProtoLiteBuilderImpl(EditorHost2 editorHost2) {
        super(editorHost2);
    }
}
