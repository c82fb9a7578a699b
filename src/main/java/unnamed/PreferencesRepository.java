/*
 * Every call is forwarded to the ActivatedRepository given at construction: the static key
 * builders go to its companion, and preferences, Gson, and preset checks and updates go to its
 * methods. The only other state is one ServiceHelper made here.
 */
package unnamed;

import android.content.SharedPreferences;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockPreset;

import kotlin.jvm.functions.Function1;

/**
 * What a FlashService keeps in the app's preferences and presets, through the app's
 * ActivatedRepository: its SharedPreferences, its JSON, the preference keys, and the stored
 * favorites (saved presets) and toggle widgets (shared presets).
 */
public final class PreferencesRepository {
    public final ActivatedRepository repository;
    public final ServiceHelper flashItemsHelper;

    public PreferencesRepository(ActivatedRepository repository) {
        // This must be set before the next line, because getSerializer reads this field; in the
        // other order the constructor would fail on a null repository.
        this.repository = repository;
        this.flashItemsHelper = new ServiceHelper(getSerializer());
    }

    public static String serviceKey(FlashService service, String prefix) {
        return ActivatedRepository.Companion.serviceKey(service, prefix);
    }

    public static String shortcutKey(Shortcut shortcut, String suffix) {
        return ActivatedRepository.Companion.shortcutKey(shortcut, suffix);
    }

    public static String presetKey(StockPreset preset, FlashType type, String suffix) {
        return ActivatedRepository.Companion.stockPresetKey(preset, type, suffix);
    }

    public final SharedPreferences getPreferences() {
        return repository.getPrefs();
    }

    /**
     * A new JsonSerializer over the repository's Gson is built on each call, so flashItemsHelper
     * keeps the one it got at construction.
     */
    public final JsonSerializer getSerializer() {
        return new JsonSerializer(repository.getGson());
    }

    public final boolean isSavedPreset(ActivatedItem item) {
        return repository.isSavedPreset(item);
    }

    /**
     * Shared presets go through the repository's saved-shortcut methods, here and in
     * updateSharedPreset.
     */
    public final boolean isSharedPreset(ActivatedItem item) {
        return repository.isSavedShortcut(item);
    }

    public final void updateSavedPreset(long id, FlashType type, Function1 update) {
        repository.updateSavedPreset(id, type, update);
    }

    public final void updateSharedPreset(long id, FlashType type, Function1 update) {
        repository.updateSavedShortcut(id, type, update);
    }
}
