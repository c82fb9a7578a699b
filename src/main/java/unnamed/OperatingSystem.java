/*
 * An immutable record of a platform number, a version string, a build version string and a
 * jailbroken flag, with equals, hashCode and toString all built from those four fields.
 */
package unnamed;

public final class OperatingSystem extends c60 {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OperatingSystem(final String v, final int platform, final String buildVer, final boolean jb) {
        super();
        this.platform = platform;
        this.version = v;
        this.buildVersion = buildVer;
        this.jailbroken = jb;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof c60) {
            final c60 n = ((c60) o);
            return this.platform == ((OperatingSystem) n).platform && this.version.equals(((OperatingSystem) n).version) && this.buildVersion.equals(((OperatingSystem) n).buildVersion) && this.jailbroken == ((OperatingSystem) n).jailbroken;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        final int n = this.platform;
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash; the
        // flag maps to 1231 or 1237 like Boolean.hashCode. For platform 2 the first term is
        // 1000003 ^ 2 = 1000001.
        return ((((1000003 ^ n) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003 ^ (this.jailbroken ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }
}
