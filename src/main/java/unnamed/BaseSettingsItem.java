/*
 * Abstract CornerTreatment subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseSettingsItem extends CornerTreatment {}
