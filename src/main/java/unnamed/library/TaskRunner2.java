/*
 * Runs one of many unrelated deferred actions, each fixed when the instance is built. A
 * constructor stores a kind byte and two objects, and run() switches on kind, casts both objects
 * to the types that branch needs and performs a single action. The actions include
 * release-after-run wrappers, thread priority setup, future completion, non-fatal crash recording,
 * settings UI updates, writes to a file descriptor and ad loading. All state lives in three final
 * fields, so calling run() again repeats the same action; for kind 3 a second run takes the
 * already-provided branch.
 */
package unnamed.library;

import unnamed.*;

import kotlin.Unit;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Library roles that shared TaskRunner2's renamed name, moved out of it into this package (back callbacks, work and
 * job scheduling, fonts, preferences, coroutine select, crash reporting, ads); nothing in the app
 * runs them.
 *
 * One Runnable that carries one of many deferred actions, picked by kind. target and argument are
 * cast to the types that kind expects. A mismatched pair fails with ClassCastException only when
 * run() executes, not at construction.
 */
public final class TaskRunner2 implements Runnable {
    /**
     * Selects the switch branch in run(); as a byte it can hold -128 to 127, and any value without
     * its own case, including 10 and every negative value, falls to the default branch.
     */
    public final byte kind;
    /**
     * Neither target nor argument is checked when stored; a null passes the cast in run() and
     * fails only where a branch dereferences it.
     */
    public final Object target;
    public final Object argument;

    /**
     * Fixes kind to 6, the non-fatal crash branch, so callers with a CrashHandler and an Exception
     * cannot pick a wrong kind.
     */
    public TaskRunner2(CrashHandler instance, Exception crash) {
        super();
        kind = 6;
        target = instance;
        argument = crash;
    }

    /**
     * Accepts any kind with any pair of objects; whether the pair fits the kind is not checked
     * until run().
     */
    public TaskRunner2(Object target, Object argument, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case ends in break, so exactly one action runs per call; the default branch is last
        // and needs none.
        switch (kind) {
            case 0: {
                ((EventHandler) target).handle((Event) argument);
                break;
            }
            case 1: {
                ReleasableHandle handle = (ReleasableHandle) target;
                Runnable task = (Runnable) argument;
                // The finally block releases the handle even when the task throws; the exception
                // still propagates after release.
                try {
                    task.run();
                }
                finally {
                    handle.release();
                }
                break;
            }
            case 2: {
                Dispatcher dispatcher = (Dispatcher) target;
                BackNavigationHandler bci = (BackNavigationHandler) argument;
                // run() only hands a new registrar to the dispatcher's executor, so the
                // back-callback work happens later on whatever thread that executor uses.
                dispatcher.executor
                    .execute(new BackCallbackRegistrar(bci, dispatcher));
                break;
            }
            case 3: {
                SingleProvider provider = (SingleProvider) target;
                SettingsSource supplier = (SettingsSource) argument;
                // The UNSET test sits outside the lock, and the swap below happens under it; the
                // callback is taken and cleared in the same block as value is set.
                if (provider.value == SingleProvider.UNSET) {
                    ProviderCallback callback;
                    synchronized (provider) {
                        callback = provider.callback;
                        provider.callback = null;
                        provider.value = supplier;
                    }
                    // The callback runs after the lock is released, so code it calls can
                    // synchronize on the provider without being blocked by this block.
                    callback.onProvided(supplier);
                } else {
                    Assertions.fail("provide() can be called only once.");
                }
                break;
            }
            case 4: {
                LazySetProvider compositeProvider = (LazySetProvider) target;
                SettingsSource supplier = (SettingsSource) argument;
                // Locking the provider keeps the null test and the add together with respect to
                // any other code synchronized on the same object. Before resolvedSet exists the
                // supplier is queued unresolved; afterwards get() is called at once and its result
                // is added.
                synchronized (compositeProvider) {
                    if (compositeProvider.resolvedSet == null) {
                        compositeProvider.pendingSuppliers.add(supplier);
                    } else {
                        compositeProvider.resolvedSet.add(supplier.get());
                    }
                }
                break;
            }
            case 5: {
                ((CrashReporter) target).setFlag((String) argument, Boolean.FALSE);
                break;
            }
            case 6: {
                String sessionId;
                CrashHandler crashHandler = (CrashHandler) target;
                Exception internalErrorValue =
                    (Exception) argument;

                // An empty map stands in for the custom keys, so the recorded event carries no
                // keys.
                Map strippedKeysMap = Collections.EMPTY_MAP;

                CrashReporter crashlyticsController = crashHandler.reporter;
                Thread currentThread = Thread.currentThread();

                // getClass() makes a null reporter throw NullPointerException here, before any
                // timestamp or session work.
                crashlyticsController.getClass();
                long timestampMillis = System.currentTimeMillis();

                Session session = crashlyticsController.currentSession;
                // Recording goes ahead only when there is no current session object or it is not
                // marked active; otherwise the branch does nothing.
                if ((session == null || !session.isActive.get())) {
                    // Integer division truncates to whole seconds, so 12,345 ms becomes 12.
                    long timestampSeconds = timestampMillis / 1000;
                    sessionId = crashlyticsController.getCurrentSessionId();
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null);
                    } else {
                        SessionEvent event =
                            new SessionEvent(sessionId, timestampSeconds, strippedKeysMap);
                        FlashScreenFillColorBinding recorder = crashlyticsController.eventRecorder;
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // Level 2 is Log.VERBOSE, so the message is logged only when verbose
                        // logging is enabled for this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }

                        // The exception is recorded with the captured thread and type "error"; the
                        // final false is passed straight through to the recorder.
                        recorder.recordException(
                            internalErrorValue, currentThread, "error", event, false);
                    }
                }

                break;
            }
            case 7: {
                ThreadConfig config = (ThreadConfig) target;
                Runnable task = (Runnable) argument;
                // setThreadPriority with a single argument changes the calling thread, and neither
                // the priority nor the StrictMode policy is restored after the task returns.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                task.run();
                break;
            }
            case 8: {
                Callable callable = (Callable) target;
                FavoriteInserter promise = (FavoriteInserter) argument;
                CompletableTarget completer = (Completer) promise.value;

                // Exactly one of complete or completeExceptionally is called for any Exception; an
                // Error thrown by call() skips both.
                try {
                    Object value = callable.call();
                    completer.complete(value);
                }
                catch (Exception exception) {
                    completer.completeExceptionally(exception);
                }

                break;
            }
            case 9: {
                DelegateHolder holder = (DelegateHolder) target;
                ResultConsumer consumer = (ResultConsumer) argument;
                consumer.accept((ErrorCode2) holder.delegate);
                break;
            }
            case 11: {
                ((HandleOwner) target).handle((HandlerHolder) argument);
                break;
            }
            case 12: {
                ((ErrorConsumer) target).accept((ErrorCode2) argument);
                break;
            }
            case 13: {
                ResultReader reader = (ResultReader) target;
                AssetFileDescriptor descriptor = (AssetFileDescriptor) argument;
                Holder holder = reader.holder;
                SessionRequest request = reader.request;
                // The callback is removed before the read starts, so it is gone whether the read
                // succeeds or fails.
                holder.removeCallback(request);
                String result;
                try {
                    result =
                        AssetReader.readResult(descriptor, false);
                }
                catch (IOException | UnsupportedOperationException e) {
                    // Example: an IOException with message "closed" fails the request with
                    // "Retrieving result failed: closed"; break then skips succeed.
                    request.fail(
                        new MessageError(
                            "Retrieving result failed: " + e.getMessage(), (byte) 0));
                    break;
                }
                catch (ReadException readException) {
                    // A ReadException with no message fails the request through the message-less
                    // EmptyError constructor; with one, the message is passed on.
                    String message = readException.getMessage();
                    if (message != null)
                        request.fail(
                            new EmptyError(readException.getMessage(), (byte) 0));
                    else
                        request.fail(
                            new EmptyError((byte) 0));
                    break;
                }
                request.succeed(result);

                break;
            }
            case 14: {
                Context context = (Context) target;
                ServiceConnectionHandle serviceConnection =
                    (ServiceConnectionHandle) argument;
                // Unbinding here runs on whatever thread executes this Runnable, separate from the
                // code that queued it.
                context.unbindService(serviceConnection);
                break;
            }
            case 15: {
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int i = JobInfoSchedulerService.a;
                // Passing false as wantsReschedule tells the job scheduler the job is done and
                // should not be retried.
                jobService.jobFinished(jobParameters, false);
                break;
            }
            case 16: {
                ((ResultDispatcher) target).dispatch((ResultEvent) argument, Unit.INSTANCE);
                break;
            }
            case 17: {
                TaskFactory factory = (TaskFactory) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    DeliveryContext task =
                        ((DeliveryContext) factory.holder.client)
                            .createTask(UploadPriority.HIGHEST);
                    // Any Exception from building or scheduling the task is swallowed, so
                    // execution always reaches countDown and waiting threads are released even
                    // when scheduling fails.
                    ServiceLocator.getInstance().scheduler.schedule(task, 1);
                } catch (Exception ignored) {
                }
                latch.countDown();
                break;
            }
            case 18: {
                ((AdsInternalUtils)target).setTypeface((Typeface)argument);
                break;
            }
            // Scrolls the fragment's scroll view so the bottom of view becomes visible. Example:
            // view top 900 on screen, scroll view top 200, so the bottom is 700 + view height 300
            // = 1000. With a scroll view height of 800, this calls scrollBy(0, 200). A view whose
            // bottom already fits is left alone.
            case 19: {
                View view = (View) target;
                RadioGroupFragmentBase fragment = (RadioGroupFragmentBase)argument;

                // getClass() makes a null view throw NullPointerException before the scroll view
                // is read.
                view.getClass();
                View recyclerView = fragment.scrollView;
                if (recyclerView == null) {
                    // If throwUninitialized returns, throw null still ends the branch, so no code
                    // below ever runs with a missing scroll view.
                    Preconditions2.throwUninitialized("mScrollView");
                    throw null;
                }
                int[] cardLocation = new int[2];
                view.getLocationOnScreen(cardLocation);
                int[] rvLocation = new int[2];
                recyclerView.getLocationOnScreen(rvLocation);
                int yInRv = cardLocation[1] - rvLocation[1];
                int cardBottomInRv = yInRv + view.getHeight();
                View scrollView = fragment.scrollView;
                if (scrollView == null) {
                    Preconditions2.throwUninitialized("mScrollView");
                    throw null;
                }
                if (cardBottomInRv
                    > scrollView.getHeight()) {
                    ScrollView scrollView1 = fragment.scrollView;
                    if (scrollView1 == null || scrollView1 == null) {
                        Preconditions2.throwUninitialized("mScrollView");
                        throw null;
                    }

                    scrollView1.scrollBy(
                        0,
                        cardBottomInRv
                            - scrollView1.getHeight());
                }

                break;
            }
            case 20: {
                FlashlightSettingsFragment special =
                    (FlashlightSettingsFragment) target;
                CompletableTarget supplier = (ValueSupplier) argument;
                // When isUsable() is false the supplier is not read and no preference changes.
                if (special.isUsable()) {
                    Number num = (Number) supplier.get();
                    // Value 1 passes the preference to C on the general category, value 2 calls
                    // A(false) on it, values 3 to 5 share a branch calling A(true), and any other
                    // value does nothing. A supplier value that is not a Number fails the cast
                    // with ClassCastException.
                    switch (num.intValue()) {
                        case 1: {
                            Preference preference2 = special.findPreference(special.getStringFromRes(R.string.pref_manage_app_if_unused));
                            if (preference2 != null) {
                                Object value = special.generalCategoryLazy.getValue();
                                ((PreferenceCategory) value).C(preference2);
                            }
                            break;
                        }
                        case 2: {
                            Preference found = special.findPreference(special.getStringFromRes(R.string.pref_manage_app_if_unused));
                            // A preference of any other class, or none found, becomes null and is
                            // skipped.
                            Preference preference3 = found instanceof SwitchPreference ?
                                (SwitchPreference) found : null;
                            if (preference3 != null) {
                                ((TwoStatePreference) preference3).A(false);
                            }
                            break;
                        }
                        case 3:
                        case 4:
                        case 5: {
                            Preference value = special.findPreference(special.getStringFromRes(R.string.pref_manage_app_if_unused));

                            Preference preference4 = value instanceof SwitchPreference ?
                                (SwitchPreference) value : null;

                            if (preference4 != null) {
                                ((TwoStatePreference) preference4).A(true);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }

                break;
            }
            case 21: {
                Runnable background = (Runnable) target;
                ReleasableHandle releasable =
                    (ReleasableHandle) argument;
                // Same release-in-finally pattern as kind 1, with the Runnable and handle swapped
                // between target and argument.
                try {
                    background.run();
                }
                finally {
                    releasable.release();
                }

                break;
            }
            case 22: {
                byte[] bytes = (byte[]) target;
                ParcelFileDescriptor.AutoCloseOutputStream out =
                    (ParcelFileDescriptor.AutoCloseOutputStream) argument;
                try {
                    // Write and flush failures are only logged; the finally block closes the
                    // stream either way, and a failure while closing is dropped.
                    out.write(bytes);
                    out.flush();
                }
                catch (IOException e) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", e);
                }
                finally {
                    try {
                        out.close();
                    }
                    catch (IOException e) {
                        // ignored
                    }
                }

                break;
            }
            case 23: {
                ((ads_mobile_sdk.ra)target).onSuccess((AdResult)argument);
                break;
            }
            case 24: {
                ((RefreshListener)target).onRefresh((AdResult)argument);
                break;
            }
            case 25: {
                ads_mobile_sdk.al3 task =
                    (ads_mobile_sdk.al3) target;
                ads_mobile_sdk.lx2 request =
                    (ads_mobile_sdk.lx2) argument;
                ads_mobile_sdk.i44 adPipeline =
                    task.a;
                ads_mobile_sdk.ka metrics = adPipeline.c;
                // Elapsed time is measured from this timestamp; starting at 5,000 ms and finishing
                // at 5,120 ms records 120.
                long startMillis = System.currentTimeMillis();

                try {
                    // The result of the inner a(request) call is passed straight to the outer a
                    // call.
                    adPipeline.a(adPipeline.a(request));
                    long elapsedMillis = System.currentTimeMillis() - startMillis;
                    metrics.a.a(3000, elapsedMillis, null, null);
                    new ResultFuture().setResult(Boolean.TRUE);
                }
                catch (ads_mobile_sdk.g44 failure) {
                    // Both failure paths record metrics, then throw LoadFailedException(2), so the
                    // h.set call below is reached only when no exception was thrown.
                    metrics.a(failure.a, System.currentTimeMillis() - startMillis, failure);
                    throw new LoadFailedException(2);
                }
                catch (Exception e) {
                    metrics.a(4010, System.currentTimeMillis() - startMillis, e);
                    throw new LoadFailedException(2);
                }
                task.h.set(
                    "2.996215036." + request.a.y());

                break;
            }
            case 26: {
                Integer prio = (Integer) target;
                Runnable run = (Runnable) argument;

                SplitterConfig instance =
                    ads_mobile_sdk.f11.a;
                // Unboxing a null target throws NullPointerException before the priority is set;
                // the priority stays on the thread after run returns.
                android.os.Process.setThreadPriority(prio);

                run.run();

                break;
            }
            case 27: {
                ads_mobile_sdk.e62 adContainer =
                    (ads_mobile_sdk.e62) target;
                String html = (String) argument;
                // The container's lock makes the d.get() test and the view insertion one step with
                // respect to other code locked on the same container.
                synchronized (adContainer) {
                    if (!adContainer.d.get()) {
                        FrameLayout parentLayout =
                            adContainer.c;
                        Context context =
                            parentLayout.getContext();
                        if (context != null) {
                            FrameLayout adFrameLayout =
                                new FrameLayout(context);

                            // Both -1 values are MATCH_PARENT, so the new frame fills the parent
                            // layout.
                            adFrameLayout.setLayoutParams(
                                new FrameLayout.LayoutParams(-1, -1));

                            // The HTML is rendered into the new frame before the frame is added,
                            // so the parent receives an already filled view; with a null context
                            // nothing is added.
                            EmptyResults.render(context, adFrameLayout, html);
                            parentLayout.addView(adFrameLayout);
                        }

                    }
                }

                break;
            }
            case 28: {
                ads_mobile_sdk.el3 touch =
                    (ads_mobile_sdk.el3) target;
                MotionEvent eventCopy = (MotionEvent) argument;
                try {
                    // The event is recycled in finally even when b throws, so the receiver must
                    // not hold on to it after the call returns.
                    touch.b(eventCopy);
                }
                finally {
                    if (eventCopy != null) {
                        eventCopy.recycle();
                    }
                }
                break;
            }
            default: {
                // Reached by kind 10 and by every value that has no case of its own; it only
                // submits a new TaskWrapper to the holder's executor, and the actual work runs
                // later.
                ads_mobile_sdk.i01 holder = (ads_mobile_sdk.i01) target;
                DefaultListHolder defaultHolder =
                    (DefaultListHolder) argument;
                holder.c
                    .execute(new TaskWrapper(holder, defaultHolder, 1, 0L, (byte) 1));
            }
        }
    }
}
