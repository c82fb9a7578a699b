/*
 * Declares the operations of an analytics client: logging named and screen events with Bundle
 * parameters, reading and setting user properties, identifiers and defaults, and reporting
 * timestamp, session, instance, platform and version.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsTracker {

    void logEvent(String name, String source, Bundle bundle);

    void logScreenEvent(String screenName, String screenClass, Bundle bundle);

    List getUserProperties(String name, String origin);

    int getMaxUserProperties(String origin);

    Map getAllProperties(String origin, String name, boolean option);

    long getTimestamp();

    String getSessionId();

    String getAppInstanceId();

    String getPlatform();

    String getVersion();

    void setDefaults(Bundle defaults);

    void setUserId(String userId);

    void setUserProperty(String string);
}
