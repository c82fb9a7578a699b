package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Shows the HTML page passed in the "data" argument, e.g. the privacy policy. The page is loaded
 * on first creation only; afterwards the WebView keeps it.
 */
public class HtmlPageFragment extends WebViewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getWebView().loadDataWithBaseURL(null, requireArguments().getString("data", ""), "text/html", "utf-8", null);
        }
    }
}
