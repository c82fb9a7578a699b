package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page's client (tag 0): once a page has loaded, the refresh spinner stops. */
public final class WebViewClientImpl extends WebViewClient {
    public final WebViewFragment fragment;
    public final byte tag;

    public WebViewClientImpl(WebViewFragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebViewBinding binding = fragment.binding;
        if (binding != null) {
            binding.root.post(new RunnableTask(fragment, (byte) 22));
        }
    }
}
