package unnamed;

/** Told when a preset of a flash service changes. */
public interface PresetEventListener {
    void onPresetEvent(FlashService event);
}
