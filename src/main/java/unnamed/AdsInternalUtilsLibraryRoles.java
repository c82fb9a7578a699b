/*
 * Collects unrelated static helpers plus a small abstract view-host base. createChannel picks a
 * queue or overflow channel from a capacity and an overflow policy. loadNativeAdSignals builds
 * native-ad signals inside a trace and translates failures. Two binary searches work over sorted
 * int and long arrays. The transaction helpers either run a block in the current transaction or
 * hand it to the database's transaction executor. The rest pack and read bundle values and map
 * platform HTTP exceptions to Cronet exceptions. The static helpers share no state; the instance
 * members are hooks a subclass fills in.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Typeface;
import android.net.http.CallbackException;
import android.net.http.HttpException;
import android.net.http.NetworkException;
import android.net.http.QuicException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.persistence.room.AppDatabase;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;

/**
 * Library pieces that R8 had merged into AdsInternalUtils, split off by use: kotlinx-coroutines
 * channel factories, Room transaction helpers, the ads SDK's native-ad signals, a view-host base
 * and bundle and Cronet helpers. Nothing in the app calls them.
 */
public abstract class AdsInternalUtilsLibraryRoles {
    /**
     * Shared zero-length arrays, so callers can return an empty array without allocating a new
     * one.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final AppUtils DEFAULT_SERIALIZER = new AppUtils((byte) 9);
    public static final CodecFactory DEFAULT_CODEC = new CodecFactory((byte) 21);
    public static final ParserFactory DEFAULT_PARSER = new ParserFactory((byte) 23);


    /**
     * Arguments are capacity, overflow policy, undelivered-element callback and a bitmask of
     * defaulted arguments; -2 takes the default capacity, -1 is the conflated case, 0 a zero-slot
     * channel and Integer.MAX_VALUE an unbounded one. For example, offset 3 with any arguments
     * gives capacity 0 and SUSPEND, so the result is QueueChannel(0, callback).
     */
    public static QueueChannel createChannel(int capacity, OverflowMode onBufferOverflow,
            ElementCallback onUndeliveredElement, int offset) {
        OverflowMode bufferOverflow;
        // Each set bit of offset swaps one argument for its default: bit 1 the capacity, bit 2 the
        // overflow policy, bit 4 the callback.
        if ((offset & 1) != 0)
            capacity = 0;
        if ((offset & 2) != 0)
            onBufferOverflow = OverflowMode.SUSPEND;
        if ((offset & 4) != 0)
            onUndeliveredElement = null;

        if (capacity != -2) {
            if (capacity != -1) {
                // A zero-capacity channel that must drop instead of suspend still needs one slot
                // to drop from, hence OverflowChannel with capacity 1.
                if ((capacity == 0)) {
                    if (onBufferOverflow == OverflowMode.SUSPEND) {
                        return new QueueChannel(0, onUndeliveredElement);
                    } else {
                        return new OverflowChannel(1, onBufferOverflow, onUndeliveredElement);
                    }
                } else if (capacity != Integer.MAX_VALUE) {
                    if (onBufferOverflow == OverflowMode.SUSPEND) {
                        return new QueueChannel(capacity, onUndeliveredElement);
                    } else {
                        return new OverflowChannel(capacity, onBufferOverflow, onUndeliveredElement);
                    }
                } else {
                    // An unbounded queue never fills, so the overflow policy is not consulted
                    // here.
                    return new QueueChannel(Integer.MAX_VALUE, onUndeliveredElement);
                }
            } else {
                // Conflated means one slot keeping the newest element, so SUSPEND is turned into
                // DROP_OLDEST; any other policy is rejected with the message below.
                if (onBufferOverflow == OverflowMode.SUSPEND) {
                    bufferOverflow = OverflowMode.DROP_OLDEST;
                    return new OverflowChannel(1, bufferOverflow, onUndeliveredElement);
                }
                Errors.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            }
        } else {
            // With SUSPEND the default capacity is used, while a dropping policy falls back to a
            // single-slot overflow channel.
            if (onBufferOverflow == OverflowMode.SUSPEND) {
                capacity = ChannelDefaults.defaultCapacity;
                return new QueueChannel(capacity, onUndeliveredElement);
            } else {
                return new OverflowChannel(1, onBufferOverflow, onUndeliveredElement);
            }
        }
    }

    public static IgnoreErrorHandler createEmptyBuffer() {
        return new IgnoreErrorHandler(null);
    }

    /**
     * Each call builds a fresh builder from four new components; nothing is shared between calls.
     */
    public static ads_mobile_sdk.fy3 createAdRequestBuilder() {
        return new ads_mobile_sdk.fy3(new ads_mobile_sdk.e33(), new ads_mobile_sdk.aq1(),
                new ads_mobile_sdk.d63(), new ads_mobile_sdk.lc());
    }

    /**
     * Opens a trace one of two ways, depending on whether cy3.b().a is null, then builds the v52
     * from five reads of z52Var over the frame layout, scale type and map. On success the trace is
     * closed and the signals returned. Any failure is handed to the trace and translated:
     * PassThroughError and w11 are rethrown unchanged, WrappedAdException is wrapped in j31,
     * CancellationException in w01, and anything else in b11.
     */
    public static ads_mobile_sdk.v52 loadNativeAdSignals(ads_mobile_sdk.xa3 xa3Var,
            ads_mobile_sdk.fy3 fy3Var, ads_mobile_sdk.z52 z52Var, FrameLayout frameLayout, Map map,
            ImageView.ScaleType scaleType) {
        try {
            ads_mobile_sdk.s21 signalName = ads_mobile_sdk.s21.CUI_NAME_NATIVE_AD_SIGNAL;
            EmptySignalOptions options = EmptySignalOptions.INSTANCE;
            if (ads_mobile_sdk.cy3.b().a == null) {
                ads_mobile_sdk.mx3 trace = ads_mobile_sdk.xa3.a(xa3Var, signalName, options, fy3Var);
                ads_mobile_sdk.v52 signals;
                try {
                    signals = new ads_mobile_sdk.v52(z52Var.a(
                            frameLayout, scaleType, map), z52Var.c(frameLayout),
                            z52Var.b(frameLayout), z52Var.a(frameLayout),
                            z52Var.a());
                } catch (Throwable th) {
                    // trace.b sees every throwable first; only throwables that are neither
                    // WrappedAdException nor CancellationException also go to trace.a.
                    try {
                        trace.b(th);
                        if (th instanceof PassThroughError) {
                            throw th;
                        }
                        if (!(th instanceof WrappedAdException) && !(th instanceof CancellationException)) {
                            trace.a(th);
                        }
                        if (th instanceof WrappedAdException) {
                            throw new ads_mobile_sdk.j31((WrappedAdException) th);
                        }
                        if (th instanceof CancellationException) {
                            throw new ads_mobile_sdk.w01((CancellationException) th);
                        }
                        if (th instanceof ads_mobile_sdk.w11) {
                            throw th;
                        }
                        throw new ads_mobile_sdk.b11(th);
                    } catch (Throwable th2) {
                        // The translated throwable is rethrown while closeFinally closes the trace
                        // with it attached, so the failure path closes the trace here and the
                        // success path closes it at trace.close().
                        try {
                            throw th2;
                        } finally {
                            Closeables.closeFinally(trace, th2);
                        }
                    }
                }
                trace.close();
                return signals;
            } else {
                // Same build and failure handling as the branch above; only the way the trace is
                // opened differs, so a change to one branch must be repeated in the other.
                ads_mobile_sdk.mx3 trace = ads_mobile_sdk.cy3.a(signalName, options, true);
                ads_mobile_sdk.v52 signals;
                try {
                    signals = new ads_mobile_sdk.v52(z52Var.a(
                            frameLayout, scaleType, map), z52Var.c(frameLayout),
                            z52Var.b(frameLayout), z52Var.a(frameLayout),
                            z52Var.a());
                } catch (Throwable th) {
                    try {
                        trace.b(th);
                        if (th instanceof PassThroughError) {
                            throw th;
                        }
                        if (!(th instanceof WrappedAdException) && !(th instanceof CancellationException)) {
                            trace.a(th);
                        }
                        if (th instanceof WrappedAdException) {
                            throw new ads_mobile_sdk.j31((WrappedAdException) th);
                        }
                        if (th instanceof CancellationException) {
                            throw new ads_mobile_sdk.w01((CancellationException) th);
                        }
                        if (th instanceof ads_mobile_sdk.w11) {
                            throw th;
                        }
                        throw new ads_mobile_sdk.b11(th);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            Closeables.closeFinally(trace, th2);
                        }
                    }
                }
                trace.close();
                return signals;
            }
        } catch (Throwable th3) {
            // Lets checked throwables leave without a throws clause; writing it as a throw tells
            // the compiler the method ends here.
            throw sneakyThrow(th3);
        }
    }

    /**
     * Searches the first i elements of an ascending array for i2 and returns a matching index, or
     * ~insertionPoint when the value is absent. For example, {1,3,5} with i=3 and i2=4: mid 1
     * (3<4) moves low to 2, mid 2 (5>4) moves high to 1, and the result is ~2 = -3. Unlike
     * binarySearchLongs, the size comes first and the array last.
     */
    public static final int binarySearchInts(int i, int i2, int[] array) {
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            // The unsigned shift halves the sum correctly even when low+high exceeds
            // Integer.MAX_VALUE.
            int il = (i4 + i3) >>> 1;
            int il1 = array[il];
            if (il1 < i2) {
                i4 = il + 1;
            } else if (il1 <= i2) {
                return il;
            } else {
                i3 = il - 1;
            }
        }
        return ~i4;
    }

    /**
     * Same search as binarySearchInts for longs, with arguments ordered (array, size, key).
     */
    public static final int binarySearchLongs(long[] array, int i, long c) {
        int i2 = i - 1;
        int i3 = 0;
        while (i3 <= i2) {
            int il = (i3 + i2) >>> 1;
            long il1 = array[il];
            if (il1 < c) {
                i3 = il + 1;
            } else if (il1 <= c) {
                return il;
            } else {
                i2 = il - 1;
            }
        }
        return ~i3;
    }

    /**
     * A compat-mode database that is open and already in a transaction runs the callback directly;
     * otherwise a TransactionMarker in the coroutine context routes it through performTransaction,
     * and without one the callback also runs directly.
     */
    public static final Object withTransactionIfNeeded(AppDatabaseHolder appDatabaseHolder,
            Function1 callback3, SuspendContinuation continuation) {
        if (appDatabaseHolder.isCompatMode() && appDatabaseHolder.isOpenInternal()
                && appDatabaseHolder.inTransaction()) {
            return callback3.invoke(continuation);
        }
        if (continuation.getContext().get(TransactionMarker.KEY) != null) {
            return performTransaction(appDatabaseHolder, callback3, continuation);
        }
        return callback3.invoke(continuation);
    }    /**
     * A signed compare: values -64..127 (bytes 0xC0–0xFF and 0x00–0x7F) give true, and -128..-65
     * (0x80–0xBF) give false.
     */
    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }


    public abstract ViewController getController();

    /**
     * Null means no override; subclasses return a value to replace the default.
     */
    public Integer getOverrideValue() {
        return null;
    }

    public void onValueChanged(int i) {
    }

    public abstract View findChildView(int position);

    public abstract void setTypeface(Typeface typeface);

    public abstract boolean isReady();

    /**
     * Posts through a new main-looper Handler, so the PositionRunnable runs later on the main
     * thread even when called from it.
     */
    public final void postOnMainThread(int position) {
        new Handler(Looper.getMainLooper()).post(new PositionRunnable(this, position, (byte) 0));
    }
    /**
     * Wraps the callback in a TransactionBlock bound to this database before handing it to
     * performTransaction.
     */
    public static final Object withTransaction(AppDatabase appDatabase, Function1 callback3,
            SuspendBlock suspendBlock) {
        return performTransaction(appDatabase, new TransactionBlock(appDatabase, callback3, null),
                suspendBlock);
    }

    /**
     * If the context already carries a DbTransactionElement with a dispatcher, the block runs on
     * that dispatcher and joins the running transaction. Otherwise a cancellable PendingResult is
     * created, a TransactionRunnable is submitted to the database's transaction executor, and the
     * pending result is returned to the caller.
     */
    public static final Object performTransaction(AppDatabaseHolder appDatabaseHolder,
            Function1 callback3, SuspendContinuation continuation) {
        FlowCollectorWrapper flowCollectorWrapper = new FlowCollectorWrapper(callback3, null, (byte) 11);
        DbTransactionElement transactionElement =
                (DbTransactionElement) continuation.getContext().get(DbTransactionElement.KEY);
        TransactionDispatcher dispatcher = transactionElement != null ? transactionElement.dispatcher : null;
        if (dispatcher != null) {
            return CoroutineLauncher.runWith(dispatcher, flowCollectorWrapper, continuation);
        }
        PendingResult pendingResult = new PendingResult(1, EmptyResults.intercept(continuation));
        pendingResult.initCancellability();
        try {
            TransactionExecutor executor = appDatabaseHolder.internalTransactionExecutor;
            if (executor != null) {
                executor.execute(new TransactionRunnable(pendingResult, appDatabaseHolder, flowCollectorWrapper, (byte) 5));
            } else {
                // An executor that was never set fails as an uninitialized property rather than as
                // a null pointer.
                Preconditions2.throwUninitialized("internalTransactionExecutor");
                throw null;
            }
        } catch (RejectedExecutionException e) {
            // A rejected submission is delivered as an error on the pending result instead of
            // being thrown to the caller.
            pendingResult.resumeWithError(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        return pendingResult.getResult();
    }

    /**
     * Only Double and Long keep their type; anything else is stored as its toString(), so Integer
     * 5 becomes the String "5", and a null obj throws at toString().
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    /**
     * A missing or null key gives the default obj, and a value of a compatible type is returned as
     * is. A value of another type is reported and gives null, not the default. For example, a Long
     * under "x" read with String.class reports "Invalid conditional user property field type. 'x'
     * expected [java.lang.String] but was [java.lang.Long]".
     */
    public static Object getBundleValueOrDefault(Bundle bundle, String key, Class type, Object obj) {
        Object obj2 = bundle.get(key);
        if (obj2 == null) {
            return obj;
        }
        if (type.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        String canonicalName = type.getCanonicalName();
        String canonicalName2 = obj2.getClass().getCanonicalName();
        Assertions.reportError(StringConcat.concat(StringFormat.join("Invalid conditional user property field type. '",
                key, "' expected [", canonicalName, "] but was ["), canonicalName2, "]"));
        return null;
    }

    /**
     * The checks go from the most specific class to the least: QuicException extends
     * NetworkException, which, like CallbackException, extends HttpException, so moving the
     * HttpException case up would send every subclass to the generic wrapper.
     */
    public static CronetException toCronetException(Exception exc) {
        if (exc instanceof HttpException) {
            if (exc instanceof QuicException) {
                return new AndroidQuicException((QuicException) exc);
            }
            if (exc instanceof NetworkException) {
                return new AndroidNetworkException((NetworkException) exc, false);
            }
            if (exc instanceof CallbackException) {
                CallbackException callbackException = (CallbackException) exc;
                return new AndroidCallbackException(callbackException.getMessage(), callbackException.getCause());
            }
            HttpException httpException = (HttpException) exc;
            return new AndroidHttpException(httpException.getMessage(), httpException);
        }
        throw new IllegalArgumentException("Not an Android Cronet exception", exc);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the throwable leaves with
        // its own type.
        throw (T) thrown;
    }
}
