/*
 * An immutable token response holding the token, its expiration timestamp and a numeric response
 * code. toString spells code 2 as BAD_CONFIG and code 3 as AUTH_ERROR. equals compares all three
 * fields, and hashCode mixes them with the multiplier 1000003 so that equal results hash alike.
 */
package unnamed;

public final class TokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final int responseCode;

    public TokenResult(int responseCode, long expirationTimestamp, String token) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TokenResult{token=");
        builder.append(this.token);
        builder.append(", tokenExpirationTimestamp=");
        builder.append(this.expirationTimestamp);
        builder.append(", responseCode=");
        int code = this.responseCode;
        // Code 1 prints as an empty string, and any code outside 1 to 3, 0 included, prints as
        // null; for example, code 3 gives AUTH_ERROR.
        builder.append(code != 1 ? code != 2 ? code != 3 ? "null" : "AUTH_ERROR" : "BAD_CONFIG" : "");
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof TokenResult) {
                TokenResult that = (TokenResult) other;
                if ((this.token != null ? this.token.equals(that.token) : that.token == null) && this.expirationTimestamp == that.expirationTimestamp) {
                    // Code 0 equals only code 0; any other pair of codes goes through
                    // EditTextUtils.equalCodes.
                    if (this.responseCode == 0 ? that.responseCode == 0 : EditTextUtils.equalCodes(this.responseCode, that.responseCode)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field's hash and multiplies by 1000003. The long is folded to
        // an int by XORing its high and low halves, and a code of 0 contributes 0.
        return (((this.token != null ? this.token.hashCode() : 0) ^ 1000003) * 1000003 ^ (int) (this.expirationTimestamp >>> 32 ^ this.expirationTimestamp)) * 1000003 ^ (this.responseCode != 0 ? EditTextUtils.hashCodeOf(this.responseCode) : 0);
    }
}
