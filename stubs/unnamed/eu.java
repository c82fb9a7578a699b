package unnamed;

import java.util.LinkedHashMap;

/**
 * Stand-in for the TLS cipher suite type of the HTTP client bundled in the ads and Firebase SDKs
 * (an OkHttp CipherSuite), which can't be had here: a cipher suite by its Java name, with the
 * table of known suites.
 */
public final class eu {
    public static final LinkedHashMap d = new LinkedHashMap();

    public final String a;

    public eu(String javaName) {
        this.a = javaName;
    }
}
