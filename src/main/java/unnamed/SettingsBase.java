package unnamed;

/**
 * Builder passed to SettingsEditor.addEntry. Its build() result is cast to CellEntry.
 */
public final class SettingsBase extends BaseEditor {
   public SettingsBase(final EditorHost2 host) {super(host);}
}
