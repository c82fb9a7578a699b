/*
 * Adapts a org.chromium.net UploadDataProvider to the android.net.http UploadDataProvider API by
 * forwarding each call to the delegate. read and rewind wrap the platform sink in a new
 * UploadDataSinkAdapter on every call, so the delegate reports back through the sink type it
 * expects.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * {@link UploadDataProvider} that wraps an {@link org.chromium.net.UploadDataProvider}.
 */
public final class UploadDataProviderAdapter extends UploadDataProvider {
    public final org.chromium.net.UploadDataProvider mDelegate;

    public UploadDataProviderAdapter(org.chromium.net.UploadDataProvider delegate) {
        // A null delegate fails here with a NullPointerException, not later on first use.
        mDelegate = Objects.requireNonNull(delegate, "Invalid UploadDataProvider.");
    }

    @Override
    public void close() throws IOException {
        mDelegate.close();
    }

    @Override
    public long getLength() throws IOException {
        return mDelegate.getLength();
    }

    @Override
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        final UploadDataSinkAdapter dataSinkAdapter = new UploadDataSinkAdapter(uploadDataSink);
        mDelegate.read(dataSinkAdapter, byteBuffer);
    }

    @Override
    public void rewind(UploadDataSink uploadDataSink) throws IOException {
        final UploadDataSinkAdapter dataSinkAdapter = new UploadDataSinkAdapter(uploadDataSink);
        mDelegate.rewind(dataSinkAdapter);
    }
}
