/*
 * A value object for a full-screen content error, holding a nonzero code and a message. Equality
 * and hashing cover both fields, and toString prints the code's name.
 */
package unnamed;

public final class FullScreenContentError extends TextFormatEscaper {
    public final int code;
    public final String message;

    public FullScreenContentError(int i, String str) {
        super();
        // 0 is not a valid error code
        if (i == 0) {
            // throw null raises a NullPointerException, so construction fails before any field is
            // set.
            throw null;
        }
        this.code = i;
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FullScreenContentError)) {
                return false;
            }
            FullScreenContentError fullScreenContentError = (FullScreenContentError) obj;
            if (this.code != fullScreenContentError.code || !this.message.equals(fullScreenContentError.message)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The code passes through EditTextUtils.ordinal, is multiplied by 31, and is then combined
        // with the message.
        return HashUtils.combine(EditTextUtils.ordinal(this.code) * 31, this.message, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FullScreenContentError(code=");
        int i = this.code;
        // Codes 1 to 5 map to names, so 3 prints APP_NOT_FOREGROUND and any other code prints
        // "null".
        return sb.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "H5_SHOW_AD_NOT_LOADED" : "MEDIATION_SHOW_ERROR" : "APP_NOT_FOREGROUND" : "AD_REUSED" : "INTERNAL_ERROR").append(", message=").append(this.message).append(", mediationAdError=null)").toString();
    }
}
