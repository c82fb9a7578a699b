/*
 * Dialog button listener whose kind picks one of three actions on the shared ll0 target. Kind 0
 * and every value other than 1 and 2 set target.k to false. Kind 1 hands a view intent for ll0.q
 * to target.g.a. Kind 2 passes target.b and a new cl0 built from the target to sy3.a.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ads_mobile_sdk.ll0 target;

    public DialogClickHandler(ads_mobile_sdk.ll0 target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        ads_mobile_sdk.ll0 target = this.target;
        switch (kind) {
            case 0:
                target.getClass();
                target.k.set(false);
                break;
            case 1:
                // Opens the URI as a Custom Tab view intent for the stored package
                ads_mobile_sdk.p31 starter = target.g;
                Uri uri = ads_mobile_sdk.ll0.q;
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Bundle bundle = new Bundle();
                // The session extra is stored as a null binder, so the intent carries the key
                // without a session.
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                String packageName = target.p;
                // target.p must be set before a kind-1 click, otherwise the handler throws before
                // any intent is handed over.
                if (packageName == null) {
                    Preconditions2.throwUninitialized("packageName");
                    throw null;
                }
                bundle.putString("com.android.browser.application_id", packageName);
                intent.putExtras(bundle);
                starter.a(intent);
                break;
            case 2:
                target.getClass();
                ads_mobile_sdk.sy3.a(target.b, null, new ads_mobile_sdk.cl0(target, null, (byte) 8), 3);
                break;
            default:
                target.getClass();
                target.k.set(false);
                break;
        }
    }
}
