/*
 * Reads JSON values as strings, with JSON null read as null, and writes strings directly.
 */
package unnamed;

import java.io.IOException;

public class StringTypeAdapter extends JsonTypeAdapter2 {

  @Override
  public final Object read(ValueReader reader) {
    // Token 9 is a null, token 8 a boolean.
    int token = reader.peekToken();
    if (token == 9) {
      reader.nextNull();
      return null;
    }
    if (token == 8) {
      // A boolean token is turned into its text, so JSON true reads as the string "true".
      return Boolean.toString(reader.nextBoolean());
    }
    return reader.nextString();
  }

  @Override
  public final void write(ValueWriter writer, Object Value) throws IOException {
    String str = (String) Value;
    writer.writeString(str);
  }
}
