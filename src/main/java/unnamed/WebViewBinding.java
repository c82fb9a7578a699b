package unnamed;

import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of webview_fragment: the root frame and the swipe-to-refresh layout that holds the WebView. */
public final class WebViewBinding {
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefresh;

    public WebViewBinding(FrameLayout root, SwipeRefreshLayout swipeRefresh, byte tag) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
    }
}
