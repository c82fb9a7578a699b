/*
 * Makes connections go direct: select returns a one-element list holding Proxy.NO_PROXY, and
 * connectFailed ignores failures.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector NO_PROXY_SELECTOR = new NoProxySelector();

   @Override
   public final void connectFailed(URI uri, SocketAddress address, IOException error) {
   }

   @Override
   public final List select(URI uri) {
      if (uri != null) {
         return kotlin.collections.CollectionsKt.listOf(Proxy.NO_PROXY);
      }
      // A null uri goes to Assertions.failArgument; null comes back only if that call returns.
      Assertions.failArgument("uri must not be null");
      return null;
   }
}
