/*
 * Callback for a failed network request, given its URL, response code, exception, body and
 * headers.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface NetworkErrorListener {
    void onNetworkError(String url, int responseCode, IOException exception, byte[] responseBody, Map responseHeaders);
}
