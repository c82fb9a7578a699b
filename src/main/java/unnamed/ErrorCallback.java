package unnamed;

public interface ErrorCallback {
   boolean onEvent(LoadEvent event);

   boolean onException(Exception exception);
}
