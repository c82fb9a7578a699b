/*
 * Subtype of PreferenceCallback that declares no members of its own.
 */
package unnamed;

public interface SettingsCallback extends PreferenceCallback {
}
