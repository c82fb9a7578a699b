package unnamed;

import kotlin.Unit;

/**
 * Declares createSource, which takes a refresh flag and returns Unit.
 */
public interface FlashScreenProvider extends AdsEventBase {
    Unit createSource(boolean refresh);
}
