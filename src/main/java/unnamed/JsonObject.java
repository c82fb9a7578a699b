/*
 * A JSON object whose members live in a MapNodes map from names to elements. add and its typed
 * variants store values, turning a null into JsonNull.INSTANCE, and the getters cast whatever is
 * stored to the requested type. deepCopy rebuilds the object member by member, and equality and
 * hashing defer to the member map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class JsonObject extends JsonElement {
    public final MapNodes members = new MapNodes();

    public final MapViewSet2 entrySet() {
        return (MapViewSet2) this.members.entrySet();
    }

    public final JsonElement getElement(String memberName) {
        return (JsonElement) this.members.get(memberName);
    }

    /**
     * Casts without checking, so a member of another element type throws ClassCastException.
     */
    public final JsonArray getArray(String memberName) {
        return (JsonArray) this.members.get(memberName);
    }

    public final JsonObject getObject(String memberName) {
        return (JsonObject) this.members.get(memberName);
    }

    public final boolean hasPingStrategy() {
        return this.members.containsKey("ping_strategy");
    }

    public final void remove(String property) {
        this.members.remove(property);
    }

    @Override
    public final JsonObject deepCopy() {
        JsonObject result = new JsonObject();
        Iterator iterator = ((MapViewSet2) this.members.entrySet()).iterator();

        // Each value goes through its own deepCopy before being added under the same name.
        while (((MapNodeIterator) iterator).hasNext()) {
            Map.Entry entry = ((MapNodeIterator) iterator).nextNode();
            result.add((String) entry.getKey(), ((JsonElement) entry.getValue()).deepCopy());
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof JsonObject && ((JsonObject) other).members.equals(this.members);
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final void add(String property, JsonElement value) {
        // Storing JsonNull instead of null keeps values added here non-null, so deepCopy can call
        // deepCopy on each of them.
        JsonElement element = value == null ? JsonNull.INSTANCE : value;
        this.members.put(property, element);
    }

    /**
     * Takes the value before the name, unlike the other add methods, and does not turn a null
     * Number into JsonNull the way addBoolean and addProperty do.
     */
    public final void addNumber(Number value, String property) {
        this.add(property, new JsonPrimitive(value));
    }

    public final void addBoolean(String property, Boolean value) {
        this.add(property, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    public final void addProperty(String property, String value) {
        this.add(property, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }
}
