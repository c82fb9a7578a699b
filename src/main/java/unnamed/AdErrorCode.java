/*
 * Lists ad error kinds, each with a fixed byte code; the codes skip some values, so NOT_FOUND has
 * ordinal 6 but code 7.
 */
package unnamed;

public enum AdErrorCode {
    INTERNAL_ERROR((byte) 0),
    INVALID_REQUEST((byte) 1),
    NETWORK_ERROR((byte) 2),
    NO_FILL((byte) 3),
    TIMEOUT((byte) 4),
    CANCELLED((byte) 5),
    NOT_FOUND((byte) 7),
    APP_ID_MISSING((byte) 8),
    REQUEST_ID_MISMATCH((byte) 10),
    INVALID_AD_RESPONSE((byte) 11),
    AD_RESPONSE_ALREADY_USED((byte) 12);
    
    public final byte code;

    AdErrorCode(byte b) {
        this.code = b;
    }
}
