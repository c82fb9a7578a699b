package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Each kind runs one fixed branch, and the target must be the type that branch casts to, or run()
 * throws ClassCastException. Kind 22 stops a web page's refresh spinner once the page loaded.
 */
public final class RunnableTask
implements Runnable {
    public final byte kind;
    public final Object target;

    /**
     * The byte picks the branch in run(), so the object must match what that branch expects.
     */
    public RunnableTask(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22: {
                WebViewBinding webViewBinding = ((WebViewFragment)this.target).binding;
                // throwUninitialized always throws, so the throw null is never reached.
                if (webViewBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)webViewBinding.swipeRefresh;
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }
}
