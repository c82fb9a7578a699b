package unnamed;

/** A screen that can ask the launcher to pin the app's toggle widget. */
public interface WidgetPinSupport {
    boolean isPinWidgetSupported();
}
