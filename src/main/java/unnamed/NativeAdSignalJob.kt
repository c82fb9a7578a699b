/*
 * Sends native ad impression and media-view-ready signals, and emits counted values to a
 * collector. Both public senders call sendNativeAdSignal and differ only in the s21 signal and
 * endpoint they pass. sendNativeAdSignal builds the request from yv0 and v52 fields, posts it
 * through yv.q inside mx, and maps any failure to an SDK exception.
 */
package unnamed

import ads_mobile_sdk.`as`
import ads_mobile_sdk.b11
import ads_mobile_sdk.cy3
import ads_mobile_sdk.i11
import ads_mobile_sdk.j31
import ads_mobile_sdk.s21
import ads_mobile_sdk.sy3
import ads_mobile_sdk.v52
import ads_mobile_sdk.w01
import ads_mobile_sdk.w11
import ads_mobile_sdk.xa3
import ads_mobile_sdk.yv0
import java.util.concurrent.CancellationException

suspend fun emitWithCount(
    collector: dn0,
    countRef: rf2,
    source: qa0,
    value: Any?,
    notify: Boolean,
) {
    // The count is read and stored before emitting, so countRef.a already holds this value's count
    // while the collector runs.
    countRef.a = (source.c().b() as Number).toInt()
    collector.b(value)
    if (notify) {
        // A null value hashes as 0, so with a count of 3 the notification is f90(null, 0, 3).
        source.h.w(f90(value, value?.hashCode() ?: 0, countRef.a))
    }
}

suspend fun sendImpressionSignal(
    yv: yv0,
    v: v52,
    viewSignals: String,
    policyValidatorEnabled: Boolean,
) {
    sendNativeAdSignal(
        yv = yv,
        v = v,
        viewSignals = viewSignals,
        policyValidatorEnabled = policyValidatorEnabled,
        signal = s21.CUI_NAME_NATIVE_AD_HANDLE_IMPRESSION,
        endpoint = "google.afma.nativeAds.handleImpression",
    )
}

suspend fun sendMediaViewReadySignal(
    yv: yv0,
    v: v52,
    viewSignals: String,
    policyValidatorEnabled: Boolean,
) {
    sendNativeAdSignal(
        yv = yv,
        v = v,
        viewSignals = viewSignals,
        policyValidatorEnabled = policyValidatorEnabled,
        signal = s21.CUI_NAME_NATIVE_AD_HANDLE_MEDIA_VIEW_READY,
        endpoint = "google.afma.nativeAds.handleNativeAdSignalsLogging",
    )
}

private suspend fun sendNativeAdSignal(
    yv: yv0,
    v: v52,
    viewSignals: String,
    policyValidatorEnabled: Boolean,
    signal: s21,
    endpoint: String,
) {
    val requestBuilder = rl1()
    requestBuilder.v("ad", yv.g)
    requestBuilder.v("asset_view_signal", v.a)
    requestBuilder.v("ad_view_signal", v.b)
    requestBuilder.v("scroll_view_signal", v.c)
    requestBuilder.v("lock_screen_signal", v.d)
    requestBuilder.v("screen", v.e)
    requestBuilder.y("view_signals", viewSignals)
    requestBuilder.x("policy_validator_enabled", policyValidatorEnabled)
    // placement_id is added only when this flag, which defaults to true, is on and the stored id
    // is positive, so an id of 0 is left out.
    if (yv.y.a("gads:enable_placement_id:enabled", true, `as`.`a$17`) as Boolean &&
        yv.C.a.get() > 0L
    ) {
        requestBuilder.w(yv.C.a.get(), "placement_id")
    }
    val n = yv.n
    val o = yv.o
    // The cy3 path is taken whenever cy3.b().a is non-null; otherwise xa3.a is used and also gets
    // yv.n and yv.o.
    val mx = if (cy3.b().a != null) cy3.a(signal, gj0.a, true) else xa3.a(n, signal, gj0.a, o)
    mx.use {
        try {
            val jh = yv.q.a(endpoint, requestBuilder.toString())
            if (jh is i11) sy3.a(jh, false)
        } catch (e: Throwable) {
            // Record the failure, then rethrow it as one of the SDK's exception types.
            mx.b(e)
            // un3 is rethrown before mx.a is reached, so it is passed only to mx.b.
            if (e is un3) throw e
            // y43 and CancellationException also skip mx.a; below they are wrapped as j31 and w01,
            // w11 passes through unchanged, and anything else becomes b11.
            if (e !is y43 && e !is CancellationException) mx.a(e)
            if (e is y43) throw j31(e)
            if (e is CancellationException) throw w01(e)
            if (e is w11) throw e
            throw b11(e)
        }
    }
}
