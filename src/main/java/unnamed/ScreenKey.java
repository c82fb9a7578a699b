/*
 * A key made of name, version, label and source, where only label can change after construction;
 * equals and hashCode both use all four fields with null-safe comparison.
 */
package unnamed;

import java.util.Objects;

public final class ScreenKey {
    public final String name;
    public final int version;
    public String label;
    public final String source;

    /**
     * Leaves label null; the other constructor takes version first and sets label.
     */
    public ScreenKey(final String name, final int version, final String source) {
        this.name = name;
        this.version = version;
        this.label = null;
        this.source = source;
    }

    @Override
    public final boolean equals(final Object n) {
        if (!(n instanceof ScreenKey)) {
            return false;
        }
        final ScreenKey key = ((ScreenKey) n);
        return
            this.version == key.version && Objects.equals(this.name, key.name) &&
                Objects.equals(this.label, key.label) &&
                Objects.equals(this.source, key.source);
    }

    @Override
    public final int hashCode() {
        // Because label is mutable and hashed, changing it after the key is stored in a hashed
        // collection makes that entry unreachable by lookup.
        return Objects.hash(this.name, this.version, this.label, this.source);
    }

    public ScreenKey(final int version, final String name, final String label, final String source) {
        this.name = name;
        this.version = version;
        this.label = label;
        this.source = source;
    }
}
