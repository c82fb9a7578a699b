/*
 * Streams objects as JSON through Android's JsonWriter. It serves both as the field-level
 * EventWriter given to encoders and as the value-level ObjectEncoderContext. writeValue dispatches
 * on runtime type: null, numbers, byte arrays as Base64, other arrays and collections as arrays,
 * String-keyed maps as objects, then per-class encoders, type adapters and enums. Named entries go
 * through writeField, which writes the name and recurses into writeValue. Exceptions inside
 * writeValue are rethrown unchanged by sneakyThrow, so it declares no throws clause.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonObjectWriter implements EventWriter, ObjectEncoderContext {

  public final JsonWriter writer;

  /**
   * Keyed by exact class; an encoder found here writes the object's fields between beginObject and
   * endObject.
   */
  public final HashMap classEncoders;
  /**
   * Keyed by exact class; an adapter found here writes the value itself, with no enclosing object
   * opened for it.
   */
  public final HashMap typeAdapters;
  public final boolean serializeNulls;

  public final boolean active;
  /**
   * Last-resort encoder for objects matched by neither map nor by the enum check.
   */
  public final ObjectEncoder mapper;

  public JsonObjectWriter(
    Writer writer,
    HashMap classEncoders,
    HashMap typeAdapters,
    ObjectEncoder mapper,
    boolean serializeNulls) {
    this.active = true;
    this.writer = new JsonWriter(writer);
    this.classEncoders = classEncoders;
    this.typeAdapters = typeAdapters;
    this.mapper = mapper;
    this.serializeNulls = serializeNulls;
  }

  @Override
  public EventWriter add(FieldDescriptor2 field, Object value)
    throws IOException {
    // The value comes first and the name second, matching writeField's parameter order.
    writeField(value, field.name);
    return this;
  }

  @Override
  public ObjectEncoderContext add(String value) throws IOException {
    checkActive();
    // Writes a bare string, so it is valid only where JsonWriter expects a value, such as in an
    // array or after a name.
    writer.value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(boolean value) throws IOException {
    checkActive();
    writer.value(value);
    return this;
  }

  @Override
  public EventWriter addBoolean(FieldDescriptor2 field, boolean value) throws IOException {
    String name = field.name;
    checkActive();
    JsonWriter writer = this.writer;
    // The name must precede the value inside an object. This primitive path writes directly and
    // skips writeValue's type dispatch.
    writer.name(name);
    checkActive();
    writer.value(value);
    return this;
  }

  @Override
  public EventWriter addInt(FieldDescriptor2 field, int value) throws IOException {
    String name = field.name;
    checkActive();
    JsonWriter writer = this.writer;
    writer.name(name);
    checkActive();
    // The int widens to JsonWriter's long overload.
    writer.value(value);
    return this;
  }

  @Override
  public EventWriter addDouble(FieldDescriptor2 field, double value) throws IOException {
    String name = field.name;
    checkActive();
    JsonWriter writer = this.writer;
    writer.name(name);
    checkActive();
    // Android's JsonWriter rejects NaN and infinities here unless it is lenient.
    writer.value(value);
    return this;
  }

  @Override
  public EventWriter addLong(FieldDescriptor2 field, long value) throws IOException {
    String name = field.name;
    checkActive();
    JsonWriter writer = this.writer;
    writer.name(name);
    checkActive();
    writer.value(value);
    return this;
  }

  // Recursively writes the provided object, without a name, to the stream.
  public JsonObjectWriter writeValue(Object obj) {
    try {
      JsonWriter writer = this.writer;
      if (obj == null) {
        writer.nullValue();
        return this;
      }

      // Numbers are checked first, so boxed numbers are written directly and never looked up in
      // the encoder maps.
      if (obj instanceof Number) {
        writer.value((Number) obj);
        return this;
      }

      if (obj.getClass().isArray()) {
        // Special case byte[], everything else can be serialized as an array
        if (obj instanceof byte[]) {
          byte[] bytes = (byte[]) obj;
          // NO_WRAP keeps the Base64 text on one line; for example, bytes {1, 2, 3} become "AQID".
          String b64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);

          checkActive();
          writer.value(b64Str);
          return this;
        }

        // Primitive arrays are walked per type because they cannot be iterated as Object[].
        writer.beginArray();
        if (obj instanceof int[]) {
          for (int i : (int[]) obj) {
            writer.value(i);
          }
        } else if (obj instanceof long[]) {
          for (long l : (long[]) obj) {
            checkActive();
            writer.value(l);
          }
        } else if (obj instanceof double[]) {
          for (double d : (double[]) obj) {
            writer.value(d);
          }
        } else if (obj instanceof boolean[]) {
          for (boolean b : (boolean[]) obj) {
            writer.value(b);
          }
        } else if (obj instanceof Number[]) {
          // Each element goes through writeValue, so a null element becomes a JSON null.
          for (Number n : (Number[]) obj) {
            writeValue(n);
          }
        } else {
          for (Object o : (Object[]) obj) {
            // Elements recurse one by one, so nested arrays, maps and objects are handled at any
            // depth.
            writeValue(o);
          }
        }
        writer.endArray();
      } else if (obj instanceof Collection) {
        Collection<?> collection = (Collection<?>) obj;
        writer.beginArray();
        // The collection's iteration order becomes the JSON array order.
        for (Object o : collection) {
          writeValue(o);
        }
        writer.endArray();
      } else if (obj instanceof Map) {
        Map<?, ?> map = (Map<?, ?>) obj;
        writer.beginObject();

        // The map's iteration order becomes the key order in the output.
        for (Map.Entry<?, ?> entry : map.entrySet()) {

          Object key = entry.getKey();
          try {
            // A non-String key fails this cast and is reported as an EncodingException naming the
            // key and its class, with the cast error as its cause.
            String name = (String) key;
            writeField(entry.getValue(), name);
          } catch (ClassCastException e) {
            throw new EncodingException(
              String.format(
                "Only String keys are currently supported in maps, got %s of type %s instead.", key, key
                .getClass()),
              e);
          }
        }

        writer.endObject();
      } else {
        // Uses the exact runtime class, so a subclass does not match its parent's entry.
        ClassEncoder encoder = (ClassEncoder) classEncoders.get(obj.getClass());
        if (encoder != null) {
          writer.beginObject();
          // Passing this writer lets the encoder's field writes land inside the object just
          // opened.
          encoder.encode(obj, this);
          writer.endObject();
        } else {
          LoadableSource adapter = (LoadableSource) typeAdapters.get(obj.getClass());
          if (adapter != null) {
            // No object is opened here; what gets written is left entirely to the adapter.
            adapter.encode(obj, this);
          } else if (obj instanceof Enum) {
            // Enums implementing ProtoEnum are written as their number. Others are written by
            // name, so a constant RED becomes "RED".
            if (obj instanceof ProtoEnum) {
              ProtoEnum enumTypeValue = (ProtoEnum) obj;
              int number = enumTypeValue.getNumber();
              checkActive();
              writer.value(number);
            } else {
              String name = ((Enum<?>) obj).name();
              checkActive();
              writer.value(name);
            }
          } else {
            writer.beginObject();
            mapper.encode(obj, this);
            throw null;
          }
        }
      }
      return this;
    } catch (Throwable t) {
      // Rethrows the original throwable, checked or not, without wrapping it.
      throw sneakyThrow(t);
    }
  }

  /**
   * Every named entry passes through here: field adds and map entries alike.
   */
  public JsonObjectWriter writeField(Object obj, String name) throws IOException {
    if (serializeNulls) {
      if (obj == null) {
        return this; // short-circuit
      }
      checkActive();
      writer.name(name);
      return writeValue(obj);
    }
    checkActive();
    writer.name(name);
    if (obj == null) {
      writer.nullValue();
      return this;
    }
    return writeValue(obj);
  }

  public void checkActive() {
    if (!active) {
      Assertions.warn(
        "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  // Rethrows any throwable unchanged, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Casting to T makes the compiler treat the throw as unchecked. At run time the original
    // throwable propagates, and the return type exists only so callers can write throw.
    throw (T) thrown;
  }
}
