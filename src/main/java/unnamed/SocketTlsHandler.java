/*
 * Contract for TLS handling on an SSLSocket: checking support, configuring a socket for a host and
 * a protocol list, and reading the negotiated protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketTlsHandler {
    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isTlsSupported();

    void configureTls(SSLSocket sslSocket, String hostname, List selectedProtocols) throws IOException, NoSuchMethodException;

    boolean supportsTlsExtensions(SSLSocket sslSocket);
}
