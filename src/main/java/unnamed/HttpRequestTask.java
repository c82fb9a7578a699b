/*
 * Performs one HTTP request on whatever thread runs it and reports the outcome through a
 * FutureCompleter. run opens a connection to url and ties cancellation of the callback's future to
 * disconnecting it. It then applies the user agent and timeout from requestSettings, optionally
 * sends a POST body, and completes the callback with the response or an exception.
 */
package unnamed;

import ads_mobile_sdk.q91;
import ads_mobile_sdk.r91;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

public final class HttpRequestTask implements Runnable {
   public final r91 requestSettings;
   public final String url;
   public final FutureCompleter callback;
   /**
    * When false, the connection keeps its default method, and contentType and body are not used.
    */
   public final boolean usePost;
   public final String contentType;
   public final byte[] body;


   public HttpRequestTask(r91 requestSettings, String url, FutureCompleter callback, boolean usePost, String contentType, byte[] body) {
      this.requestSettings = requestSettings;
      this.url = url;
      this.callback = callback;
      this.usePost = usePost;
      this.contentType = contentType;
      this.body = body;
   }

   @Override
   public final void run() {
      String url = this.url;
      FutureCompleter callback = this.callback;
      byte[] body = this.body;
      r91 requestSettings = this.requestSettings;
      // One value bounds both connecting and reading; it is cast to int because the timeout
      // setters take an int.
      long timeout = requestSettings.c;
      HttpURLConnection connection = null;
      try {
         connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
         Objects.requireNonNull(connection);
         // Disconnects the connection once the request is cancelled.
         ActionRunnable disconnectAction = new ActionRunnable(connection, (byte) 29);
         ExecutorService executor = requestSettings.a;
         CancellationFuture cancellationFuture = callback.cancellationFuture;
         // Without a cancellation future, no disconnect hook is registered, but the finally block
         // still disconnects.
         if (cancellationFuture != null) {
            cancellationFuture.addListener(disconnectAction, executor);
         }

         connection.setRequestProperty("User-Agent", requestSettings.b);
         connection.setConnectTimeout((int) timeout);
         connection.setReadTimeout((int) timeout);

         if (this.usePost) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            String contentType = this.contentType;
            if (contentType != null) {
               connection.setRequestProperty("Content-Type", contentType);
            }

            // Closing the stream flushes the buffered body before getResponseCode waits for the
            // reply.
            try (OutputStream stream = new BufferedOutputStream(connection.getOutputStream())) {
               stream.write(body);
            }
         }

         int responseCode = connection.getResponseCode();
         byte[] responseBody = r91.a(connection, responseCode);
         callback.set(new q91(responseBody, responseCode));
      } catch (SocketTimeoutException timeoutError) {
         callback.setException(new TimeoutException("Timeout: " + timeoutError.getMessage()));
      } catch (Throwable error) {
         callback.setException(error);
      } finally {
         if (connection != null) {
            connection.disconnect();
         }
      }
   }
}
