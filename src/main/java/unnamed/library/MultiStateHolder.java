/*
 * One class holds a kind byte and two untyped slots, primary and secondary. Each constructor fills
 * the slots for one role, and each method casts them back to the types that role needs. Some roles
 * share state across calls. The view-holder record map in primary and the long-keyed array in
 * secondary are read and changed by the post, pop, pre-flag and remove methods. A saved-state
 * store in primary backs restored-state consumption, provider registration, provider lookup and
 * auto-recreate. getBackendFactory builds its backend map on first use and caches it in secondary.
 * Several methods require a prior state, such as a restored store or saving still being allowed.
 */
package unnamed.library;

import unnamed.*;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.Light;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Library roles that shared MultiStateHolder's renamed name, moved out of it into this package (billing and API
 * event logging, stack trace filtering, saved state registry, transport backends, item animator
 * callbacks, preferences and resources lookups, window insets, locks); nothing in the app calls
 * them.
 */
public class MultiStateHolder implements StackTraceFilter, ListenerInterfaceF, TaskCompleteListener, ValueSupplier, CustomValueListener, TaskCallable {
    /**
     * Set once by each constructor. The kind methods switch on it, and it records which role the
     * two slots were filled for.
     */
    public final byte kind;
    /**
     * Typed only by the role. A method called on a holder built for another role fails with
     * ClassCastException at its first cast of this slot.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kind 7 gets a fair lock plus a condition created from that same lock, so the condition can
     * only be awaited or signalled while that lock is held.
     */
    public MultiStateHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 7: {
                ReentrantLock lock = new ReentrantLock(true);
                this.primary = lock;
                Condition condition = lock.newCondition();
                this.secondary = condition;
                return;
            }
            // Kind 10 leaves both slots null.
            case 10:
                return;
            // Kind 11 starts both counters at zero.
            case 11:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            // Kind 21 sets up the view-holder record map and the long-keyed array used by
            // setPostCallback, popCallback, clearPreFlag and removeCallbacks.
            case 21:
                this.primary = new IndexedArrayMap(0);
                this.secondary = new LongKeyedArray();
                return;
            // Every other kind gets two empty SparseIntArrays. clearSparseArray empties only the
            // primary one.
            default:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
        }
    }

    /**
     * Counts how many times the running count fills a group while stepping through
     * currentGroupIndex items. For example, index 7 and group size 3 gives groups at steps 3 and
     * 6, leaving count 1, so the result is 2. For a group size of 1 or more, the result equals
     * index divided by size, rounded down. For a size of 0 or less, every step counts as a group
     * and the final check adds one more, so index 3 gives 4.
     */
    public static int countGroups(int currentGroupIndex, int currentGroupCount) {
        int newGroups = 0;
        int loopCurrentGroupCount = 0;
        for (int index = 0; index < currentGroupIndex; index++) {
            loopCurrentGroupCount += 1;
            if (loopCurrentGroupCount == currentGroupCount) {
                newGroups++;
                loopCurrentGroupCount = 0;
            } else if (loopCurrentGroupCount > currentGroupCount) {
                newGroups++;
                loopCurrentGroupCount = 1;
            }
        }

        // After the loop, the running count is below any positive group size, so this check only
        // adds a group when the size is 0 or negative.
        if (loopCurrentGroupCount + 1 > currentGroupCount) {
            newGroups++;
        }

        return newGroups;
    }

    /**
     * Builds an API event of type 4 for a billing result update, adds the client info taken from
     * primary, and sends the event through the sink in secondary. That holder comes from the
     * Context and ClientInfoProto constructor.
     */
    public final void logBillingResultUpdate(BillingResponse response, long timestamp) {
        try {
            ProtoBuilder eventBuilder = ApiEventProto.newBuilder();
            eventBuilder.copyOnWrite();
            ApiEventProto.setEventType((ApiEventProto) eventBuilder.instance, 4);
            BillingActionType action = BillingActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            eventBuilder.copyOnWrite();
            ApiEventProto.setAction((ApiEventProto) eventBuilder.instance, action);
            // A null response still logs the event, just without a billing result attached.
            if (response != null) {
                ProtoBuilder resultBuilder = BillingResultProto.newBuilder();
                int responseCode = response.responseCode;
                resultBuilder.copyOnWrite();
                BillingResultProto.setResponseCode((BillingResultProto) resultBuilder.instance, responseCode);
                String debugMessage = response.debugMessage;
                resultBuilder.copyOnWrite();
                BillingResultProto.setDebugMessage((BillingResultProto) resultBuilder.instance, debugMessage);
                eventBuilder.copyOnWrite();
                ApiEventProto.setBillingResult((ApiEventProto) eventBuilder.instance,
                        (BillingResultProto) resultBuilder.build());
            }
            ProtoBuilder logBuilder = BillingLogEvent.newBuilder();
            // The shared client info is not changed here. A non-zero timestamp goes onto a rebuilt
            // copy, and zero means the stored info is used as it is.
            ClientInfoProto clientInfo = (ClientInfoProto) this.primary;
            if (timestamp != 0L) {
                ProtoBuilder clientBuilder = (ClientInfoBuilder) clientInfo.toBuilder();
                clientBuilder.copyOnWrite();
                ClientInfoProto.setTimestamp((ClientInfoProto) clientBuilder.instance, timestamp);
                clientInfo = (ClientInfoProto) clientBuilder.build();
            }
            logBuilder.copyOnWrite();
            BillingLogEvent.setClientInfo((BillingLogEvent) logBuilder.instance, clientInfo);
            logBuilder.copyOnWrite();
            BillingLogEvent.setApiEvent((BillingLogEvent) logBuilder.instance, (ApiEventProto) eventBuilder.build());
            BillingLogEvent event = (BillingLogEvent) logBuilder.build();
            ((ProtoLogSink) this.secondary).log(event);
        } catch (Throwable e) {
            // Any Throwable, including a failed cast or a sink error, is only logged as a warning,
            // so logging never interrupts the billing flow that called it.
            BillingLog.warn("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Logs a type 2 API event carrying the caller's details, with the flag set and the stored
     * client info. Unlike the result update, no timestamp is applied.
     */
    public final void logApiEvent(ApiEventDetails details) {
        try {
            ProtoBuilder logBuilder = BillingLogEvent.newBuilder();
            ClientInfoProto clientInfo = (ClientInfoProto) this.primary;
            logBuilder.copyOnWrite();
            BillingLogEvent.setClientInfo((BillingLogEvent) logBuilder.instance, clientInfo);
            ProtoBuilder eventBuilder = ApiEventProto.newBuilder();
            eventBuilder.copyOnWrite();
            // Every setter on a builder is preceded by copyOnWrite on that same builder. Keep that
            // pairing when adding fields.
            ApiEventProto.markFlag((ApiEventProto) eventBuilder.instance);
            eventBuilder.copyOnWrite();
            ApiEventProto.setEventType((ApiEventProto) eventBuilder.instance, 2);
            eventBuilder.copyOnWrite();
            ApiEventProto.setDetails((ApiEventProto) eventBuilder.instance, details);
            logBuilder.copyOnWrite();
            BillingLogEvent.setApiEvent((BillingLogEvent) logBuilder.instance, (ApiEventProto) eventBuilder.build());
            BillingLogEvent event = (BillingLogEvent) logBuilder.build();
            ((ProtoLogSink) this.secondary).log(event);
        } catch (Throwable e) {
            BillingLog.warn("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Finds or obtains a pooled HolderRecord for the view holder, then stores the callback as its
     * post info.
     */
    public final void setPostCallback(RecyclerView.ViewHolder viewHolder, CellMarginDesc postLayoutCallback) {
        IndexedArrayMap mapCallViewHolderSt = (IndexedArrayMap) this.primary;
        HolderRecord infoCallViewHolderSt = (HolderRecord) mapCallViewHolderSt.get(viewHolder);
        if (infoCallViewHolderSt == null) {
            infoCallViewHolderSt = HolderRecord.obtain();
            mapCallViewHolderSt.put(viewHolder, infoCallViewHolderSt);
        }
        infoCallViewHolderSt.postInfo = postLayoutCallback;
        // Bit 8 marks post info as present. popCallback with flag 8 returns and clears it.
        infoCallViewHolderSt.flags |= 8;
    }

    /**
     * Traces of 1024 frames or fewer are returned untouched. Longer ones go through the first
     * filter in primary and, if still too long, through the helper in secondary.
     */
    @Override
    public final StackTraceElement[] filterStackTrace(StackTraceElement[] stackTraceElements) {
        if (stackTraceElements.length <= 1024) {
            return stackTraceElements;
        } else {
            // Requires an array of at least one filter, since filters[0] is read whenever the
            // trace is long.
            StackTraceFilter[] filters = (StackTraceFilter[]) this.primary;
            StackTraceElement[] current = stackTraceElements;

            // Only the first filter is tried; each filter works on the untrimmed trace
            for (int i = 0; i < 1; i++) {
                StackTraceFilter filter = filters[i];
                if (current.length <= 1024) {
                    return current;
                }

                current = filter.filterStackTrace(stackTraceElements);
            }

            // The fallback helper sees the output of the first filter, not the original trace.
            if (current.length > 1024) {
                current = ((FirebaseSessionHelper) this.secondary).filterStackTrace(current);
            }

            return current;
        }
    }

    /**
     * Calls both factories on each invocation, primary first, and pairs the two signal sources
     * they return.
     */
    @Override
    public final Object get() {
        ListenerInterfaceF primaryFactory = (ListenerInterfaceF) this.primary;
        ListenerInterfaceF secondaryFactory = (ListenerInterfaceF) this.secondary;

        SignalSource builder = (SignalSource) primaryFactory.get();
        SignalSource clientBuilder = (SignalSource) secondaryFactory.get();
        return new SignalSourcePair(builder, clientBuilder);
    }

    /**
     * Combines a worker from the primary supplier, the main-thread handler and the configuration
     * from the secondary supplier into one handler-bound worker.
     */
    @Override
    public final Object supply() {
        BackgroundWorker worker = (BackgroundWorker) ((InstanceSupplier) this.primary).provide();
        Handler handler = MainHandlers.MAIN;
        // Fails before anything is built if the main handler is missing.
        TaskPreconditions.checkNotNull(handler);
        ExecutorConfig config = ((ConfigSupplier) this.secondary).provideConfig();
        return new HandlerBoundWorker(worker, handler, config);
    }

    /**
     * Reads a bundle once from the restored state of the store in primary. This is only allowed
     * after the store has been marked restored.
     */
    public final Bundle consumeRestoredState(String key) {
        SavedStateStore source = (SavedStateStore) this.primary;
        if (source.restored) {
            Bundle restoredState = source.restoredState;
            if (restoredState == null) {
                return null;
            }
            // A missing key yields null, but the key is still removed.
            Bundle bundle = restoredState.containsKey(key)
                    ? EditTextValidator.getRequiredBundle(restoredState, key) : null;
            // Removing the key means a second call for the same key returns null.
            restoredState.remove(key);
            // When the last key is consumed, the whole restored state is dropped, so later lookups
            // take the null path above.
            if (restoredState.isEmpty()) {
                source.restoredState = null;
            }
            return bundle;
        }
        // Reached when the store is not yet restored. The trailing null is only returned if
        // failState itself returns.
        Assertions.failState("You can 'consumeRestoredStateForKey' only after the corresponding component has "
                + "moved to the 'CREATED' state");
        return null;
    }

    /**
     * Maps a backend name to a factory class through service metadata, then creates that class by
     * its no-argument constructor. Lookup or creation problems are logged and give null.
     */
    public final CctBackendFactory getBackendFactory(String str) {
        Map backends = (Map) this.secondary;
        // The map is built only on the first call and kept in secondary. A metadata failure caches
        // an empty map, so later calls do not retry.
        if (backends == null) {
            Context context = (Context) this.primary;
            BaseBundle metaData;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metaData = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metaData = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException ex) {
                Log.w("BackendRegistry", "Application info not found.");
                metaData = null;
            }
            if (metaData == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap hashMap = new HashMap();
                for (String str2 : metaData.keySet()) {
                    Object value = metaData.get(str2);
                    // Only String values under keys that start with the eight-character prefix
                    // backend: are used.
                    if (value instanceof String && str2.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty parts, and the isEmpty check below
                        // then skips them.
                        String[] split = ((String) value).split(",", -1);
                        for (String part : split) {
                            String trim = part.trim();
                            if (!trim.isEmpty()) {
                                // Each listed name maps to the class name after the prefix. For
                                // example, key backend:a.b.F with value "x, y" maps both x and y
                                // to a.b.F. A name listed under two keys keeps whichever key the
                                // loop reaches last.
                                hashMap.put(trim, str2.substring(8));
                            }
                        }
                    }
                }
                backends = hashMap;
            }
            this.secondary = backends;
        }
        String s = (String) backends.get(str);
        if (s == null) {
            return null;
        }
        try {
            // A class that is not a CctBackendFactory makes asSubclass throw ClassCastException.
            // None of the catch clauses below handle it, so it reaches the caller.
            return Class.forName(s).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException ex2) {
            Log.w("BackendRegistry", "Class " + s + " is not found.", ex2);
        } catch (IllegalAccessException ex3) {
            Log.w("BackendRegistry", "Could not instantiate " + s + ".", ex3);
        } catch (InstantiationException ex4) {
            Log.w("BackendRegistry", "Could not instantiate " + s + ".", ex4);
        } catch (NoSuchMethodException ex5) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(s), ex5);
        } catch (InvocationTargetException ex6) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(s), ex6);
        }
        return null;
    }

    /**
     * Looks up the long value stored for a key in the Preference table. It returns null when there
     * is no row or the column is SQL NULL.
     */
    public final Long getLongPreference(String keyName) {
        BaseDatabase database = (WorkDatabase_Impl) this.primary;
        SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, keyName);
        // The query must run off the main thread, and this check runs before the cursor is opened.
        database.assertNotMainThread();
        Cursor cursor = Equality.query(database, query);
        try {
            // Closing the cursor and releasing the pooled query both happen in finally, so they
            // run even if reading throws.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Scans the registered providers under the store lock and returns the one registered under the
     * saved-state-handles key, or null if none is.
     */
    public final BundleProvider findSavedStateProvider() {
        SavedStateStore apx = (SavedStateStore) this.primary;
        synchronized (apx.lock) {
            Iterator it = apx.providers.entrySet().iterator();
            BundleProvider bundleProvider;
            do {
                // The result is reset on each entry, so the loop only ends with a non-null value
                // once the matching key is found.
                bundleProvider = null;
                if (!it.hasNext()) {
                    return bundleProvider;
                }
                Map.Entry next = (Map.Entry) it.next();
                String str = (String) next.getKey();
                BundleProvider bundleProvider2 = (BundleProvider) next.getValue();
                if (Preconditions2.areEqual(str, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    bundleProvider = bundleProvider2;
                }
            } while (bundleProvider == null);
            return bundleProvider;
        }
    }

    /**
     * Removes this holder's call key, kept in primary, from the receiver's pending-call map in
     * secondary once the task completes, whatever its outcome.
     */
    @Override
    public final void onComplete(PendingTask task) {
        ((Map) ((ReceiverRecord) this.secondary).pendingCalls).remove((CallKey) this.primary);
    }

    /**
     * Reruns the query only for certain failures. These are a ShortcutBundle2 failure, a
     * ServiceApiException with status 29514, or one with status 17 whose connection result has
     * error code 26. Any other failure, or success, returns the original task.
     */
    @Override
    public final Object resolve(PendingTask task) {
        Exception exception = task.getFailure();
        if (exception != null) {
            int index = 0;
            QueryRequest request;
            QueryClient client;
            // Index of the first matching handled type; 3 means none matched
            while (true) {
                Object[] handled = {ShortcutBundle2.class, ServiceApiException.class, ServiceApiException.class};
                for (; index < 3; index++) {
                    Object candidate = handled[index];
                    if (candidate instanceof Class ? ((Class) candidate).isInstance(exception) : candidate.equals(exception)) {
                        break;
                    }
                }
                request = (QueryRequest) this.secondary;
                client = (QueryClient) this.primary;
                // Index 0 means the ShortcutBundle2 type matched, which always triggers the rerun.
                if (index == 0) {
                    break;
                }
                // Index 2 only reached directly is impossible, because an exception of that type
                // matches index 1 first. The index==1 path sets index to 2 and restarts the loop.
                // The scan then starts at 2 and matches immediately.
                if (index != 1) {
                    if (index == 2) {
                        Status status = ((ServiceApiException) exception).status;
                        // For any other status code, index becomes 3 and the loop restarts. The
                        // scan is skipped and the non-rerun path returns the task.
                        if (status.getStatusCode() != 17) {
                            index = 3;
                            continue;
                        }
                        ConnectionResult connectionResult = status.getConnectionResult();
                        if (connectionResult != null && connectionResult.getErrorCode() == 26) {
                            return client.queryByName(request.buildQuery());
                        }
                    }
                    return task;
                }
                if (((ServiceApiException) exception).status.getStatusCode() == 29514) {
                    return client.queryByName(request.buildQuery());
                }
                // When status 29514 does not match, the same exception is checked again under the
                // status 17 rule.
                index = 2;
            }
            return client.queryByName(request.buildQuery());
        }
        return task;
    }

    /**
     * Resolves a string resource by name in the package stored by the Context constructor.
     * getIdentifier returns 0 for an unknown name, which gives null.
     */
    public final String getStringResource(String key) {
        Resources resources = (Resources) this.primary;
        String resourceName = (String) this.secondary;
        int resId = resources.getIdentifier(key, "string", resourceName);
        return resId == 0 ? null : resources.getString(resId);
    }

    /**
     * Passes the key to the EntityWriter's insert inside one transaction on the same database, and
     * does so off the main thread.
     */
    public final void deleteItem(NamedIdKey keyName) {
        BaseDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((EntityWriter) this.secondary).insert(keyName);
            // Only reached if insert returns normally. endTransaction below runs in either case.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Clears the primary array only. The secondary SparseIntArray built by the default kind is
     * left unchanged.
     */
    public final void clearSparseArray() {
        ((SparseIntArray) this.primary).clear();
    }

    /**
     * Takes the pre info (flag 4) or post info (flag 8) for a view holder and clears that flag. It
     * returns null with nothing changed if the holder has no record or the flag is not set.
     */
    public final CellMarginDesc popCallback(RecyclerView.ViewHolder viewHolder, int i) {
        IndexedArrayMap mapCallViewHolderSt = (IndexedArrayMap) this.primary;
        int index = mapCallViewHolderSt.indexOfKey(viewHolder);
        if (index >= 0) {
            HolderRecord infoCallViewHolderSt = (HolderRecord) mapCallViewHolderSt.valueAt(index);
            if (infoCallViewHolderSt != null) {
                int i2 = infoCallViewHolderSt.flags;
                // Only flags 4 and 8 are valid. Any other requested bit that is set leads to
                // ArgumentFailures.fail below.
                if ((i2 & i) != 0) {
                    int i3 = infoCallViewHolderSt.flags = i2 & (~i);
                    CellMarginDesc postLayoutCallback;
                    if (i == 4) {
                        postLayoutCallback = infoCallViewHolderSt.preInfo;
                    } else {
                        if (i != 8) {
                            ArgumentFailures.fail("Must provide flag PRE or POST");
                            return null;
                        }
                        postLayoutCallback = infoCallViewHolderSt.postInfo;
                    }
                    // The record is dropped once neither bit 4 nor bit 8 remains, even if other
                    // bits are set. For example, flags 9 popped with 8 leaves 1, and the record is
                    // recycled. Flags 12 popped with 4 leaves 8, and the record stays.
                    if ((i3 & 12) == 0) {
                        mapCallViewHolderSt.removeAt(index);
                        infoCallViewHolderSt.flags = 0;
                        infoCallViewHolderSt.preInfo = null;
                        infoCallViewHolderSt.postInfo = null;
                        // Fields are reset before the record returns to the pool, so a record
                        // obtained later starts empty.
                        HolderRecord.POOL.release(infoCallViewHolderSt);
                    }
                    return postLayoutCallback;
                }
            }
        }
        return null;
    }

    /**
     * Adds a provider under the store lock, which is the same lock findSavedStateProvider takes. A
     * key that is already registered throws IllegalArgumentException, and the existing provider is
     * kept.
     */
    public final void registerStateProvider(String key, BundleProvider provider) {
        SavedStateStore source = (SavedStateStore) this.primary;
        synchronized (source.lock) {
            if (source.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is"
                        + " already registered");
            }
            source.providers.put(key, provider);
        }
    }

    /**
     * Clears the lowest bit (value 1), since -2 is ~1. Bits 4 and 8 are untouched. A holder
     * without a record is ignored.
     */
    public final void clearPreFlag(RecyclerView.ViewHolder viewHolder) {
        HolderRecord infoCallViewHolderSt = (HolderRecord) ((IndexedArrayMap) this.primary).get(viewHolder);
        if (infoCallViewHolderSt == null) {
            return;
        }
        infoCallViewHolderSt.flags &= -2;
    }

    /**
     * Removes a view holder from both structures. The scan runs from the end and stops at the
     * first slot found holding this holder, so only the highest-index entry is removed.
     */
    public final void removeCallbacks(RecyclerView.ViewHolder viewHolder) {
        LongKeyedArray longSparseArray = (LongKeyedArray) this.secondary;
        for (int i = longSparseArray.size() - 1; i >= 0; i--) {
            if (viewHolder == longSparseArray.valueAt(i)) {
                Object[] values = longSparseArray.values;
                Object obj = values[i];
                Object obj2 = CoroutineLauncher.DELETED;
                if (obj != obj2) {
                    values[i] = obj2;
                    // The slot is marked with the shared DELETED sentinel rather than shifted, and
                    // garbage records that the array now holds deleted slots.
                    longSparseArray.garbage = true;
                }
                break;
            }
        }
        // The record is reset and pooled the same way as in popCallback.
        HolderRecord infoCallViewHolderSt = (HolderRecord) ((IndexedArrayMap) this.primary).remove(viewHolder);
        if (infoCallViewHolderSt != null) {
            infoCallViewHolderSt.flags = 0;
            infoCallViewHolderSt.preInfo = null;
            infoCallViewHolderSt.postInfo = null;
            HolderRecord.POOL.release(infoCallViewHolderSt);
        }
    }

    /**
     * Adds RecreatedComponent to the set of classes to recreate automatically. This only works
     * while the store in primary still allows saving. Otherwise failState is reported.
     */
    public final void registerAutoRecreate() {
        if (((SavedStateStore) this.primary).savingAllowed) {
            AutoRecreateClasses current = (AutoRecreateClasses) this.secondary;
            // The class set is created lazily on first use and reused by later calls.
            this.secondary = current == null ? new AutoRecreateClasses(this) : current;

            try {
                // The default-constructor check runs before the name is added. A missing
                // constructor throws IllegalArgumentException and leaves the set unchanged.
                RecreatedComponent.class.getDeclaredConstructor();
            } catch (NoSuchMethodException var4) {
                throw new IllegalArgumentException("Class " + RecreatedComponent.class.getSimpleName() + " "
                        + "must have default constructor in order to be automatically recreated",
                        var4);
            }

            AutoRecreateClasses sse = (AutoRecreateClasses) this.secondary;
            if (sse != null) {
                // The set is a LinkedHashSet, so repeated calls add the name only once and
                // insertion order is kept.
                String str = RecreatedComponent.class.getName();
                ((LinkedHashSet) sse.classNames).add(str);
            }
            return;
        }
        Assertions.failState("Can not perform this action after onSaveInstanceState");
    }

    /**
     * Uses the window's decor view when secondary holds a window. It falls back to the insets
     * controller in primary only when secondary is null.
     */
    public void hideSystemUi() {
        Window window = (Window) this.secondary;
        if (window != null) {
            // Legacy path: clear SYSTEM_UI_FLAG_IMMERSIVE and set SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.getDecorView().setTag(356039078, Integer.valueOf(2));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x800);
            View view = window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | 0x1000);
            return;
        }
        ((WindowInsetsController) this.primary).setSystemBarsBehavior(2);
    }

    // Stores the arguments in reverse order
    public MultiStateHolder(Object secondary, Object primary, byte kind, boolean swapped) {
        // The boolean is not read.
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 20 takes the package that owns a known string resource, so getStringResource resolves
     * names inside that package.
     */
    public MultiStateHolder(Context context) {
        this.kind = 20;
        GmsPreconditions.requireNonNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 27 prepares the event sink and client info that both billing log methods read.
     */
    public MultiStateHolder(Context context, ClientInfoProto fastSafeIterableSe) {
        this.kind = 27;
        // The sink is stored even when setup fails below.
        ProtoLogSink eventLogger = new ProtoLogSink((byte) 14, false);
        try {
            TransportHub.initialize(context);
            eventLogger.transport = TransportHub.getInstance().newFactory(CctDestinations.DESTINATION)
                    .getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new KindedTransformer((byte) 18));
        } catch (Throwable th) {
            // Any failure while creating the transport leaves the sink marked disabled instead of
            // failing construction.
            eventLogger.disabled = true;
        }
        this.secondary = eventLogger;
        this.primary = fastSafeIterableSe;
    }

    /**
     * Kind 14 leaves secondary null. registerAutoRecreate fills it on demand.
     */
    public MultiStateHolder(SavedStateStore source) {
        this.kind = 14;
        this.primary = source;
    }

    /**
     * Kind 12 binds the writer to the same database, so deleteItem's insert runs on the database
     * whose transaction it opened.
     */
    public MultiStateHolder(WorkDatabase_Impl database) {
        this.kind = 12;
        this.primary = database;
        // The byte argument selects the writer's own role.
        this.secondary = new EntityWriter(database, (byte) 1);
    }

    /**
     * Kind 9 pairs the caller's filters with a fallback helper used by filterStackTrace.
     */
    public MultiStateHolder(StackTraceFilter[] filters) {
        this.kind = 9;
        this.primary = filters;
        this.secondary = new FirebaseSessionHelper((byte) 26);
    }

    /**
     * Kind 1 keeps the animator in secondary and leaves primary null.
     */
    public MultiStateHolder(Animator signal) {
        this.kind = 1;
        this.primary = null;
        this.secondary = signal;
    }

    /**
     * Kind 15 stores only the channel and its configuration. The two locals read here are not
     * kept.
     */
    public MultiStateHolder(Channel fastSafeIterableSe, ChannelConfig config) {
        this.kind = 15;
        CompactHashing2 of = CompactHashing2.INSTANCE;
        CompactHashing3 objectConstraints = CompactHashing3.INSTANCE;
        this.primary = fastSafeIterableSe;
        this.secondary = config;
    }

    /**
     * Kind 22 reads the insets controller from the window, so the window must be non-null. Both
     * are kept for hideSystemUi.
     */
    public MultiStateHolder(Window window, InsetsControllerHost host) {
        this.kind = 22;
        this.primary = window.getInsetsController();
        this.secondary = window;
    }

    /**
     * Secondary starts null. For the backend registry role, that null is what makes
     * getBackendFactory build its map on the first call.
     */
    public MultiStateHolder(Object primary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = null;
    }

    /*
     * Kind 5 of the app's cycles spinner callbacks (unnamed.MultiStateHolder put3, setAt, read): a
     * StrobeModeFragment's cycles, which nothing creates (StrobeModeFragment exists nowhere).
     * Moved here unchanged.
     */
    public final void strobeCyclesPut3(Integer requestCode, Object value) {
        // Only kind 5 acts. For any other kind the call does nothing.
        switch (this.kind) {
            case 5: {
                Integer valueInt = (Integer) value;
                StrobeModeFragment strobeModeFragment = (StrobeModeFragment) this.primary;
                View cyclesSpinner2 = strobeModeFragment.cyclesSpinner;
                if (cyclesSpinner2 == null) {
                    Preconditions2.throwUninitialized("cyclesSpinner");
                    throw null;
                }
                // A null value means no cycle count. The spinner is marked activated in that case.
                cyclesSpinner2.setActivated(valueInt == null);
                ((Light) strobeModeFragment.getLightItem())
                        .setRepeat(valueInt != null ? Integer.valueOf(valueInt.intValue() - 1) : null);
                strobeModeFragment.applyLightChange();
                return;
            }
        }
    }

    /**
     * Shows the number-picker dialog for the cycle count with the current value, using the
     * caller's request code. Only kind 5 acts.
     */
    public final void strobeCyclesSetAt(int requestCode, Integer value) {
        switch (this.kind) {
            case 5: {
                DialogManager act = ((StrobeModeFragment) this.primary).getDialogManager();
                FirebaseSessionHelper.newNumberPickerDialog(requestCode, R.string.strobe_custom_cycles_title,
                        null, R.string.strobe_custom_cycles_hint, 0, 0, value,
                        52).show(act, "CyclesDialog");
                return;
            }
        }
    }

    /**
     * Reverses the offset used when storing. A stored repeat of 2 reads back as 3, and null stays
     * null. Other kinds return null.
     */
    public final Object strobeCyclesRead(Integer ignored) {
        switch (this.kind) {
            case 5: {
                StrobeModeFragment strobeModeFragment = (StrobeModeFragment) this.primary;
                Light light = (Light) strobeModeFragment.getLightItem();
                Integer repeat = light.getRepeat();
                return repeat == null ? null : (Integer) (repeat + 1);
            }
        }
        return null;
    }
}
