/*
 * Runs one of several small deferred actions, picked by the kind byte fixed at construction, so
 * one Runnable class can be posted for many callers. Each branch of run casts target to the type
 * its kind expects and uses value as that action's int argument. The actions are: a changed value
 * for a listener, a navigation event recorded inside a traced span, a step number for a
 * self-reposting updater, a value passed to cancel, a list position to smooth-scroll to, and a
 * value for a sink or status listener. Any throwable from a branch leaves run unchanged and
 * unchecked.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.concurrent.CancellationException;

import ads_mobile_sdk.aq1;
import ads_mobile_sdk.b11;
import ads_mobile_sdk.cy3;
import ads_mobile_sdk.d63;
import ads_mobile_sdk.e33;
import ads_mobile_sdk.fy3;
import ads_mobile_sdk.j31;
import ads_mobile_sdk.lc;
import ads_mobile_sdk.mx3;
import ads_mobile_sdk.s21;
import ads_mobile_sdk.td0;
import ads_mobile_sdk.w01;
import ads_mobile_sdk.w11;
import ads_mobile_sdk.xa3;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 5 have their own cases, and any other value falls to
     * the status-listener default.
     */
    public final byte kind;
    /**
     * Cast in run to the type the kind expects. A kind paired with the wrong target fails with
     * ClassCastException only when run executes, not at construction.
     */
    public final Object target;
    /**
     * Int argument for the selected action; its meaning depends on kind.
     */
    public final int value;

    /**
     * The extras bundle is not stored; only the callback and the navigation event reach run, as
     * kind 1.
     */
    public ActionRunnable(CustomTabsNavigationCallback callback, int navigationEvent, Bundle extras) {
        this.kind = (byte) 1;
        this.target = callback;
        this.value = navigationEvent;
    }

    /**
     * General constructor. The caller must pair kind with a target of the matching type.
     */
    public ActionRunnable(Object target, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Kind 4: when run, smooth-scrolls the list to position.
     */
    public ActionRunnable(int position, ListRecyclerView recyclerView) {
        this.kind = (byte) 4;
        this.value = position;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    WebViewBinding webViewBinding = (WebViewBinding) this.target;
                    int newValue = this.value;
                    AdsInternalUtils listener = (AdsInternalUtils) webViewBinding.callback;
                    // With no callback attached, the value change is dropped silently.
                    if (listener != null) {
                        listener.onValueChanged(newValue);
                        return;
                    }
                    return;
                }
                case 1: {
                    td0 adSession = ((CustomTabsNavigationCallback) this.target).owner;
                    int navigationEvent = this.value;
                    // Tracing setup: the span is named for custom tab navigation events and gets
                    // fresh option objects on every run.
                    xa3 tracer = adSession.a.c;
                    s21 spanName = s21.CUI_NAME_CUSTOM_TABS_NAVIGATION_EVENT;
                    fy3 options = new fy3(new e33(), new aq1(), new d63(), new lc());
                    DefaultTraceArgs args = DefaultTraceArgs.INSTANCE;
                    // When cy3.b().a is null, the span is opened through the tracer of the owning
                    // session; otherwise it is opened through cy3 directly with the same name and
                    // arguments.
                    if (cy3.b().a == null) {
                        mx3 span = xa3.a(tracer, spanName, args, options);
                        try {
                            // The traced work stores the navigation event in the field reached
                            // through cy3.a().e().
                            cy3.a().e().A = navigationEvent;
                        } catch (Throwable e) {
                            try {
                                span.b(e);
                                if (e instanceof UnwrappedException) {
                                    throw e;
                                }
                                if (!(e instanceof ConvertibleException) && !(e instanceof CancellationException)) {
                                    span.a(e);
                                }
                                if (e instanceof ConvertibleException) {
                                    throw new j31((ConvertibleException) e);
                                }
                                if (e instanceof CancellationException) {
                                    throw new w01((CancellationException) e);
                                }
                                if (e instanceof w11) {
                                    throw e;
                                }
                                throw new b11(e);
                            } catch (Throwable e1) {
                                try {
                                    throw e1;
                                } finally {
                                    Closeables.closeFinally(span, e1);
                                }
                            }
                        }
                        // Success path: the span is closed normally only when the body did not
                        // throw.
                        span.close();
                    } else {
                        // Same body and error handling as the branch above; only the way the span
                        // is opened differs.
                        mx3 span = cy3.a(spanName, args, true);
                        try {
                            cy3.a().e().A = navigationEvent;
                        } catch (Throwable e) {
                            try {
                                span.b(e);
                                if (e instanceof UnwrappedException) {
                                    throw e;
                                }
                                if (!(e instanceof ConvertibleException) && !(e instanceof CancellationException)) {
                                    span.a(e);
                                }
                                if (e instanceof ConvertibleException) {
                                    throw new j31((ConvertibleException) e);
                                }
                                if (e instanceof CancellationException) {
                                    throw new w01((CancellationException) e);
                                }
                                if (e instanceof w11) {
                                    throw e;
                                }
                                throw new b11(e);
                            } catch (Throwable e1) {
                                try {
                                    throw e1;
                                } finally {
                                    Closeables.closeFinally(span, e1);
                                }
                            }
                        }
                        span.close();
                    }
                    return;
                }
                case 2: {
                    PeriodicUpdater updater = (PeriodicUpdater) this.target;
                    // runStep decides whether another step is wanted. value is the same on every
                    // repeat, because this same runnable reposts itself.
                    boolean repeat = updater.runStep(this.value);
                    Handler handler = updater.handler;
                    if (repeat) {
                        // Reposts this runnable after 100 ms, so the loop continues until runStep
                        // returns false.
                        handler.postDelayed(this, 100L);
                    } else {
                        // A null token removes every pending callback and message on the updater's
                        // handler, not just this runnable.
                        handler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                // Passes value to cancel on the service's e field.
                case 3:
                    ((SystemForegroundService) this.target).e.cancel(this.value);
                    return;
                case 4: {
                    RecyclerView recyclerView = (ListRecyclerView) this.target;
                    int position = this.value;
                    // The scroll happens only while the view's x flag is false; otherwise the
                    // request is dropped without logging.
                    if (!recyclerView.x) {
                        ScrollLayoutManager layoutManager = recyclerView.n;
                        // A missing layout manager logs an error instead of throwing, so the
                        // posted runnable does not crash.
                        if (layoutManager == null) {
                            Log.e("RecyclerView",
                                    "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        } else {
                            layoutManager.smoothScrollTo(recyclerView, position);
                        }
                    }
                    return;
                }
                case 5:
                    ((ValueSink) this.target).accept(this.value);
                    return;
                // Any kind not handled above lands here, and it must carry a StatusListener
                // target.
                default:
                    ((StatusListener) this.target).onStatus(this.value);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so checked exceptions from the branches
            // escape run, which cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted. The RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
