/*
 * Static one-line wrappers over platform builder methods. BidirectionalStream.Builder gets traffic
 * stats tag and uid, priority, method, headers and header flushing. UrlRequest.Builder gets uid,
 * network binding, method, headers and the upload body. The remaining wrappers turn on identity
 * sharing in BroadcastOptions and send a broadcast with an options bundle. Each one passes its
 * arguments straight through and adds no checks.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.http.BidirectionalStream;
import android.net.http.UrlRequest;
import android.os.Bundle;

import java.util.concurrent.Executor;

public abstract class NetworkRequestHelpers {

    /**
     * Tags this stream's socket traffic for TrafficStats accounting.
     */
    public static void setBidiTrafficTag(
            BidirectionalStream.Builder builder,
            int trafficStatsTag
    ) {
        builder.setTrafficStatsTag(trafficStatsTag);
    }

    /**
     * Charges this stream's traffic to the given app uid.
     */
    public static void setBidiTrafficUid(
            BidirectionalStream.Builder builder,
            int trafficStatsUid
    ) {
        builder.setTrafficStatsUid(trafficStatsUid);
    }

    /**
     * Returns the options object that the platform setter returns, so calls can be chained.
     */
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // A null receiver permission means receivers need no permission to get the broadcast.
        context.sendBroadcast(intent, null, options);
    }
    public static void setBidiPriority(BidirectionalStream.Builder builder, int priority) {
        builder.setPriority(priority);
    }

    public static void setBidiHttpMethod(BidirectionalStream.Builder builder, String httpMethod) {
        builder.setHttpMethod(httpMethod);
    }

    public static void addBidiHeader(
            BidirectionalStream.Builder builder,
            String header,
            String value
    ) {
        builder.addHeader(header, value);
    }

    /**
     * When enabled, request headers wait for the first flush instead of going out when the stream
     * starts.
     */
    public static void setBidiDelayHeadersUntilFlush(
            BidirectionalStream.Builder builder,
            boolean enable
    ) {
        builder.setDelayRequestHeadersUntilFirstFlushEnabled(enable);
    }

    public static void setUrlTrafficUid(UrlRequest.Builder builder, int trafficStatsUid) {
        builder.setTrafficStatsUid(trafficStatsUid);
    }

    /**
     * The request is sent over the given network instead of the default one.
     */
    public static void bindUrlRequestToNetwork(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }

    public static void setUrlHttpMethod(UrlRequest.Builder builder, String httpMethod) {
        builder.setHttpMethod(httpMethod);
    }

    public static void addUrlHeader(UrlRequest.Builder builder, String header, String value) {
        builder.addHeader(header, value);
    }

    /**
     * The provider's callbacks run on the given executor.
     */
    public static void setUrlUploadDataProvider(
            UrlRequest.Builder builder,
            UploadDataProviderAdapter uploadDataProviderAdapter,
            Executor executor
    ) {
        builder.setUploadDataProvider(uploadDataProviderAdapter, executor);
    }
}
