/*
 * Shows a WebView inside a SwipeRefreshLayout, keeping the WebView in WebViewModel rather than in
 * the inflated layout. onCreate obtains the view model and restores WebView state; onCreateView
 * inflates the layout and builds the binding; onViewCreated attaches the WebView, can tint it with
 * the theme's window background, and installs the refresh listener, WebView client and back
 * callback; onDestroyView detaches it again. Pause, resume and state saving are passed on to the
 * WebView.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewFragment extends ActivityHost {

    public WebViewBinding binding;
    public WebViewModel viewModel;
    public final BackPressCallback backCallback = new BackPressCallback(this, (byte) 5);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider's default key, so other default lookups for this class get this same
        // instance.
        this.viewModel = new ViewModelProvider(this).get(WebViewModel.class);
        // Restoring must come after the view model is set, since getWebView reads it.
        if (savedInstanceState != null) {
            this.getWebView().restoreState(savedInstanceState);
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(com.nordavik.flashlight.R.layout.webview_fragment, container, false);
        int id = com.nordavik.flashlight.R.id.swipeLayout;
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
        // The binding is created only when the swipe layout is found in the inflated view.
        if (swipeLayout != null) {
            FrameLayout root = (FrameLayout) view;
            this.binding = new WebViewBinding(root, swipeLayout, (byte) 14);

            return root;
        } else {
            ErrorLog.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
    }

    /** Asks for the options menu, so that onCreateOptionsMenu(Menu) runs for this fragment. */
    public final void setUpFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Subclasses override this to fill the menu; the MenuInflater overload delegates here.
     */
    public void onCreateOptionsMenu(Menu menu) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        onCreateOptionsMenu(menu);
    }

    public final WebView getWebView() {

        WebView view = viewModel.webView;
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        SwipeRefreshLayout swipeLayout = this.binding.swipeRefresh;
        // Detaches the WebView so the next onViewCreated can add it to a new SwipeRefreshLayout,
        // because a View can have only one parent.
        swipeLayout.removeView(this.getWebView());
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWebView().onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWebView().onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outstate) {

        // The WebView writes its state into the bundle that onCreate later restores from.
        getWebView().saveState(outstate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // Arguments must be set; a missing matchTheme key leaves the WebView's own background.
        if (getArguments().getBoolean("matchTheme", false)) {
            TypedValue typedValue = new TypedValue();
            requireActivity().getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);

            // Only a color resolved from windowBackground is applied; a drawable reference leaves
            // the background untouched.
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                int color = typedValue.data;
                WebView wv = getWebView();
                wv.setBackgroundColor(color);
            }
        }

        SwipeRefreshLayout swipeLayout = binding.swipeRefresh;
        // Index 0 puts the WebView first among the swipe layout's children.
        swipeLayout.addView(getWebView(), 0);
        swipeLayout.setOnRefreshListener(new RefreshListener(this, (byte) 4));

        getWebView().setWebViewClient(new WebViewClientImpl(this, (byte) 0));
        getWebView().getSettings().setJavaScriptEnabled(true);

        getBackDispatcher()
                .addCallback(this.getViewLifecycleOwner(), this.backCallback);
    }
}
