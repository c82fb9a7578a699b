/*
 * Builder setter that maps type codes 1 to 5 onto stored values 0 to 4 and writes the value
 * through zm2.b0. It then ORs 4 into the bits read by zm2.Y, keeping the other bits; e.g.
 * setType(3) stores 2.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class TypeSetter extends v01$a {
    public final void setType(int i) {
        d$4();
        ads_mobile_sdk.zm2 message = (ads_mobile_sdk.zm2) this.b;
        // Code 6 exits here through dk1.a() and throw null, and codes outside 1 to 6 reach the
        // default and throw NullPointerException.
        if (i == 6) {
            ads_mobile_sdk.dk1.a();
            throw null;
        }
        int value;
        switch (i) {
            case 1:
                value = 0;
                break;
            case 2:
                value = 1;
                break;
            case 3:
                value = 2;
                break;
            case 4:
                value = 3;
                break;
            case 5:
                value = 4;
                break;
            case 6:
                value = -1;
                break;
            default:
                throw null;
        }
        ads_mobile_sdk.zm2.b0(message, value);
        ads_mobile_sdk.zm2.Z(message, ads_mobile_sdk.zm2.Y(message) | 4);
    }

    public TypeSetter(ads_mobile_sdk.v01 v) {
        super(v);
    }
}
