/*
 * JSON adapter for java.sql.Timestamp built on a Date adapter. Reads go through the delegate and
 * are rewrapped by epoch milliseconds, and writes pass the Timestamp to the delegate as a Date.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends JsonTypeAdapter2 {
   public final JsonTypeAdapter2 delegate;
   public static final TimestampTypeAdapterFactory FACTORY = new TimestampTypeAdapterFactory();

   public TimestampTypeAdapter(JsonTypeAdapter2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object read(ValueReader input) throws UnknownHostException, JsonReadException {
      Date date = (Date) this.delegate.read(input);
      // A null date stays null instead of becoming a Timestamp.
      if (date != null) {
         return new Timestamp(date.getTime());
      }

      return null;
   }

   @Override
   public final void write(ValueWriter output, Object value) throws IOException {
      Timestamp timestamp = (Timestamp) value;
      this.delegate.write(output, timestamp);
   }
}
