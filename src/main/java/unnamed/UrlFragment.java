/*
 * Shows one web page in a WebViewFragment. onCreate must run first: it stores the "Url" argument,
 * or "missing url" when there is no such string, and calls setUpFragment. onViewCreated then loads
 * that URL into the WebView. The options menu is cleared, so the fragment adds no items.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

public final class UrlFragment extends WebViewFragment {
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String urlKey = requireArguments().getString("Url", "missing url");
        this.url = urlKey;
        setUpFragment();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // only load on first creation; a restored state keeps the page
        if (savedInstanceState == null) {
            WebView webView = getWebView();
            String str = this.url;
            if (str == null) {
                Preconditions2.throwUninitializedProperty("url");
                throw null;
            }
            webView.loadUrl(str);
        }
    }
}
