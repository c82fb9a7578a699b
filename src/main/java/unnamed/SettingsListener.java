package unnamed;

/** An activity that hosts the settings screens. */
public interface SettingsListener {
}
