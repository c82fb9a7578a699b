/*
 * Holds the parameters of a config loader request as an immutable value, with each field mapped to
 * a JSON key by its @JsonField annotation. Equality, hashing and the string form all cover the
 * same eight fields, so two requests built from equal arguments compare equal and hash alike.
 */
package unnamed;

public final class ConfigLoaderRequest {

    @JsonField("app_id")
    public final String appId;

    @JsonField("ad_unit_id")
    public final String adUnitId;

    @JsonField("is_init")
    public final boolean isInit;

    /**
     * The JSON key is pn, not the field name: serialized output uses these keys, while toString
     * uses field-style labels instead.
     */
    @JsonField("pn")
    public final String packageName;

    /**
     * Boxed so it can be absent; equals compares it through areEqual, and hashCode counts a null
     * value as 0.
     */
    @JsonField("version")
    public final Integer versionCode;

    @JsonField("js")
    public final String afmaVersion;

    @JsonField("experiment_ids")
    public final String experimentIds;

    @JsonField("inspector_enabled")
    public final boolean inspectorEnabled;

    public ConfigLoaderRequest(
            String appId,
            String adUnitId,
            boolean isInit,
            String packageName,
            Integer versionCode,
            String afmaVersion,
            String experimentIds,
            boolean inspectorEnabled) {
        this.appId = appId;
        this.adUnitId = adUnitId;
        this.isInit = isInit;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.afmaVersion = afmaVersion;
        this.experimentIds = experimentIds;
        this.inspectorEnabled = inspectorEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-circuit; after it, instanceof rejects null and other types, and because
        // the class is final no subclass can make equality asymmetric.
        if (this == o) return true;
        if (!(o instanceof ConfigLoaderRequest)) return false;

        ConfigLoaderRequest other = (ConfigLoaderRequest) o;
        if (!Preconditions2.areEqual(this.appId, other.appId)) return false;
        if (!Preconditions2.areEqual(this.adUnitId, other.adUnitId)) return false;
        if (this.isInit != other.isInit) return false;
        if (!Preconditions2.areEqual(this.packageName, other.packageName)) return false;
        if (!Preconditions2.areEqual(this.versionCode, other.versionCode)) return false;
        if (!Preconditions2.areEqual(this.afmaVersion, other.afmaVersion)) return false;
        if (!Preconditions2.areEqual(this.experimentIds, other.experimentIds)) return false;
        return this.inspectorEnabled == other.inspectorEnabled;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, the usual polynomial scheme; appId
        // is dereferenced without a null check, so hashCode needs a non-null appId and throws
        // NullPointerException otherwise.
        int i = this.appId.hashCode() * 31;
        String adUnitId = this.adUnitId;
        // A null adUnitId contributes 0 instead of throwing.
        i = (i + (adUnitId == null ? 0 : adUnitId.hashCode())) * 31;
        i = HashCodes.mix((i + (this.isInit ? 1 : 0)) * 31, this.packageName);
        Integer num = this.versionCode;
        i = HashCodes.mix(HashCodes.mix((i + (num == null ? 0 : num.hashCode())) * 31, this.afmaVersion), this.experimentIds);
        // Booleans contribute 1 or 0, and the last field is added without a final multiply by 31.
        return i + (this.inspectorEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        String str = this.adUnitId;
        boolean z = this.isInit;
        String str2 = this.packageName;
        Integer num = this.versionCode;
        String str3 = this.afmaVersion;
        String str4 = this.experimentIds;
        boolean z2 = this.inspectorEnabled;

        StringBuilder sb = new StringBuilder();
        sb.append("ConfigLoaderRequest(appId=");
        sb.append(this.appId);
        sb.append(", adUnitId=");
        sb.append(str);
        // The label reads isCalledFromInit rather than isInit, so log text matches neither the
        // field name nor the JSON key is_init.
        sb.append(", isCalledFromInit=");
        sb.append(z);
        sb.append(", packageName=");
        sb.append(str2);
        sb.append(", versionCode=");
        sb.append(num);
        sb.append(", afmaVersion=");
        sb.append(str3);
        sb.append(", experimentIds=");
        sb.append(str4);
        sb.append(", inspectorEnabled=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
