/*
 * Converts JSON numbers both ways: reading returns the reader's number or null, and writing emits
 * the number's toString text, or a JSON null for null.
 */
package unnamed;

import java.io.IOException;

public class NumberTypeAdapter extends JsonTypeAdapter2 {
    public NumberTypeAdapter() {
    }

    @Override
    public final Object read(JsonInput reader) {
        // a null token is consumed and read as null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return reader.nextNumber();
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
            return;
        }
        writer.value(number.toString());
    }
}
