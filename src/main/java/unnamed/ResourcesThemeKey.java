/*
 * Equality key combining a Resources object with an optional theme, suitable as a hash map key.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Key made of a {@link Resources} object and an optional theme.
 */
public final class ResourcesThemeKey {
    public final Resources resources;

    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so no subclass instance ever equals this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ResourcesThemeKey other = (ResourcesThemeKey) obj;
        // resources must be non-null, since equals is called on it; theme may be null, and two
        // null themes count as equal.
        return this.resources.equals(other.resources) && Objects.equals(theme, other.theme);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys hash alike.
        return Objects.hash(resources, theme);
    }
}
