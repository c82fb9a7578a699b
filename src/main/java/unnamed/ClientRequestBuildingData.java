/*
 * Mutable data holder for a client request (URL, POST body, error, cookie flag, request id and
 * parameter strings), with the JSON key for each field given by JsonName. The bit-mask constructor
 * lets a caller null out any subset of its arguments in one call, and the no-argument constructor
 * uses it so that every field starts null. equals, hashCode and toString all cover the same eight
 * fields in declaration order. Two instances are equal exactly when each field pair matches under
 * Preconditions2.areEqual.
 */
package unnamed;

public final class ClientRequestBuildingData {

    @JsonName("signals")
    public Signals signals;

    @JsonName("url")
    public String url;

    @JsonName("post_body")
    public String postBody;

    @JsonName("error")
    public String error;

    @JsonName("cookies_include")
    public Boolean cookiesInclude;

    @JsonName("request_id")
    public String requestId;

    @JsonName("params")
    public String params;

    @JsonName("c_params")
    public String cParams;

    /**
     * Mask 255 has bits 2, 4, 8, 16, 32 and 128 set, so every constructor-settable field comes out
     * null; the null arguments would give the same result anyway.
     */
    public ClientRequestBuildingData() {
        this(null, null, null, null, null, null, 255);
    }

    /**
     * A set bit replaces its argument with null: 2 for url, 4 for postBody, 8 for error, 16 for
     * cookiesInclude, 32 for requestId and 128 for cParams. For example, mask 6 drops url and
     * postBody and keeps the other four arguments, while mask 0 keeps all of them.
     */
    public ClientRequestBuildingData(String url, String postBody, String error, Boolean cookiesInclude, String requestId, String cParams, int mask) {
        url = (mask & 2) != 0 ? null : url;
        postBody = (mask & 4) != 0 ? null : postBody;
        error = (mask & 8) != 0 ? null : error;
        cookiesInclude = (mask & 16) != 0 ? null : cookiesInclude;
        requestId = (mask & 32) != 0 ? null : requestId;
        cParams = (mask & 128) != 0 ? null : cParams;
        // signals and params have no constructor parameters and start null; callers set them
        // through the public fields.
        this.signals = null;
        this.url = url;
        this.postBody = postBody;
        this.error = error;
        this.cookiesInclude = cookiesInclude;
        this.requestId = requestId;
        this.params = null;
        this.cParams = cParams;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClientRequestBuildingData)) return false;
        ClientRequestBuildingData data = (ClientRequestBuildingData) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Preconditions2.areEqual(this.signals, data.signals)) return false;
        if (!Preconditions2.areEqual(this.url, data.url)) return false;
        if (!Preconditions2.areEqual(this.postBody, data.postBody)) return false;
        if (!Preconditions2.areEqual(this.error, data.error)) return false;
        if (!Preconditions2.areEqual(this.cookiesInclude, data.cookiesInclude)) return false;
        if (!Preconditions2.areEqual(this.requestId, data.requestId)) return false;
        if (!Preconditions2.areEqual(this.params, data.params)) return false;
        if (!Preconditions2.areEqual(this.cParams, data.cParams)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        Signals signals = this.signals;
        // Each step adds the next field's hash, or 0 for null, then multiplies by 31; the last
        // field is added without a multiply. With every field null the result is 0. Equal objects
        // give equal hashes because the same eight fields are used here as in equals.
        int hash = (signals == null ? 0 : signals.hashCode()) * 31;
        String url = this.url;
        int hash2 = (hash + (url == null ? 0 : url.hashCode())) * 31;
        String postBody = this.postBody;
        int hash3 = (hash2 + (postBody == null ? 0 : postBody.hashCode())) * 31;
        String error = this.error;
        int hash4 = (hash3 + (error == null ? 0 : error.hashCode())) * 31;
        Boolean cookiesInclude = this.cookiesInclude;
        int hash5 = (hash4 + (cookiesInclude == null ? 0 : cookiesInclude.hashCode())) * 31;
        String requestId = this.requestId;
        int hash6 = (hash5 + (requestId == null ? 0 : requestId.hashCode())) * 31;
        String params = this.params;
        int hash7 = (hash6 + (params == null ? 0 : params.hashCode())) * 31;
        String cParams = this.cParams;
        int hashCode = hash7 + (cParams == null ? 0 : cParams.hashCode());
        return hashCode;
    }

    @Override
    public final String toString() {
        Signals signals = this.signals;
        String url = this.url;
        String postBody = this.postBody;
        String error = this.error;
        Boolean cookiesInclude = this.cookiesInclude;
        String requestId = this.requestId;
        String params = this.params;
        String cParams = this.cParams;
        // Fields appended directly with StringBuilder.append print the text null when unset.
        StringBuilder stringBuilder = new StringBuilder("ClientRequestBuildingData(signals=");
        stringBuilder.append(signals);
        stringBuilder.append(", url=");
        stringBuilder.append(url);
        stringBuilder.append(", postBody=");
        StringFormat.appendAll(stringBuilder, postBody, ", error=", error, ", cookiesInclude=");
        stringBuilder.append(cookiesInclude);
        stringBuilder.append(", requestId=");
        stringBuilder.append(requestId);
        stringBuilder.append(", params=");
        stringBuilder.append(params);
        stringBuilder.append(", cParams=");
        stringBuilder.append(cParams);
        stringBuilder.append(")");
        String result = stringBuilder.toString();
        return result;
    }
}
