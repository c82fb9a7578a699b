package unnamed;

import android.app.Application;
import android.webkit.WebView;

import androidx.lifecycle.AndroidViewModel;

/** Keeps a web page's WebView across view recreation; it is destroyed with the model. */
public final class WebViewModel extends AndroidViewModel {
    public final WebView webView;

    public WebViewModel(Application application) {
        super(application);
        webView = new WebView(application);
    }

    @Override
    protected final void onCleared() {
        webView.destroy();
    }
}
