/*
 * Named destination that sends JSON bodies to endpoints and can flush.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSink {
    String getName();

    void send(String endpoint, JSONObject body);

    void flush();
}
