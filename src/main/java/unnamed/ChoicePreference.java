package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A short list of recently chosen values, newest first and at most maxSize long, kept as JSON in
 * the app's default SharedPreferences; until something is chosen it holds the given defaults.
 */
public abstract class ChoicePreference extends PreferenceEntry implements LoadableStore {
    public final Class arrayType;
    public final int maxSize;
    public final List defaults;

    public ChoicePreference(int keyId, Class arrayType, int maxSize, List defaults) {
        super(keyId);
        this.arrayType = arrayType;
        this.maxSize = maxSize;
        this.defaults = defaults;
    }

    public final List getValues() {
        String json = getPreferences().getString((String) key, null);
        if (json == null) {
            return defaults != null ? new ArrayList(defaults) : new ArrayList();
        }
        return new ArrayList(Arrays.asList((Object[]) new Gson().fromJson(json, arrayType)));
    }

    /** Puts value first, dropping its earlier place and whatever falls past maxSize. */
    public final void add(Object value) {
        List values = getValues();
        values.remove(value);
        values.add(0, value);
        while (values.size() > maxSize) {
            values.remove(values.size() - 1);
        }
        getPreferences().edit().putString((String) key, new Gson().toJson(values)).apply();
    }

    /** Reads the list once, so the preferences file is loaded before a spinner lists it. */
    @Override
    public final void ensureLoaded() {
        getValues();
    }

    public final void addValue(Object value) {
        add(value);
    }

    public final void setChoice(Object value) {
        add(value);
    }

    public final void addColor(Object value) {
        add(value);
    }
}
