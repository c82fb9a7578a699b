package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The item of a slideshow host that edits it: its changes, which the slideshow settings follow
 * instead of the flash service.
 */
public interface ScreenStyle {
    Flow getChanges();
}
