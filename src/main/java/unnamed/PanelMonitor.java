package unnamed;

/**
 * A monitor that is a panel of the main screen, as opposed to a full screen or a meter.
 */
public interface PanelMonitor extends FlashScreenCallback {
}
