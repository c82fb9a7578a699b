/*
 * A multi-role holder: the kind byte decides what its five generic Object fields hold. Kind 0 is a
 * local broadcast registry: receiverMap maps receivers to entries, builder maps actions to
 * entries, service queues pending broadcasts, and pending is the handler that drains them. Kind 9
 * from the no-arg constructor builds HTTP requests, kind 10 keeps a keyed value map, kind 7 tracks
 * an isolate's outstanding requests and termination listeners, and other kinds supply components
 * through get(). Methods cast the fields without checking kind, so each method belongs only to the
 * kind whose constructor set them up.
 */
package unnamed;

import unnamed.library.ActionHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class Holder implements ListenerInterfaceC, IsolateState, ListenerInterfaceF {
    /**
     * Guards the creation of the shared instance in getInstance.
     */
    public static final Object LOCK = new Object();
    public static Holder instance;
    public final byte kind;
    public Object client;
    public Object receiverMap;
    public Object builder;
    public Object service;
    public Object pending;

    /**
     * Lazily creates a single kind-0 Holder from the application context. Every caller then shares
     * it, whichever Context it passes.
     */
    public static Holder getInstance(Context context) {
        Holder result;
        synchronized (LOCK) {
            result = instance;
            if (result == null) {
                result = new Holder(context.getApplicationContext());
                instance = result;
            }
        }
        return result;
    }

    /**
     * Kind 9: builds an HttpRequest from the url in client, the method in receiverMap, the headers
     * in builder, the body in service and the tags in pending. setUrl must run first, or this
     * fails with "url == null". Tags are snapshotted into an unmodifiable copy, or EmptyMap when
     * there are none, so later tag changes do not reach the built request.
     */
    public final HttpRequest buildRequest() {
        ReceiverEntryUrl url = (ReceiverEntryUrl) client;
        if (url != null) {
            String method = (String) receiverMap;
            HeaderList headers = ((HeadersBuilder) builder).build();
            RequestPayload body = (RequestPayload) service;
            Map tags = (LinkedHashMap) pending;
            byte[] emptyBytes = ByteArrays.EMPTY;
            Map tagsCopy;
            if (tags.isEmpty()) {
                tagsCopy = EmptyMap.INSTANCE;
            } else {
                tagsCopy = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            return new HttpRequest(url, method, headers, body, tagsCopy);
        }
        Assertions.failState("url == null");
        return null;
    }

    /**
     * The name is removed before the value is added, so the header is replaced rather than
     * repeated.
     */
    public final void addHeader(String name, String value) {
        Objects.requireNonNull(value);
        HeadersBuilder headers = (HeadersBuilder) builder;
        HeaderValidator.checkName(name);
        HeaderValidator.checkValue(value, name);
        headers.remove(name);
        headers.add(name, value);
    }

    /**
     * An empty method fails. POST, PUT, PATCH, PROPPATCH and REPORT need a body, and a method
     * given a body must pass EditTextValidator.isNonSafeMethod. Method and body are stored
     * together only when these checks pass.
     */
    public final void setMethod(String method, RequestPayload body) {
        if (method.length() > 0) {
            if (body == null) {
                if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
                    Assertions.failArgument(Preconditions2.concat("method ", method, " must have a request body."));
                    return;
                }
            } else if (!EditTextValidator.isNonSafeMethod(method)) {
                Assertions.failArgument(Preconditions2.concat("method ", method, " must not have a request body."));
                return;
            }

            receiverMap = method;
            service = body;
            return;
        }
        Requirements.fail("method.isEmpty() == true");
    }

    /**
     * A null url throws first. The string is parsed by UrlBuilder, and the built result is stored
     * in client, where buildRequest reads it.
     */
    public final void setUrl(String url) {
        Objects.requireNonNull(url);
        if (StringMatching.startsWith(url, "", true)) {
            url = TextJoiner.join(url.substring(3), "http:");
        } else if (StringMatching.startsWith(url, "", true)) {
            url = TextJoiner.join(url.substring(4), "https:");
        }

        UrlBuilder urlBuilder = new UrlBuilder();
        urlBuilder.parse(null, url);
        client = urlBuilder.build();
    }

    /**
     * Kind 10: stores the value under the key in client. It then pushes the value to any holder
     * registered for that key in builder and in service, so both kinds of observer see the new
     * value.
     */
    public final void put2(Object element, String method) {
        Objects.requireNonNull(method);
        ((LinkedHashMap) client).put(method, element);
        ValueHolder holder = (ValueHolder) ((LinkedHashMap) builder).get(method);
        if (holder != null) {
            holder.update(element);
        }
        ValueHolder flowHolder = (ValueHolder) ((LinkedHashMap) service).get(method);
        if (flowHolder != null) {
            flowHolder.update(element);
        }
    }

    /**
     * Kind 10: the initial map is copied, so later changes to the caller's map are not seen.
     * pending gets a StateSaver bound to this holder.
     */
    public Holder(Map data) {
        kind = 10;
        client = new LinkedHashMap<>(data);
        receiverMap = new LinkedHashMap<>();
        builder = new LinkedHashMap<>();
        service = new LinkedHashMap<>();
        pending = new StateSaver(this, (byte) 3);
    }

    // Builds the component selected by kind from the stored providers.
    @Override
    public final Object get() {
        switch (kind) {
            // Kind 4 treats all five fields as providers and passes their results to
            // TaskScheduler.
            case 4: {
                Executor executor = (Executor) ((ListenerInterfaceC) client).get();
                BackendRegistry registry = (BackendRegistry) ((ListenerInterfaceC) receiverMap).get();
                SchedulerProvider scheduler = (SchedulerProvider) ((SchedulerProvider) builder).get();
                StorageGuard storage = (StorageGuard) ((ListenerInterfaceC) service).get();
                StorageGuard guard = (StorageGuard) ((ListenerInterfaceC) pending).get();
                return new TaskScheduler(executor, registry, scheduler, storage, guard);
            }
            // Kind 8 reads receiverMap's stored instance directly instead of calling a provider.
            case 8: {
                UploadConfig config = (UploadConfig) ((ListenerInterfaceF) client).get();
                AppContext context = (AppContext) ((InstanceFactory) receiverMap).instance;
                ClockComponent clock = (ClockComponent) ((ListenerInterfaceF) builder).get();
                UploadStore store = (UploadStore) ((ListenerInterfaceF) service).get();
                UploadGuard guard = (UploadGuard) ((ListenerInterfaceF) pending).get();
                return new Uploader(config, context, clock, store, guard);
            }
            // Any kind other than 4 and 8 lands here. It reads client, receiverMap and pending as
            // InstanceFactory values, and builder and service as providers.
            default: {
                EventClock eventClock = (EventClock) ((InstanceFactory) client).instance;
                AppContext context = (AppContext) ((InstanceFactory) receiverMap).instance;
                SchedulerConfig config = (SchedulerConfig) ((ListenerInterfaceF) builder).get();
                EventStoreComponent store = (EventStoreComponent) ((ListenerInterfaceF) service).get();
                UptimeClock uptimeClock = (UptimeClock) ((InstanceFactory) pending).instance;
                return new WorkSchedulerImpl(eventClock, context, config, store, uptimeClock);
            }
        }
    }

    /**
     * Kind 9 without the request-builder setup; every field stays null.
     */
    public Holder(boolean flag) {
        this.kind = 9;
    }

    /**
     * Stores the view, text view, two further views and toolbar in the five fields in that order,
     * under the caller's kind.
     */
    public Holder(ConstraintLayout layout, View view, TextView textView, View view2, View view3, Toolbar toolbar, byte kind) {
        this.kind = kind;
        this.client = view;
        this.receiverMap = textView;
        this.builder = view2;
        this.service = view3;
        this.pending = toolbar;
    }

    @Override
    public final PendingResult evaluateJavascript(String script) {
        // Kind 7: when the sandbox lists the feature for evaluation without a transaction limit,
        // the script is sent as UTF-8 bytes. Otherwise the string itself goes to the CallbackTask,
        // and in both cases FutureFactory wraps the task as the returned PendingResult.
        SandboxState sandbox = ((IsolateController) client).sandbox;
        if (sandbox.supportedFeatures.contains("JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT")) {
            byte[] outputBytes = script.getBytes(StandardCharsets.UTF_8);
            return FutureFactory.create(new CallbackTask(this, outputBytes, (byte) 2));
        }
        return FutureFactory.create(new CallbackTask(this, script));
    }

    /**
     * Builds an EventRecord from the transformed payload, the runtime's event and uptime clocks,
     * and the transport name. The record goes to the scheduler's executor with the target resolved
     * for the event's option, so this method returns before the work runs. A null transformer
     * reports "Null transformer" instead.
     */
    public final void transform(TransportEvent event, ScheduleCallback callback) {
        TransportRuntime runtime = (TransportRuntime) pending;
        TransportTarget target = (TransportTarget) client;
        String transportName = (String) receiverMap;
        PayloadTransformer transformer = (PayloadTransformer) service;
        if (transformer != null) {
            PayloadEncoding encoding = (PayloadEncoding) builder;
            TaskScheduler scheduler = runtime.scheduler;
            TransportTarget resolvedTarget = target.withOption(event.option);
            EventBuilder eventBuilder = new EventBuilder(0);
            eventBuilder.extras = new HashMap<>();
            eventBuilder.eventMillis = runtime.eventClock.getTime();
            eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
            eventBuilder.transportName = transportName;
            eventBuilder.encodedPayload = new EncodedPayload(encoding, (byte[]) transformer.apply(event.payload));
            eventBuilder.code = null;
            EventRecord record = eventBuilder.build();
            scheduler.executor.execute(new ScheduleTask(scheduler, resolvedTarget, callback, record, (byte) 0));
            return;
        }
        ErrorLog.nullValue("Null transformer");
    }

    @Override
    public final boolean isUsable() {
        return true;
    }

    @Override
    public final void close() {
        // A dead service is only passed to handleException, while other failures are also logged.
        // failAll runs after the try in every case, so outstanding requests are failed even when
        // close throws.
        try {
            ((IsolateServiceProxy) (IsolateService) service).close();
        } catch (DeadObjectException e) {
            this.handleException(e);
        } catch (RemoteException | RuntimeException e) {
            Log.e("IsolateUsableState", "Exception was thrown during close()", e);
            this.handleException(e);
        }

        this.failAll(new IsolateTerminatedException("isolate closed", (byte) 0));
    }

    /**
     * Maps the service's error code to an exception for the request: 0 gives an evaluation error,
     * 2 an evaluation result error, and any unknown code a generic error that includes the code
     * and message. Code 1 also terminates the controller with a ServiceResult carrying the message
     * and fails the request with that result's exception.
     */
    public final void reportError(SessionRequest request, int code, String message) {
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    request.fail(new UnrecognizedErrorException("Unknown error: code " + code + ": " + message, (byte) 0));
                    return;
                }
                request.fail(new EvaluationResultException(message, (byte) 0));
                return;
            }
            ServiceResult result = new ServiceResult(3, message);
            ((IsolateController) client).terminate(result);
            request.fail(result.toException());
            return;
        }
        request.fail(new EvaluationException(message, (byte) 0));
    }

    @Override
    public final void setCallback(Executor executor, CallbackTask callback) {
        // The callback is wrapped so it runs on the given executor. A dead service is only passed
        // to handleException; other failures go there too and are then rethrown, with a
        // RemoteException wrapped in a RuntimeException.
        try {
            IsolateService isolateService = (IsolateService) service;
            ExecutorCallbackWrapper wrapper = new ExecutorCallbackWrapper(executor, callback);
            ((IsolateServiceProxy) isolateService).setCallback(wrapper);
        } catch (DeadObjectException e) {
            this.handleException(e);
        } catch (RemoteException | RuntimeException e) {
            this.handleException(e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @Override
    public final void addTerminationCallback(Executor executor, TerminationListener callback) {
        // Each listener may be registered once. A second registration fails with an illegal-state
        // error and leaves the first executor in place.
        if (((HashMap) receiverMap).putIfAbsent(callback, executor) == null) {
            return;
        }
        Assertions.failState("Termination callback already registered");
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Kind 0: the receiverMap lock guards both maps. The pair is recorded under the receiver
        // and under each action of the filter, so registering a receiver twice adds a second entry
        // that can match separately.
        synchronized (receiverMap) {
            ReceiverEntry entry = new ReceiverEntry(receiver, filter);

            ArrayList<ReceiverEntry> filters = (ArrayList<ReceiverEntry>) ((HashMap) receiverMap).get(receiver);
            if (filters == null) {
                filters = new ArrayList<ReceiverEntry>(1);
                ((HashMap) receiverMap).put(receiver, filters);
            }
            filters.add(entry);
            for (int i=0; i<filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverEntry> entries = (ArrayList<ReceiverEntry>) ((HashMap) builder).get(action);
                if (entries == null) {
                    entries = new ArrayList<ReceiverEntry>(1);
                    ((HashMap) builder).put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    public final void sendLocalBroadcast(Intent intent) {
        // Kind 0: only entries registered for the intent's exact action are tested. Matches are
        // queued in service as one ReceiverRecord, and the handler in pending delivers them later
        // on the main looper, not inside this call.
        synchronized (receiverMap) {
            final String action = intent.getAction();
            final String type = intent.resolveTypeIfNeeded(
                    ((Context) client).getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            // Setting FLAG_DEBUG_LOG_RESOLUTION on the intent turns on verbose logging of every
            // match step.
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) Log.v(
                    "LocalBroadcastManager", "Resolving type " + type + " scheme "
                            + scheme + " of intent " + intent);
            ArrayList<ReceiverEntry> entries = (ArrayList<ReceiverEntry>) ((HashMap) builder).get(
                    intent.getAction());
            if (entries != null) {
                if (debug) Log.v("LocalBroadcastManager", "Action list: " + entries);
                ArrayList<ReceiverEntry> receivers = null;
                for (int i=0; i<entries.size(); i++) {
                    ReceiverEntry receiver = entries.get(i);
                    if (debug) Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);
                    // The broadcasting flag marks entries already taken in this pass so that none
                    // is added twice; it is cleared once the pass ends.
                    if (receiver.broadcasting) {
                        if (debug) Log.v("LocalBroadcastManager",
                                "  Filter's target already added");
                        continue;
                    }
                    int match = receiver.filter.match(action, type, scheme, data,
                            categories, "LocalBroadcastManager");
                    // IntentFilter.match returns a non-negative value on a match and a negative
                    // NO_MATCH code otherwise.
                    if (match >= 0) {
                        if (debug) Log.v("LocalBroadcastManager",
                                "  Filter matched!  match=0x" +
                                        Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<ReceiverEntry>();
                        }
                        receivers.add(receiver);
                        receiver.broadcasting = true;
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION: reason = "action"; break;
                                case IntentFilter.NO_MATCH_CATEGORY: reason = "category"; break;
                                case IntentFilter.NO_MATCH_DATA: reason = "data"; break;
                                case IntentFilter.NO_MATCH_TYPE: reason = "type"; break;
                                default: reason = "unknown reason"; break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (receivers != null) {
                    for (int i=0; i<receivers.size(); i++) {
                        receivers.get(i).broadcasting = false;
                    }
                    ((ArrayList) service).add(new ReceiverRecord(intent, receivers, (byte) 4));
                    // A delivery message is posted only when none is already waiting, so a burst
                    // of broadcasts shares one message.
                    if (!((ActionHandler) pending).hasMessages(1)) {
                        ((ActionHandler) pending).sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        // Kind 0: an unknown receiver is ignored. Otherwise its entries are marked dead and
        // removed from each action list, and any action whose list becomes empty is removed from
        // the map.
        synchronized (receiverMap) {
            final ArrayList<ReceiverEntry> filters = (ArrayList<ReceiverEntry>) ((HashMap) receiverMap).remove(
                    receiver);
            if (filters == null) {
                return;
            }
            for (int i=filters.size()-1; i>=0; i--) {
                final ReceiverEntry entry = filters.get(i);
                entry.dead = true;
                for (int j=0; j<entry.filter.countActions(); j++) {
                    final String action = entry.filter.getAction(j);
                    final ArrayList<ReceiverEntry> receivers = (ArrayList<ReceiverEntry>)
                            ((HashMap) builder).get(action);
                    if (receivers != null) {
                        // Iterating backwards keeps the remaining indexes valid while removing.
                        for (int k=receivers.size()-1; k>=0; k--) {
                            final ReceiverEntry rec = receivers.get(k);
                            if (rec.receiver == receiver) {
                                rec.dead = true;
                                receivers.remove(k);
                            }
                        }
                        if (receivers.size() <= 0) {
                            ((HashMap) builder).remove(action);
                        }
                    }
                }
            }
        }
    }

    public final void removeCallback(SessionRequest request) {
        // Kind 7: builder is the lock object guarding the set of outstanding requests.
        synchronized (this.builder) {
            ((Set) this.pending).remove(request);
        }
    }

    /**
     * Swaps the outstanding set for the empty set under the lock, then fails the old requests
     * outside it, so each is failed once and no callback runs while the lock is held.
     */
    public final void failAll(IsolateTerminatedException e) {
        Set currentPending;
        synchronized (this.builder) {
            currentPending = (Set) this.pending;
            this.pending = Collections.EMPTY_SET;
        }

        for (SessionRequest r : (Set<SessionRequest>) currentPending) {
            r.fail(e);
        }
    }

    public Holder(Context context) {
        // Kind 0 constructor used by getInstance; the delivery handler runs on the context's main
        // looper.
        this.kind = 0;
        this.receiverMap = new HashMap<>();
        this.builder = new HashMap<>();
        this.service = new ArrayList<>();
        this.client = context;
        this.pending = new ActionHandler(this, context.getMainLooper(), (byte) 2);
    }

    public Holder(Object client, Object receiverMap, Object builder, Object service, Object pending, byte kind) {
        this.kind = kind;
        this.client = client;
        this.receiverMap = receiverMap;
        this.builder = builder;
        this.service = service;
        this.pending = pending;
    }

    public Holder(String primary, String secondary, Set set) {
        // Kind 2: client holds an unmodifiable view of the given set, or the empty set for null,
        // and receiverMap holds an unmodifiable copy of it. primary and secondary are stored in
        // builder and service.
        this.kind = 2;
        Set items;
        if (set == null) {
            items = Collections.EMPTY_SET;
        } else {
            items = Collections.unmodifiableSet(set);
        }
        this.client = items;
        Map emptyMap = Collections.EMPTY_MAP;
        this.builder = primary;
        this.service = secondary;
        HashSet copy = new HashSet<>(items);
        Iterator iterator = emptyMap.values().iterator();
        if (iterator.hasNext()) {
            throw CollectionUtils.unexpectedEntry(iterator);
        }

        this.receiverMap = Collections.unmodifiableSet(copy);
    }

    public Holder() {
        // Kind 9 request-builder defaults: method GET, empty headers and an empty ordered tag map,
        // with url and body left null until set.
        this.kind = 9;
        this.pending = new LinkedHashMap<>();
        this.receiverMap = "GET";
        this.builder = new HeadersBuilder((byte) 0);
    }

    public Holder(IsolateController controller, IsolateService isolateService) {
        // Kind 7: builder is a private lock object, pending holds the outstanding requests, and
        // receiverMap maps termination listeners to their executors.
        this.kind = 7;
        this.builder = new Object();
        this.pending = new HashSet<>();
        this.receiverMap = new HashMap<>();
        this.client = controller;
        this.service = isolateService;
    }

    @Override
    public final void onResult(ServiceResult result) {
        // Fails all outstanding requests with the result's exception first, then notifies every
        // termination listener through TerminationNotifier.
        failAll(result.toException());

        ((HashMap) receiverMap).forEach(
                new TerminationNotifier(result));
    }

    /**
     * Reports the exception to the controller's sandbox and returns the controller's termination
     * result, which must not be null.
     */
    public final ServiceResult handleException(Exception e) {
        IsolateController caller = (IsolateController) client;

        caller.sandbox.onException(e);

        ServiceResult result = caller.getTerminationResult();
        Objects.requireNonNull(result);
        return result;
    }
}
