/*
 * Receives a logged event with its source, name, parameters and timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger2 {
    void logEvent(String source, String name, Bundle params, long timestamp);
}
