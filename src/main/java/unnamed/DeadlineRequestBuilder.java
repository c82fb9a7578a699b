/*
 * Builder subclass whose single setter records a deadline in milliseconds on the uq0 message it
 * casts from the inherited field b.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class DeadlineRequestBuilder extends v01$a {

    public DeadlineRequestBuilder(ads_mobile_sdk.v01 command) {
        super(command);
    }

    public final void setDeadlineMillis(long millis) {
        d$4();
        ads_mobile_sdk.uq0 deadlineRequest = (ads_mobile_sdk.uq0) this.b;
        // Marks the field as present before storing its value.
        ads_mobile_sdk.uq0.Z(deadlineRequest, ads_mobile_sdk.uq0.Y(deadlineRequest) | 2);
        // millis is stored unchanged with no range check, so zero and negative values pass
        // through.
        ads_mobile_sdk.uq0.a0(deadlineRequest, millis);
    }
}
