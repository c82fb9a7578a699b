/*
 * Click listener that runs the callback held in the holder's a field; both kind branches do the
 * same thing, so kind does not change what a click does.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final byte kind;
    public final ads_mobile_sdk.qy holder;

    public ClickDispatcher(ads_mobile_sdk.qy clickHolder, byte b) {
        kind = b;
        holder = clickHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                ads_mobile_sdk.im callback = holder.a;
                // With no callback set, the click is ignored.
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 0:
                ads_mobile_sdk.im callback2 = holder.a;
                if (callback2 != null) {
                    callback2.invoke();
                    break;
                }
                break;
        }
    }
}
