/*
 * Provides a shared singleton SettingsOptions whose equals and hashCode read no fields of the
 * instance.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultSettings implements SettingsOptions {
    public static final DefaultSettings INSTANCE = new DefaultSettings();

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits first; a non-DefaultSettings argument, including null, fails the
        // instanceof test and gives false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSettings)) {
            return false;
        }
        // Every argument of each equalsNullable call is null, so the result is the same for every
        // DefaultSettings instance compared.
        return AdsInternalUtils.equalsNullable(null, null) && AdsInternalUtils.equalsNullable(null, null) && AdsInternalUtils.equalsNullable(null, null) && AdsInternalUtils.equalsNullable(null, null) && AdsInternalUtils.equalsNullable(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array of constants, so every instance returns the same hash code.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
