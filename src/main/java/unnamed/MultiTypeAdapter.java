/*
 * JSON type adapter whose read and write behaviour is picked by kind. Kind 0 maps a Collection to
 * a JSON array, building the collection with an ObjectConstructor and converting each element
 * through an ElementAdapter. Kind 1 maps an OffsetDateTime to an object with "dateTime" and
 * "offset" members, each handled by its own adapter. Any other kind, which the two-argument
 * constructor sets to 2, delegates to a FactoryAdapter's adapter and checks the runtime class of
 * each value it reads.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Collection;

public final class MultiTypeAdapter extends JsonTypeAdapter2 {
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * For kind 0, target must be an ElementAdapter and argument an ObjectConstructor; for kind 1,
     * target must be a LocalDateTimeAdapter and argument an adapter for ZoneOffset. Any other
     * types fail with ClassCastException at read or write time.
     */
    public MultiTypeAdapter(byte kind, JsonTypeAdapter2 adapter, Object argument) {
        this.kind = kind;
        this.target = adapter;
        this.argument = argument;
    }

    public MultiTypeAdapter(FactoryAdapter factoryAdapter, Class clazz) {
        this.kind = 2;
        this.argument = factoryAdapter;
        this.target = clazz;
    }

    @Override // unnamed.JsonTypeAdapter2
    public final Object read(ValueReader reader) throws UnknownHostException, ParseException {
        int peek;
        LocalDateTime localDateTime = null;
        ZoneOffset zoneOffset = null;
        switch (this.kind) {
            case 0:
                peek = reader.peek();
                // Token 9 is the one this reader consumes with nextNull, so a JSON null yields a
                // null collection rather than an empty one.
                if (peek == 9) {
                    reader.nextNull();
                    return null;
                }
                ObjectConstructor objectConstructor = (ObjectConstructor) this.argument;
                Collection collection = (Collection) objectConstructor.construct();
                reader.beginArray();
                while (reader.hasNext()) {
                    ElementAdapter elementAdapter = (ElementAdapter) this.target;
                    JsonTypeAdapter2 elementTypeAdapter = elementAdapter.adapter;
                    Object element = elementTypeAdapter.read(reader);
                    collection.add(element);
                }
                reader.endArray();
                return collection;
            case 1:
                LocalDateTimeAdapter localDateTimeAdapter = (LocalDateTimeAdapter) this.target;
                JsonTypeAdapter2 offsetAdapter = (JsonTypeAdapter2) this.argument;
                reader.beginObject();
                while (true) {
                    peek = reader.peek();
                    // The loop runs until peek returns 4, the token that is then closed with
                    // endObject, so members may arrive in any order.
                    if (peek != 4) {
                        String nextName = reader.nextName();
                        // If a name repeats, the later value overwrites the earlier one; unknown
                        // members are skipped whole.
                        switch (nextName) {
                            case "offset":
                                zoneOffset = (ZoneOffset) offsetAdapter.read(reader);
                                break;
                            case "dateTime":
                                localDateTime = (LocalDateTime) localDateTimeAdapter.read(reader);
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    } else {
                        reader.endObject();
                        // A missing member leaves its local null, which is passed to
                        // Validator.requireNotNull; OffsetDateTime.of itself rejects null
                        // arguments with NullPointerException.
                        Validator.requireNotNull(localDateTime, "dateTime", reader);
                        Validator.requireNotNull(zoneOffset, "offset", reader);
                        return OffsetDateTime.of(localDateTime, zoneOffset);
                    }
                }
            default:
                Class<?> expectedClass = (Class<?>) this.target;
                FactoryAdapter factoryAdapter = (FactoryAdapter) this.argument;
                Object value = factoryAdapter.adapter.read(reader);
                // Null passes through unchecked. A non-null value of the wrong type produces a
                // message such as "Expected a java.lang.Integer but was java.lang.String; at path
                // " followed by reader.getPath().
                if (value == null || expectedClass.isInstance(value)) {
                    return value;
                }
                String message = "Expected a " + expectedClass.getName() + " but was " + value.getClass().getName() + "; at path " + reader.getPath();
                throw new ReadException(message);
        }
    }

    @Override // unnamed.JsonTypeAdapter2
    public final void write(ValueWriter writer, Object value) throws IOException {
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) value;
                // Writing mirrors reading: a null collection becomes a JSON null, and elements are
                // written in iteration order.
                if (collection == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginArray();
                for (Object obj : collection) {
                    ((ElementAdapter) this.target).write(writer, obj);
                }
                writer.endArray();
                return;
            case 1:
                // This case has no null branch, so a null value throws NullPointerException on
                // toLocalDateTime. The output always puts dateTime before offset, although reading
                // accepts either order.
                OffsetDateTime offsetDateTime = (OffsetDateTime) value;
                writer.beginObject();
                writer.name("dateTime");
                ((LocalDateTimeAdapter) this.target).write(writer, offsetDateTime.toLocalDateTime());
                writer.name("offset");
                ((JsonTypeAdapter2) this.argument).write(writer, offsetDateTime.getOffset());
                writer.endObject();
                return;
            default:
                ((FactoryAdapter) this.argument).adapter.write(writer, value);
                return;
        }
    }
}
