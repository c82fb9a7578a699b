/*
 * Runs one of many unrelated small jobs, picked by the byte kind stored with a target object when
 * the task is built, all through a single run() switch. Both fields are final, so one task keeps
 * its kind and target and can be posted or run any number of times. Some branches build further
 * tasks: kind 24 wraps its ready holder in a new kind-28 task for delayed running, and kind 1
 * posts its scheduler's frame runnable, itself a RunnableTask, back to the Choreographer so
 * animation steps repeat frame after frame while callbacks remain. The private helpers attachView
 * and flushSnapshot hold the bodies of kinds 25 and 20.
 */
package unnamed.library;

import unnamed.*;

import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.drawable.IconCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.ToggleActivity;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockPreset;

import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Library roles that shared RunnableTask's renamed name, moved out of it into this package (ads, swipe refresh,
 * side sheet, lifecycle dispatch, emoji font loading, text field and dropdown helpers, connection
 * cleanup); nothing in the app posts them.
 *
 * Each kind runs one fixed branch, and the target must be the type that branch casts to, or run()
 * throws ClassCastException. Kind 0 reaches the QuickActionsFragment call after the switch, and
 * any kind not listed disconnects an HttpURLConnection.
 */
public final class RunnableTask
implements Runnable {
    /**
     * Chooses the branch in run(); byte values with no case of their own, such as 22 or any
     * negative value, take the default branch.
     */
    public final byte kind;
    /**
     * Cast by the chosen branch to its own type; the cast happens at run time, not here, so a
     * mismatched pair is only noticed when the task runs.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the order kind 24 uses when it builds new
     * RunnableTask(readyHolder, 28).
     */
    public RunnableTask(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    /**
     * Body of kind 25, done under the holder's monitor: it returns at once while d reports true,
     * otherwise it creates the spacer view on first use, keeps it in e and attaches it to b.
     */
    private final void attachView() {
        ads_mobile_sdk.e62 mediaHolder = (ads_mobile_sdk.e62)this.target;
        synchronized (mediaHolder) {
            if (mediaHolder.d.get()) {
                return;
            }
            Context context = mediaHolder.b.getContext();
            // Without a context from b nothing is created or attached, and a later run tries
            // again.
            if (context != null) {
                View view = mediaHolder.e;
                if (view == null) {
                    view = new View(context);
                    // Width -1 is MATCH_PARENT and height 0, so the view spans the parent's width
                    // and takes no height.
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                    mediaHolder.e = view;
                }
                // The parent check makes repeated runs harmless: once b holds the view, later runs
                // skip addView instead of adding it a second time.
                if (!mediaHolder.b.equals(view.getParent())) {
                    mediaHolder.b.addView(mediaHolder.e);
                }
            }
            return;
        }
    }

    /**
     * Body of kind 20: the mark on source serves as a changed flag, so a snapshot is copied and
     * delivered only when the mark is set, and delivering clears it; two runs after one change
     * therefore deliver once.
     */
    private final void flushSnapshot() {
        Map<String, Object> map;
        FlashStateHolder flashStateHolder = (FlashStateHolder)this.target;
        AtomicReference atomicReference = (AtomicReference)flashStateHolder.cache;
        // The cache is cleared before the lock and on every run, even when the mark is unset and
        // nothing is delivered.
        atomicReference.set(null);
        synchronized (flashStateHolder) {
            if (!((AtomicMarkableReference)flashStateHolder.source).isMarked()) {
                map = null;
            } else {
                SnapshotHolder snapshotHolder = (SnapshotHolder)((AtomicMarkableReference)flashStateHolder.source).getReference();
                synchronized (snapshotHolder) {
                    // The copy is taken under the snapshot holder's own lock and wrapped
                    // unmodifiable, so later changes to entries don't reach the delivered map.
                    map = Collections.unmodifiableMap(new HashMap<String, Object>(snapshotHolder.entries));
                }
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference)flashStateHolder.source;
                // Same reference, mark cleared; a new delivery needs the mark set again.
                atomicMarkableReference.set((SnapshotHolder)atomicMarkableReference.getReference(), false);
            }
        }
        // Delivery happens after both locks are released; a null map means the mark was unset.
        if (map != null) {
            ResourceLoader resourceLoader = (ResourceLoader)flashStateHolder.adapter;
            ((CallbackSink)resourceLoader.sink).deliver((String)resourceLoader.key, map, flashStateHolder.initialized);
        }
    }

    @Override
    public final void run() {
        // The case order has no effect: default is listed first but only catches kinds with no
        // case, and case 0 has an empty body that leaves the switch to the code after it.
        switch (this.kind) {
            default: {
                // Fallback for every kind not listed below.
                HttpURLConnection httpURLConnection = (HttpURLConnection)this.target;
                httpURLConnection.disconnect();
                return;
            }
            case 28: {
                ads_mobile_sdk.m24 readyHolder = (ads_mobile_sdk.m24)this.target;
                // Kind 28 is what kind 24 posts when it has a positive delay.
                readyHolder.a();
                return;
            }
            case 27: {
                ads_mobile_sdk.l44 appOpsHolder = (ads_mobile_sdk.l44)this.target;
                // Kind 27 starts watching active app ops with a callback bound to the holder;
                // "appops" is the app-ops service name.
                ads_mobile_sdk.k44 appOpsCallback = new ads_mobile_sdk.k44(appOpsHolder);
                try {
                    Object object = appOpsHolder.b.getSystemService("appops");
                    // getClass() throws NullPointerException when no service comes back; the catch
                    // below discards that and any failure from the registration, so the run simply
                    // ends without a watcher.
                    object.getClass();
                    AppOpsManager appOpsManager = (AppOpsManager)object;
                    appOpsManager.startWatchingActive(ads_mobile_sdk.l44.h, appOpsHolder.c, appOpsCallback);
                }
                catch (Throwable throwable) {}
                return;
            }
            case 26: {
                ads_mobile_sdk.gd2 networkHolder = (ads_mobile_sdk.gd2)this.target;
                // Kind 26 registers an adapter of role 1 for changes in the system default
                // network, with the same discard-everything handling as kind 27.
                NetworkCallbackAdapter networkCallbackAdapter = new NetworkCallbackAdapter(networkHolder, (byte)1);
                try {
                    Object object = networkHolder.a.getSystemService("connectivity");
                    object.getClass();
                    ConnectivityManager connectivityManager = (ConnectivityManager)object;
                    connectivityManager.registerDefaultNetworkCallback(networkCallbackAdapter);
                }
                catch (Throwable throwable) {}
                return;
            }
            case 25: {
                this.attachView();
                return;
            }
            case 24: {
                // Kind 24 reads the ready holder from a and decides by e: a positive value, e.g.
                // 500, posts a kind-28 task with that delay through the holder's e; zero or a
                // negative value calls a() right away.
                ads_mobile_sdk.ax2 requestHolder = (ads_mobile_sdk.ax2)this.target;
                ads_mobile_sdk.m24 readyHolder = (ads_mobile_sdk.m24)requestHolder.a.get();
                long delay = requestHolder.e;
                if (delay > 0L) {
                    readyHolder.e.a(new RunnableTask(readyHolder, (byte)28), delay);
                } else {
                    readyHolder.a();
                }
                return;
            }
            case 23: {
                ChannelHolder channelHolder = (ChannelHolder)this.target;
                Provider2 provider2 = (Provider2)channelHolder.executor;
                // Kind 23 does no work here; it queues a role-6 listener on the channel's
                // executor.
                RefreshListener refreshListener = new RefreshListener(channelHolder, (byte)6);
                provider2.enqueue(refreshListener);
                return;
            }
            case 21: {
                ads_mobile_sdk.ra resultCallback = (ads_mobile_sdk.ra)this.target;
                // Kind 21 reports success with a fresh role-21 listener.
                ResultListener resultListener = new ResultListener((byte)21);
                resultCallback.onSuccess(resultListener);
                return;
            }
            case 20: {
                this.flushSnapshot();
                return;
            }
            case 19: {
                TextInputLayout textInputLayout = (TextInputLayout)this.target;
                int[][] states = TextInputLayout.D0;
                // Kind 19 only asks the text field's e child to lay out again on the next pass.
                textInputLayout.e.requestLayout();
                return;
            }
            case 18: {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.target;
                int[] layoutAttrs = SwipeRefreshLayout.K;
                swipeRefreshLayout.l();
                return;
            }
            case 17: {
                SideSheetHolder sideSheetHolder = (SideSheetHolder)this.target;
                // Kind 17 clears settlePending before any branch, so it is false whichever path
                // follows.
                sideSheetHolder.settlePending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sideSheetHolder.behavior;
                SheetState sheetState = sideSheetBehavior.i;
                // While the sheet state reports settling, the settle step is asked again for the
                // same target state instead of being applied now.
                if (sheetState != null && sheetState.isSettling()) {
                    sideSheetHolder.settle(sideSheetHolder.targetState);
                    return;
                }
                // Otherwise x(targetState) is applied only when h equals 2; any other value ends
                // the run without a change.
                if (sideSheetBehavior.h != 2) return;
                sideSheetBehavior.x(sideSheetHolder.targetState);
                return;
            }
            case 16: {
                // Kind 16 sends ON_PAUSE when no activity is resumed and ON_STOP only when none is
                // started and a pause has been sent, so stop never comes before pause. With both
                // counts 0, both events go out in that order; with resumedCount 1, startedCount 0
                // and no earlier pause, nothing is sent.
                LifecycleHolder lifecycleHolder = (LifecycleHolder)this.target;
                LifecycleDispatcher lifecycleDispatcher = lifecycleHolder.dispatcher;
                if (lifecycleHolder.resumedCount == 0) {
                    lifecycleHolder.pauseSent = true;
                    lifecycleDispatcher.dispatch(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleHolder.startedCount != 0) return;
                if (!lifecycleHolder.pauseSent) return;
                lifecycleDispatcher.dispatch(LifecycleEvent.ON_STOP);
                lifecycleHolder.stopSent = true;
                return;
            }
            case 15: {
                ActionListener actionListener = (ActionListener)this.target;
                // Kind 15 only clears the pending flag.
                actionListener.pending = false;
                return;
            }
            case 14: {
                ServiceBinder serviceBinder = (ServiceBinder)this.target;
                // Kind 14 unbinds only while bound, clearing the flag first; a second run after
                // that reports the error instead of unbinding again.
                if (serviceBinder.bound) {
                    serviceBinder.bound = false;
                    serviceBinder.context.unbindService(serviceBinder);
                    return;
                }
                ErrorLog.report("bindService must be called before unbind");
                return;
            }
            case 13: {
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder)this.target;
                NavigationHelper navigationHelper = (NavigationHelper)multiRoleHolder.helper;
                // Kind 13 does nothing without a helper; otherwise it applies the change from
                // fromView to toView with true as the last argument.
                if (navigationHelper == null) return;
                NavigationView fromView = (NavigationView)multiRoleHolder.fromView;
                NavigationView toView = (NavigationView)multiRoleHolder.toView;
                navigationHelper.apply(fromView, toView, true);
                return;
            }
            case 12: {
                ViewPresenter viewPresenter = (ViewPresenter)this.target;
                viewPresenter.update();
                return;
            }
            case 11: {
                ViewBinder viewBinder = (ViewBinder)this.target;
                viewBinder.refresh();
                return;
            }
            case 10: {
                ResultHolder resultHolder = (ResultHolder)this.target;
                resultHolder.getClass();
                return;
            }
            case 9: {
                // Kind 9 loads the font in steps: it gives up at once if no callback is
                // registered, fetches outside the lock, builds the typeface and metadata, then
                // hands the result to the callback still registered at the end.
                FontLoader fontLoader = (FontLoader)this.target;
                Object lock = fontLoader.lock;
                synchronized (lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = fontLoader.fetchFont();
                    int resultCode = fontResult.resultCode;
                    // A code of 2 first waits for the lock, then still fails below, because only 0
                    // goes on.
                    if (resultCode == 2) {
                        Object resultLock = fontLoader.lock;
                        // only waits until the lock is free
                        synchronized (resultLock) {}
                    }
                    // Any other code ends in the failure path; code 1, for example, gives the
                    // message "fetchFonts result is not OK. (1)", which the catch below passes to
                    // onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    ActivatedItemInfoBinding activatedItemInfoBinding;
                    try {
                        // The two trace sections nest, and each endSection sits in a finally so
                        // both close even when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = TypefaceBuilder.build(fontLoader.context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer mappedByteBuffer = ActivityUtils.mapFile(fontLoader.context, fontResult.uri);
                        // Both the mapped file and the typeface must exist before metadata is
                        // read.
                        if (mappedByteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            activatedItemInfoBinding = new ActivatedItemInfoBinding(typeface, StreamUtils2.readMetadata(mappedByteBuffer));
                        }
                        finally {
                            Trace.endSection();
                        }
                    }
                    finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // during loading; then the result is dropped, but cleanUp still runs.
                    synchronized (fontLoader.lock) {
                        LoadCallback loadCallback = fontLoader.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(activatedItemInfoBinding);
                        }
                    }
                    // If onLoaded throws, this line is skipped, and the catch reports that
                    // throwable to onFailed and cleans up there.
                    fontLoader.cleanUp();
                }
                catch (Throwable throwable) {
                    // Any Throwable from the steps above, Errors included, goes to the callback
                    // registered at this moment.
                    synchronized (fontLoader.lock) {
                        LoadCallback loadCallback = fontLoader.callback;
                        if (loadCallback != null) {
                            loadCallback.onFailed(throwable);
                        }
                    }
                    fontLoader.cleanUp();
                }
                return;
            }
            case 8: {
                ActionHolder actionHolder = (ActionHolder)this.target;
                // Kind 8 sets the flag before invoking, so it stays true even if the action
                // throws.
                actionHolder.invoked = true;
                actionHolder.action.invoke();
                return;
            }
            case 7: {
                FlashService flashService = (FlashService)this.target;
                // Kind 7 rebuilds the dynamic shortcuts from scratch: it removes them all, then
                // builds and pushes one for each applicable Shortcut entry, in entry order.
                AppLog.log.info(CollectionUtils.concat("Initialize dynamic shortcuts in ", flashService.state.name()));
                App instance = App.instance;
                App app = AppLocator.get();
                // Removal comes before any push, so an entry that is no longer applicable, or one
                // skipped by a break below, is left without a shortcut.
                app.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                CoroutineUtils.getShortcutSaver(app).getClass();
                Iterator iterator = ((ArrayList)CoroutineUtils.getChangeListeners(app)).iterator();
                if (iterator.hasNext()) {
                    throw CollectionUtils.unexpectedElement(iterator);
                }
                for (Shortcut shortcut : (List<Shortcut>)SetUtils.toList(Shortcut.getEntries())) {
                    if (!shortcut.isApplicable()) continue;
                    App appInstance = App.instance;
                    App shortcutContext = AppLocator.get();
                    // The Flashlight entry opens ToggleActivity; every other entry opens
                    // FullScreenActivity.
                    Class<?> activityClass = shortcut == Shortcut.Flashlight ? ToggleActivity.class : FullScreenActivity.class;
                    Intent[] intents = new Intent[1];
                    Intent intent = intents[0] = new Intent(AppLocator.get(), activityClass);
                    StockPreset stockPreset = shortcut.getStockPreset();
                    // Shortcuts sharing FullScreenActivity differ in their intent only by this
                    // action.
                    intent.setAction(shortcut.getAction());
                    String string = shortcut.name();
                    ShortcutSpec shortcutSpec = new ShortcutSpec();
                    shortcutSpec.context = shortcutContext;
                    // The id is the entry name, so it stays the same from run to run while the
                    // constant keeps its name.
                    shortcutSpec.id = string;
                    // Short and long labels both come from the preset's display name.
                    shortcutSpec.shortLabel = stockPreset.getDisplayName(shortcutContext);
                    shortcutSpec.longLabel = stockPreset.getDisplayName(shortcutContext);
                    int drawableRes = shortcut.getDrawableRes();
                    PorterDuff.Mode mode = IconCompat.k;
                    shortcutSpec.icon = IconCompat.createWithResource(shortcutContext.getResources(), shortcutContext.getPackageName(), drawableRes);
                    shortcutSpec.intents = intents;
                    // An empty label stops the whole loop, not just this entry: later entries are
                    // neither built nor pushed.
                    if (TextUtils.isEmpty(shortcutSpec.shortLabel)) {
                        Errors.fail("Shortcut must have a non-empty label");
                        break;
                    }
                    Intent[] intentArray = shortcutSpec.intents;
                    // The same break rule holds for a missing or empty intent array.
                    if (intentArray != null && intentArray.length != 0) {
                        try {
                            // A failed push is only logged, and the loop goes on to the next
                            // entry.
                            CoroutineUtils.pushShortcut(shortcutContext, shortcutSpec);
                            continue;
                        }
                        catch (Exception exception) {
                            AppLog.log.error(exception);
                            continue;
                        }
                    }
                    Errors.fail("Shortcut must have an intent");
                    break;
                }
                return;
            }
            case 6: {
                DropdownHolder dropdownHolder = (DropdownHolder)this.target;
                // Kind 6 reads the popup state once and uses it for both steps; updatePopupState
                // runs while popupShowing still holds the value from the previous run.
                boolean popupShowing = dropdownHolder.autoCompleteView.isPopupShowing();
                dropdownHolder.updatePopupState(popupShowing);
                dropdownHolder.popupShowing = popupShowing;
                return;
            }
            case 5: {
                HostHelper hostHelper = (HostHelper)this.target;
                // Kind 5 passes the helper to the static update.
                HostHelper.update(hostHelper);
                return;
            }
            case 4: {
                PendingAction pendingAction = (PendingAction)this.target;
                // Kind 4 runs the pending action at most once: the field is cleared only after
                // run() returns, so if it throws, the same action stays queued for the next run.
                Runnable runnable = pendingAction.runnable;
                if (runnable == null) return;
                runnable.run();
                pendingAction.runnable = null;
                return;
            }
            case 3: {
                ClearIconAnimator clearIconAnimator = (ClearIconAnimator)this.target;
                // Kind 3 animates the icon with true.
                clearIconAnimator.animateIcon(true);
                return;
            }
            case 2: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)this.target;
                carouselLayoutManager.s0();
                return;
            }
            case 1: {
                // Kind 1 steps every scheduled spring animation for one frame; the scheduler comes
                // from the target's dispatcher, not the target itself. frameTime feeds
                // lastFrameTime and elapsed, while now is used only for the delay check.
                FrameScheduler frameScheduler = (FrameScheduler)((FrameScheduler)this.target).dispatcher.scheduler;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = frameScheduler.callbacks;
                long now = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); ++i) {
                    AnimationFrame animationFrame = (AnimationFrame)callbacks.get(i);
                    // Null slots are finished animations waiting for compaction after the loop.
                    if (animationFrame == null) continue;
                    DelayMap deferred = frameScheduler.deferred;
                    // A delayed entry is skipped while its start time is not yet past: with start
                    // 1000, now 1000 still waits, and now 1001 removes the delay and animates in
                    // that same pass.
                    Long startTime = (Long)deferred.get(animationFrame);
                    if (startTime != null) {
                        // still delayed
                        if (startTime >= now) continue;
                        deferred.remove(animationFrame);
                    }
                    long lastFrameTime = animationFrame.lastFrameTime;
                    // A lastFrameTime of 0 marks the first frame after a start; it only records
                    // the time and applies the current value, since elapsed needs a previous
                    // frame.
                    if (lastFrameTime == 0L) {
                        animationFrame.lastFrameTime = frameTime;
                        animationFrame.applyValue(animationFrame.value);
                        continue;
                    }
                    animationFrame.lastFrameTime = frameTime;
                    float durationScale = FrameScheduler.getInstance().durationScale;
                    // A 16 ms gap gives elapsed 32 at scale 0.5 and 8 at scale 2; scale 0 gives
                    // 2147483647 instead of dividing by zero.
                    long elapsed = durationScale == 0.0f ? 2147483647L : (long)((frameTime - lastFrameTime) / durationScale);
                    boolean finished;
                    float pendingPosition = animationFrame.pendingPosition;
                    // A requested end snaps to the final position, taking a pending position
                    // first, with zero velocity, and counts as finished without a spring step.
                    if (animationFrame.endRequested) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            animationFrame.spring.finalPosition = pendingPosition;
                            animationFrame.pendingPosition = Float.MAX_VALUE;
                        }
                        animationFrame.value = (float)animationFrame.spring.finalPosition;
                        animationFrame.velocity = 0.0f;
                        animationFrame.endRequested = false;
                        finished = true;
                    } else {
                        SpringAnimator springAnimator = animationFrame.spring;
                        float value = animationFrame.value;
                        float velocity = animationFrame.velocity;
                        float newValue;
                        if (pendingPosition != Float.MAX_VALUE) {
                            // half the frame towards the old position, the other half towards the pending one
                            long halfElapsed = elapsed / 2L;
                            // Integer halving drops an odd unit: elapsed 17 runs two steps of 8.
                            FloatPair halfState = springAnimator.computeState(value, velocity, halfElapsed);
                            SpringAnimator updatedSpring = animationFrame.spring;
                            updatedSpring.finalPosition = animationFrame.pendingPosition;
                            animationFrame.pendingPosition = Float.MAX_VALUE;
                            FloatPair state = updatedSpring.computeState(halfState.value, halfState.velocity, halfElapsed);
                            newValue = state.value;
                            animationFrame.value = newValue;
                            animationFrame.velocity = state.velocity;
                        } else {
                            FloatPair state = springAnimator.computeState(value, velocity, elapsed);
                            newValue = state.value;
                            animationFrame.value = newValue;
                            animationFrame.velocity = state.velocity;
                        }
                        // Clamps to the finite float range, -3.4028235E38f being the negative of
                        // Float.MAX_VALUE, so an infinite result becomes the nearest finite bound.
                        float clampedValue = animationFrame.value = Math.min(animationFrame.value = Math.max(newValue, -3.4028235E38f), Float.MAX_VALUE);
                        float currentVelocity = animationFrame.velocity;
                        SpringAnimator settledSpring = animationFrame.spring;
                        // Settled only when both the speed and the distance to the final position
                        // are under their thresholds; the negated form also counts a NaN as not
                        // settled. A settled frame snaps exactly to the final position.
                        if (!(Math.abs(currentVelocity) < settledSpring.velocityThreshold) || !(Math.abs(clampedValue - (float)settledSpring.finalPosition) < settledSpring.valueThreshold)) {
                            finished = false;
                        } else {
                            animationFrame.value = (float)animationFrame.spring.finalPosition;
                            animationFrame.velocity = 0.0f;
                            finished = true;
                        }
                    }
                    // Clamped again because the end-requested path skips the clamp above;
                    // applyValue always receives the clamped value.
                    animationFrame.applyValue(animationFrame.value = Math.max(animationFrame.value = Math.min(animationFrame.value, Float.MAX_VALUE), -3.4028235E38f));
                    if (!finished) continue;
                    ArrayList endListeners = animationFrame.endListeners;
                    // On finishing, the entry is marked not running, loses any delay and has its
                    // slot in the scheduler's list nulled rather than removed, with listDirty
                    // flagged so compaction happens after the loop.
                    animationFrame.running = false;
                    FrameScheduler scheduler = FrameScheduler.getInstance();
                    scheduler.deferred.remove(animationFrame);
                    ArrayList activeCallbacks = scheduler.callbacks;
                    int index = activeCallbacks.indexOf(animationFrame);
                    if (index >= 0) {
                        activeCallbacks.set(index, null);
                        scheduler.listDirty = true;
                    }
                    // Reset to 0 so the next start takes the first-frame path again.
                    animationFrame.lastFrameTime = 0L;
                    for (int listenerIndex = 0; listenerIndex < endListeners.size(); ++listenerIndex) {
                        if (endListeners.get(listenerIndex) != null) {
                            endListeners.get(listenerIndex).getClass();
                            Checks.unreachable();
                            return;
                        }
                    }
                    // Removes null end listeners back to front so each removal leaves the indexes
                    // still to be visited unchanged.
                    for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; --listenerIndex) {
                        if (endListeners.get(listenerIndex) == null) {
                            endListeners.remove(listenerIndex);
                        }
                    }
                }
                // Compaction also runs back to front; once no callbacks remain, on API 33 and
                // later the duration-scale listener is unregistered and its slot emptied.
                if (frameScheduler.listDirty) {
                    for (int i = callbacks.size() - 1; i >= 0; --i) {
                        if (callbacks.get(i) != null) continue;
                        callbacks.remove(i);
                    }
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ListenerSlot listenerSlot = frameScheduler.scaleListener;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationListener)listenerSlot.listener);
                        listenerSlot.listener = null;
                    }
                    frameScheduler.listDirty = false;
                }
                // Posting the frame runnable again keeps the loop going each frame while any
                // callback remains; with none left, the loop stops by itself.
                if (callbacks.size() <= 0) return;
                BottomContentBinding bottomContentBinding = frameScheduler.choreographerHolder;
                RunnableTask frameRunnable = frameScheduler.frameRunnable;
                ((Choreographer)bottomContentBinding.choreographer).postFrameCallback(new FrameCallbackTask(frameRunnable));
                return;
            }
            case 0: 
        }
        QuickActionsFragment quickActionsFragment = (QuickActionsFragment)this.target;
        QuickActionsFragment quickActionsFragment2 = quickActionsFragment;
        ClassLogger logger = QuickActionsFragment.logger;
    }
}
