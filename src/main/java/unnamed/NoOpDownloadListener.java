package unnamed;

import android.webkit.DownloadListener;

/**
 * DownloadListener implementation that takes no action on callback invocation.
 */
public final class NoOpDownloadListener implements DownloadListener {
    /**
     * Download requests reaching this listener are dropped without any response.
     */
    @Override
    public final void onDownloadStart(
        String url,
        String userAgent,
        String contentDisposition,
        String mimetype,
        long contentLength) {}
}
