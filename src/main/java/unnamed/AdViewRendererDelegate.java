/*
 * Builder over an ads_mobile_sdk.v01 message that writes ad content and a render mode into the v81
 * held in this.b, calling d$4() before each write.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdViewRendererDelegate extends v01$a {
    public AdViewRendererDelegate(ads_mobile_sdk.v01 message) {
        super(message);
    }

    public final void setAdContent(String content) {
        d$4();
        ((ads_mobile_sdk.v81) this.b).b(content);
    }

    public final void setRenderMode(int mode) {
        int ordinal;
        d$4();
        ads_mobile_sdk.v81 target = (ads_mobile_sdk.v81) this.b;
        target.getClass();
        if (mode == 6) {
            ads_mobile_sdk.dk1.a();
            throw null;
        }
        // Modes 1 to 5 become ordinals 0 to 4 before going to v81.Y; for example, mode 3 stores
        // ordinal 2. Every other mode ends in a throw, mode 6 only after calling dk1.a().
        switch (mode) {
            case 1:
                ordinal = 0;
                break;
            case 2:
                ordinal = 1;
                break;
            case 3:
                ordinal = 2;
                break;
            case 4:
                ordinal = 3;
                break;
            case 5:
                ordinal = 4;
                break;
            case 6:
                ordinal = -1;
                break;
            default:
                throw null;
        }
        ads_mobile_sdk.v81.Y(target, ordinal);
    }
}
