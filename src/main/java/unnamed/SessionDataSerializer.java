/*
 * Stores SessionData as JSON text, encoded and decoded with JsonFormat.DEFAULT in the
 * CharsetConstants.DEFAULT charset. The default value wraps a fresh session from the store, with
 * both other fields null.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public final class SessionDataSerializer implements SessionSerializer {
    public final SessionStore store;
    public SessionDataSerializer(SessionStore sessionStore) {
        if (sessionStore != null) {
            this.store = sessionStore;
        } else {
            throw null;
        }
    }

    @Override
    public Object getDefaultValue() {
        return new SessionData(this.store.createSession(null), null, null);
    }

    @Override
    public Object readFrom(FileInputStream fileInputStream) throws SessionParseException {
        // Reading the stream and decoding share one try, so an exception from either surfaces as
        // SessionParseException with the original cause.
        try {
            JsonFormat jsonFormat = JsonFormat.DEFAULT;
            byte[] bytes = StreamUtils2.readAll(fileInputStream);
            String str = new String(bytes, CharsetConstants.DEFAULT);
            AppUtils serializersModule = jsonFormat.serializersModule;
            return (SessionData) jsonFormat.decode(SessionData.Companion.serializer(), str);
        } catch (Exception e) {
            throw new SessionParseException("Cannot parse session data", e);
        }
    }

    @Override
    public void writeTo(Object obj, OutputHandle fileOutputStream) throws IOException {
        SessionData sessionData = (SessionData) obj;
        JsonFormat jsonFormat = JsonFormat.DEFAULT;
        // The whole encoding is written in one call; the stream is neither flushed nor closed
        // here.
        byte[] bytes = jsonFormat.encode(SessionData.Companion.serializer(), sessionData).getBytes(CharsetConstants.DEFAULT);
        fileOutputStream.outputStream.write(bytes);
    }
}
