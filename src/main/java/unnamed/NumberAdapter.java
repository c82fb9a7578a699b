/*
 * JSON type adapter for numbers. read accepts tokens whose ordinal is 5 or 6 and reads them as the
 * configured number kind, turns a null token into null, and throws for any other token. write
 * passes the Number straight to the writer.
 */
package unnamed;

import java.io.IOException;

public final class NumberAdapter extends JsonTypeAdapter2 {
    /**
     * The shared factory wraps an instance built with kind 2.
     */
    public static final AdapterFactory FACTORY = new AdapterFactory(new NumberAdapter(2), (byte) 0);
    public final int numberKind;

    public NumberAdapter(int i) {
        this.numberKind = i;
    }

    @Override // unnamed.JsonTypeAdapter2
    public final Object read(ValueReader valueReader) throws JsonReadException {
        int token = valueReader.peek();
        int tokenOrdinal = EditTextUtils.ordinalOf(token);
        if (tokenOrdinal == 5 || tokenOrdinal == 6) {
            return StringFormat.readNumber(this.numberKind, valueReader);
        }
        if (tokenOrdinal == 8) {
            valueReader.nextNull();
            return null;
        }
        // The message names the token found and the reader's path, so the bad value can be
        // located.
        throw new JsonTypeMismatchException("Expecting number, got: " + EditTextUtils.nameOf(token) + "; at path " + valueReader.getPath());
    }

    @Override // unnamed.JsonTypeAdapter2
    public final void write(ValueWriter valueWriter, Object obj) throws IOException {
        // A non-Number object throws ClassCastException.
        valueWriter.value((Number) obj);
    }
}
