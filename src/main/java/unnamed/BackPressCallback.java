package unnamed;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.nordavik.flashlight.navigationview.NavigationToolbarFragment;

/**
 * Back-press handling of two screens, picked by tag. 4: the drawer list, enabled while it is in
 * edit mode; back leaves edit mode. 5: a web page; back goes to the previous page while there is
 * one, otherwise the press goes on to the activity.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final byte tag;

    public BackPressCallback(Object owner, byte tag) {
        super(tag == 5);
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void handleOnBackPressed() {
        if (tag == 4) {
            NavigationMainFragment fragment = (NavigationMainFragment) owner;
            NavigationToolbarFragment toolbarFragment = fragment.getToolbarFragment();
            if (toolbarFragment != null) {
                toolbarFragment.exitEditMode();
            }
            fragment.adapter.exitEditMode();
            return;
        }
        WebView webView = ((WebViewFragment) owner).getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setEnabled(false);
            ((WebViewFragment) owner).requireActivity().getOnBackPressedDispatcher().onBackPressed();
            setEnabled(true);
        }
    }
}
