package unnamed;

public interface FlashScreenProvider extends AdsEventBase {
    /**
     * Each call builds a new source, with the refresh flag passed through to the implementation.
     */
    UnitValue createSource(boolean refresh);
}
