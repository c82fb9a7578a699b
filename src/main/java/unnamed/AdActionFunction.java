/*
 * Wraps a captured context, string, anchor view and activity as an AsyncFunction. apply ignores
 * its input and hands those four values to the AdProvider2 returned by maybeWindowProto.b.f.get().
 * A captured byte flag chooses between the provider's showAdAsync and showAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class AdActionFunction implements AsyncFunction {
    public final View anchorView;
    /**
     * Any nonzero value routes apply to showAdAsync; zero routes it to showAd.
     */
    public final byte initializedWebViewContext;
    public final Activity instrumentations;
    public final Context jsConstructor;
    public final String jsTimeoutSeconds;
    public final ads_mobile_sdk.ua maybeWindowProto;

    public AdActionFunction(ads_mobile_sdk.ua maybeWindowProto, Context jsConstructor, String jsTimeoutSeconds, View anchorView, Activity instrumentations, byte initializedWebViewContext) {
        this.initializedWebViewContext = initializedWebViewContext;
        this.maybeWindowProto = maybeWindowProto;
        this.jsConstructor = jsConstructor;
        this.jsTimeoutSeconds = jsTimeoutSeconds;
        this.anchorView = anchorView;
        this.instrumentations = instrumentations;
    }

    @Override
    public final AsyncResult apply(Object input) {
        // The input argument is never read, so the result depends only on the captured fields. The
        // provider is fetched through get() on each call rather than stored.
        int mode = this.initializedWebViewContext;
        Activity activity = this.instrumentations;
        return mode != 0 ? ((AdProvider2) this.maybeWindowProto.b.f.get()).showAdAsync(this.jsConstructor, this.jsTimeoutSeconds, this.anchorView, activity) : ((AdProvider2) this.maybeWindowProto.b.f.get()).showAd(this.jsConstructor, this.jsTimeoutSeconds, this.anchorView, activity);
    }
}
