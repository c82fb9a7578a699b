package unnamed;

import com.google.gson.Gson;

/**
 * The app's JSON: writes and reads values with its Gson.
 */
public final class JsonSerializer {
    public final Gson gson;

    public JsonSerializer(Gson gson) {
        this.gson = gson;
    }

    public final String toJson(Object value) {
        return gson.toJson(value);
    }

    public final Object fromJson(String json, TypeReference type) {
        return gson.fromJson(json, type.type);
    }
}
