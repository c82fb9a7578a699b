package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public interface Serializer2 {
    Object getDefaultValue();

    Object readFrom(FileInputStream stream) throws SessionParseException;

    void writeTo(Object value, OutputHandle stream) throws IOException;
}
