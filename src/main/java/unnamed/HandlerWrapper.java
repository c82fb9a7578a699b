package unnamed;

public final class HandlerWrapper extends BaseEditor {
   public HandlerWrapper(EditorHost2 host) {
      super(host);
   }
}
