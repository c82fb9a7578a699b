/*
 * Converts one type to and from JSON. Reading uses a custom element deserializer when one is
 * given, and writing uses an AdErrorCode serializer when one is given. Each direction otherwise
 * falls back to a delegate adapter, which the GsonContext looks up on first need and which is then
 * cached. Because read and write choose their path independently, one direction can be custom
 * while the other delegates.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;

public final class JsonAdapter extends JsonTypeAdapter {
  public final JsonElementDeserializer deserializer;
  public final AdErrorCodeSerializer enumAdapterKey;
  public final GsonContext gson;
  public final TypeInfo typeToken;
  public final CallbackDispatcher callback;
  public final AdapterFactory factory;
  public final boolean nullSafe;

  /**
   * Cached delegate, volatile so a lookup made on one thread is visible to others; with no
   * locking, concurrent first calls may each look it up and the last write stays.
   */
  public volatile JsonTypeAdapter2 delegate;

  public JsonAdapter(AdErrorCodeSerializer serializer, JsonElementDeserializer elementDeserializer, GsonContext gson, TypeInfo typeToken, AdapterFactory adapterFactory, boolean isNullSafe) {
    callback = new CallbackDispatcher(this, (byte) 2);
    enumAdapterKey = serializer;
    deserializer = elementDeserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    factory = adapterFactory;
    nullSafe = isNullSafe;
  }

  @Override
  public final Object read(ValueReader valueReader) throws UnknownHostException, JsonSyntaxFailure {
    JsonElementDeserializer elementDeserializer = deserializer;
    if (elementDeserializer == null) {
      JsonTypeAdapter2 jsonTypeAdapter2 = delegate;
      JsonTypeAdapter2 delegate = jsonTypeAdapter2;
      if (jsonTypeAdapter2 == null) {
        jsonTypeAdapter2 = gson.delegateAdapter(factory, typeToken);
        delegate = jsonTypeAdapter2;
        this.delegate = jsonTypeAdapter2;
      }
      return delegate.read(valueReader);
    }
    // The whole value is read into a tree first, so a JSON null can be caught before the
    // deserializer runs.
    JsonNode tree = AppState.parseTree(valueReader);
    if (nullSafe) {
      tree.getClass();
      if (tree instanceof JsonNullNode) {
        return null;
      }
    }
    return elementDeserializer.deserialize(tree, typeToken.type, callback);
  }

  @Override
  public final void write(ValueWriter valueWriter, Object obj) throws IOException {
    if (enumAdapterKey == null) {
      JsonTypeAdapter2 jsonTypeAdapter2 = delegate;
      JsonTypeAdapter2 delegate = jsonTypeAdapter2;
      if (jsonTypeAdapter2 == null) {
        jsonTypeAdapter2 = gson.delegateAdapter(factory, typeToken);
        delegate = jsonTypeAdapter2;
        this.delegate = jsonTypeAdapter2;
      }
      delegate.write(valueWriter, obj);
      return;
    }
    if (nullSafe && obj == null) {
      valueWriter.writeNull();
      return;
    }
    Type type = typeToken.type;
    String name = ((AdErrorCode) obj).name();
    // The value is written as the enum name followed by its int code in parentheses; a constant
    // TIMEOUT with code 4 becomes the string "TIMEOUT (4)".
    JsonPrimitiveNode primitive = new JsonPrimitiveNode(name + " (" + ((int) ((AdErrorCode) obj).code) + ")");
    JsonNodeAdapters.elementAdapter.writeNode(primitive, valueWriter);
  }

  @Override
  public final JsonTypeAdapter2 asAdapter() {
    AdErrorCodeSerializer serializer = enumAdapterKey;
    // With a serializer present, this adapter handles writing itself and is returned as is.
    // Otherwise the cached or newly looked-up delegate stands in for it.
    if (serializer != null) {
      return this;
    }
    JsonTypeAdapter2 jsonTypeAdapter2 = delegate;
    if (jsonTypeAdapter2 == null) {
      jsonTypeAdapter2 = gson.delegateAdapter(factory, typeToken);
      delegate = jsonTypeAdapter2;
    }
    return jsonTypeAdapter2;
  }
}
