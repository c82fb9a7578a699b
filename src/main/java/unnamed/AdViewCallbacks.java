/*
 * Declares the view operations an ad component supplies: creating a view from a request, binding
 * views to data or an overlay, and fetching asset and media views.
 */
package unnamed;

import android.view.View;

import ads_mobile_sdk.b01;
import ads_mobile_sdk.q64;
import ads_mobile_sdk.ty0;

public interface AdViewCallbacks extends AdComponent {
    Object createView(q64 request);

    Object bindView(View view, ty0 data, ViewBinder binder);

    Object bindOverlay(View view, OverlayOptions options);

    Object getAssetView(q64 request);

    Object getMediaView(b01 content);
}
