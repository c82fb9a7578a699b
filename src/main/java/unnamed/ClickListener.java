/*
 * Routes a view click to one of three targets chosen by kind. Kind 0 calls a(true) on a q12, kind
 * 1 sets the g flag of an nc3 to true, and any other kind calls a$1(2) on a yz0.
 */
package unnamed;

import android.view.View;

import ads_mobile_sdk.nc3;
import ads_mobile_sdk.q12;
import ads_mobile_sdk.yz0;

public final class ClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    /**
     * The target's type must match kind, otherwise onClick fails with ClassCastException.
     */
    public ClickListener(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((q12) obj).a(true);
                return;
            case 1:
                ((nc3) obj).g.set(true);
                return;
            default:
                ((yz0) obj).a$1(2);
                return;
        }
    }
}
