/*
 * Immutable value bundling app, OS and device data, where equals, hashCode and toString each cover
 * all three fields, so equal instances hash alike.
 */
package unnamed;

public final class StaticSessionData {
    public final AppData appData;
    public final OsData osData;
    public final DeviceData deviceData;

    public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof StaticSessionData) {
                StaticSessionData other = (StaticSessionData) o;
                // Fields are compared with their own equals, so a null field throws
                // NullPointerException here instead of returning false.
                if (appData.equals(other.appData) && osData.equals(other.osData) && deviceData.equals(other.deviceData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003, so this folds h = h * 1000003 ^ fieldHash over the three fields,
        // starting from h = 1.
        return ((appData.hashCode() ^ 0xf4243) * 1000003 ^ osData.hashCode()) * 1000003 ^ deviceData.hashCode();
    }

    @Override
    public final String toString() {
        return "StaticSessionData{appData=" + appData + ", osData=" + osData + ", deviceData=" + deviceData + "}";
    }
}
