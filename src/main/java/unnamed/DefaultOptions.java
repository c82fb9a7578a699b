/*
 * Holds one shared boolean setting built by SettingFactory, with false as its default.
 */
package unnamed;

public final class DefaultOptions {
   public static final BooleanSetting defaultOption = SettingFactory.INSTANCE.booleanSetting("", false);
}
