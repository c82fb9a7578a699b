package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Swipe-to-refresh of a web page (tag 4): the page is loaded again. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final byte tag;

    public RefreshListener(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onRefresh() {
        ((WebViewFragment) target).getWebView().reload();
    }
}
