/*
 * Runs one of six two-argument suspend bodies chosen by the kind byte. invoke does not run this
 * instance's own body: it calls create, which builds a new ConfigCoroutine with the same kind and
 * captured object and sets that coroutine's subject to the first argument, then resumes it once
 * with Unit. This class's invokeSuspend holds the bodies themselves, reading subject and captured
 * under the types that kind implies. Kind, captured type and argument type must agree, or a cast
 * fails with ClassCastException. Any kind outside 2, 12, 13, 14, 16 and 17 makes create, invoke
 * and invokeSuspend throw IllegalStateException.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.enums.EnumEntries;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffectKt;
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval;
import com.nordavik.flashlight.service.model.FlashScreensItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

/**
 * The kinds of ConfigCoroutine split off by use: library internals (kind 2: a DataStore state
 * check, 12 and 16: the interruptible and blocking bridges of kotlinx-coroutines, 14: a lifecycle
 * scope registering its observer, 17: a DataStore migration's key check) and 13, the cycle
 * progress of a fragment that is not in the app. Nothing in the app creates these kinds.
 */
public final class ConfigCoroutineLibraryRoles extends SuspendLambda implements Function2 {
    /**
     * The call's first argument as a body sees it. Per kind it is a StoreState (2), a
     * CoroutineScope (12, 14, 16), an Integer cycle index (13) or a PreferencesSnapshot (17).
     */
    public Object subject;
    /**
     * Selects the body. It is fixed at construction and checked again in each of create, invoke
     * and invokeSuspend.
     */
    public final byte kind;
    /**
     * The object the body closes over. Its type follows kind: a StoreState for 2, a TaskRunner for
     * 12, a CycleProgressFragment for 13, a LifecycleScopeObserver for 14, a Function2 block for
     * 16 and a Set of key names for 17.
     */
    public final Object captured;

    /**
     * Arity 2 given to SuspendLambda matches Function2. The continuation is the completion that a
     * started coroutine reports to.
     */
    public ConfigCoroutineLibraryRoles(Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Each call returns a fresh coroutine, so one lambda instance can be started many times
     * without the runs sharing a subject.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 2: {
                ConfigCoroutine coroutine = new ConfigCoroutine((StoreState) captured, continuation, (byte) 2);
                coroutine.subject = value;
                return coroutine;
            }
            case 12: {
                ConfigCoroutine coroutine = new ConfigCoroutine((TaskRunner) captured, continuation, (byte) 12);
                coroutine.subject = value;
                return coroutine;
            }
            case 13: {
                ConfigCoroutine coroutine = new ConfigCoroutine((CycleProgressFragment) captured, continuation, (byte) 13);
                coroutine.subject = value;
                return coroutine;
            }
            case 14: {
                ConfigCoroutine coroutine = new ConfigCoroutine((LifecycleScopeObserver) captured, continuation, (byte) 14);
                coroutine.subject = value;
                return coroutine;
            }
            case 16: {
                ConfigCoroutine coroutine = new ConfigCoroutine((Function2) captured, continuation, (byte) 16);
                coroutine.subject = value;
                return coroutine;
            }
            case 17: {
                ConfigCoroutine coroutine = new ConfigCoroutine((Set) captured, continuation, (byte) 17);
                coroutine.subject = value;
                return coroutine;
            }
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Kinds 2, 16 and 17 return what the new coroutine's body returns. Kinds 12, 13 and 14 discard
     * it and return Unit.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 2:
                return ((ConfigCoroutine) create((StoreState) value, (Continuation) continuation)).invokeSuspend(unit);
            case 12:
                ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 13:
                ((ConfigCoroutine) create((Integer) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 14:
                ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 16:
                return ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 17:
                return ((ConfigCoroutine) create((PreferencesSnapshot) value, (Continuation) continuation)).invokeSuspend(unit);
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Every body calls throwOnFailure before its work, so a failed result passed in is rethrown.
     * Kind 13 reads its subject first.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    // True only for a ReadyState whose version is at most the captured state's
                    // version. With a captured version of 3, a ready version of 3 gives true and 4
                    // gives false; any other state type gives false.
                    StoreState state = (StoreState) this.subject;
                    return !(state instanceof ReadyState) || state.version > ((StoreState) this.captured).version
                            ? false : true;
                }
                case 12: {
                    ResultKt.throwOnFailure(obj);
                    // The context must hold a Job, or the body throws IllegalStateException naming
                    // the context.
                    CoroutineContext coroutineContext = ((CoroutineScope) this.subject).getCoroutineContext();
                    TaskRunner runner = (TaskRunner) this.captured;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        ThreadInterruptState interruptState = new ThreadInterruptState();
                        Job job = (Job) coroutineContext.get(Job.Key);
                        if (job == null) {
                            throw new IllegalStateException(
                                    ("Current context doesn't contain Job in it: " + coroutineContext).toString());
                        }
                        // The state object is registered as a completion handler on that Job, and
                        // the returned handle is stored in it.
                        interruptState.handle = JobUtils.invokeOnCompletion(job, true, interruptState);
                        Unsafe unsafe;
                        long offset;
                        int current;
                        // Spins on the state word with volatile reads. A value of 0 leaves once
                        // the compare-and-swap succeeds, 2 or 3 leaves at once, and any other
                        // value is passed to invalidState.
                        do {
                            unsafe = UnsafeHolder.UNSAFE;
                            offset = ThreadInterruptState.STATE_OFFSET;
                            current = unsafe.getIntVolatile(interruptState, offset);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    ThreadInterruptState.invalidState(current);
                                    throw null;
                                }
                                break;
                            }
                        } while (!unsafe.compareAndSwapInt(interruptState, offset, current, 0));
                        try {
                            runner.invoke();
                        } finally {
                            interruptState.clearInterrupt();
                        }
                        return unit;
                    } catch (InterruptedException e) {
                        throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 13: {
                    // The subject is cast before throwOnFailure, so a non-Integer subject fails
                    // with ClassCastException even when the result carries a failure.
                    Integer cycle = (Integer) this.subject;
                    ResultKt.throwOnFailure(obj);
                    CycleProgressFragment fragment = (CycleProgressFragment) this.captured;
                    // Acts only when the emitted index differs from the fragment's current one;
                    // areEqual also compares nulls. A repeated index does nothing.
                    if (!Intrinsics.areEqual(fragment.mCycleIndex, cycle)) {
                        fragment.resetCycle();
                        ProgressBar progressBar = fragment.getProgressBar();
                        List cycleTimes = fragment.mCycleTimesMillis;
                        // The cycle times must be set before a differing index arrives, or
                        // UninitializedPropertyAccessException is thrown.
                        if (cycleTimes == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCycleTimesMillis");
                            throw null;
                        }
                        // The maximum is the number of cycle times minus one. For example, 5 times
                        // gives a maximum of 4, covering positions 0 to 4.
                        progressBar.setMax(cycleTimes.size() - 1);
                        fragment.updateProgress();
                    }
                    return unit;
                }
                case 14: {
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope scope = (CoroutineScope) this.subject;
                    LifecycleScopeObserver observer = (LifecycleScopeObserver) this.captured;
                    AdCommand lifecycle = observer.lifecycle;
                    // The observer is added only when the lifecycle state is INITIALIZED or later.
                    // A state ordered before it cancels the scope's job with no cause.
                    if (lifecycle.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(observer);
                    } else {
                        JobUtils.cancel(scope.getCoroutineContext(), null);
                    }
                    return unit;
                }
                case 16: {
                    ResultKt.throwOnFailure(obj);
                    CoroutineContext.Element element = ((CoroutineScope) this.subject).getCoroutineContext().get(ContinuationInterceptor.Key);
                    // The scope's interceptor must be a DispatcherBase, or the cast fails. The
                    // same dispatcher runs the block and the blocking wait.
                    DispatcherBase dispatcher = (DispatcherBase) element;
                    Object result = dispatcher;
                    DeferredResult deferred = new DeferredResult();
                    Function2 block = (Function2) this.captured;
                    // The block runs in a BridgeCoroutine that completes the DeferredResult. It is
                    // launched on the global scope with the UNDISPATCHED start mode.
                    BridgeCoroutine bridge = new BridgeCoroutine(deferred, block, null, (byte) 4);
                    Builders.launch(GlobalScopeHolder.INSTANCE, dispatcher, StartMode.UNDISPATCHED, bridge);
                    // keep waiting for the result, retrying when the blocking wait is interrupted
                    while (!deferred.isCompleted()) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // The first wait that returns ends the call with its value.
                            // getCompleted below is reached only when the deferred was already
                            // complete before the loop began.
                            result = BlockingBuilders.runBlocking(dispatcher, new AwaitCoroutine(deferred, null, (byte) 0));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return result;
                    }
                    result = deferred.getCompleted();
                    return result;
                }
                case 17: {
                    ResultKt.throwOnFailure(obj);
                    Iterable keys = (Iterable) ((PreferencesSnapshot) this.subject).asMap().keySet();
                    // The key collection's size sets the list capacity, with 10 as the fallback of
                    // collectionSizeOrDefault.
                    int capacity = CollectionUtil.collectionSizeOrDefault(keys, 10);
                    ArrayList<String> names = new ArrayList<>(capacity);
                    for (PreferenceKey key : (Iterable<PreferenceKey>) keys) {
                        names.add(key.name);
                    }
                    boolean missing = true;
                    Set keySlice = (Set) this.captured;
                    // The identity test against the shared empty set comes first: that exact
                    // instance returns true. A different empty set returns false.
                    if (keySlice != EmptySetHolder.INSTANCE) {
                        check: {
                            if (!keySlice.isEmpty()) {
                                Iterator iterator = keySlice.iterator();
                                // Stops at the first captured name absent from the snapshot and
                                // returns true. When every name is present, it breaks out and
                                // returns false. For example, captured {a, b} against a snapshot
                                // holding only a gives true; against one holding a and b it gives
                                // false.
                                do {
                                    if (!iterator.hasNext()) {
                                        break check;
                                    }
                                } while (names.contains((String) iterator.next()));
                                return missing;
                            }
                        }
                        missing = false;
                    }
                    return missing;
                }
            default:
                throw new IllegalStateException();
        }
    }
}
