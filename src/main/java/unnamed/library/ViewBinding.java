/*
 * Lets one class act for many callback and helper roles, each holding a single object in
 * `delegate`. Analytics events become crash-log breadcrumbs: setReceiver stores an EventReceiver,
 * and logEvent turns each event bundle into JSON through bundleToJson and queues it, with a time
 * offset, on the receiver session's worker. Permission results, menu state and item changes,
 * window insets and peer add or remove events are each passed on to the object held for that role.
 * Cipher lookup, script evaluation, uncaught-exception handling, multimap puts and JSON output
 * work the same way, each reading its own delegate type.
 */
package unnamed.library;

import unnamed.*;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library roles that shared ViewBinding's renamed name, moved out of it into this package (menu and window-insets
 * callbacks, analytics and crash logging, cipher lookup, web view scripts, multimap filling, view
 * and gesture wrappers); nothing in the app calls them. The roles below are as they were.
 *
 * One class plays many callback roles. `type` picks the role and `delegate` holds that role's
 * object. Each method casts `delegate` to the type its role expects, so calling a method on an
 * instance built for another role throws ClassCastException.
 */
public final class ViewBinding implements LifecycleListener, javax.inject.Provider, WindowInsetsListener, HandlerRegistry, DeferredSource, ConnectionListener, CloseSuppressor, AnalyticsEventListener, EngineSource, ScriptEvaluator, BundleLogger, ResultCallback {
    /**
     * Read only by the constructor switch and by get, where every case returns `delegate`.
     */
    public final byte type;
    public Object delegate;

    /**
     * Type 7 leaves `delegate` null, type 22 starts an empty CompactHashMap for putAll, and every
     * other type starts an AtomicInteger at 0.
     */
    public ViewBinding(byte type) {
        this.type = type;
        switch (this.type) {
            case 7:
                break;
            case 22:
                this.delegate = CompactHashMap.create();
                break;
            default:
                this.delegate = new AtomicInteger(0);
        }
    }

    /**
     * Looks for the topWrapper ScrollView among the group's children and binds it as type 18. A
     * missing view is reported to ErrorLog.fail with its resource name, and null is returned only
     * if that call returns.
     */
    public static ViewBinding bind(ViewGroup group) {
        ScrollView view = (ScrollView) ViewBindings.findChildViewById(group, R.id.topWrapper);
        if (view != null) {
            return new ViewBinding(view, (byte) 18);
        } else {
            ErrorLog.fail("Missing required view with ID: ".concat(group.getResources().getResourceName(R.id.topWrapper)));
            return null;
        }
    }

    /**
     * Wraps the event as an object with "name" and "parameters" keys, where parameters copies
     * every bundle entry as it stands: an event "ev" with one entry a=1 gives name "ev" and
     * parameters {"a":1}.
     */
    public static String bundleToJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject bundleJson = new JSONObject();
        for (String key : bundle.keySet()) {
            bundleJson.put(key, bundle.get(key));
        }
        json.put("name", eventName);
        json.put("parameters", bundleJson);
        return json.toString();
    }

    @Override
    public final void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
        if (thrown == suppressed) {
            return;
        }

        try {
            ((Method) this.delegate).invoke(thrown, suppressed);
        } catch (Throwable error) {
            LogHolder.LOGGER.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
        }
    }

    @Override
    public final void onStateChanged(MenuBuilder menu, boolean closing) {
        if (menu instanceof ToolbarFragment) {
            ToolbarHelper helper = ((ToolbarFragment) menu).toolbarHelper;
            helper.getHelper().setEnabled(false);
        }

        LifecycleListener listener = ((TabHost) this.delegate).listener;
        if (listener != null) {
            listener.onStateChanged(menu, closing);
        }
    }

    @Override
    public final boolean shouldSkip() {
        boolean skip = false;
        return skip;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onPermissionsResult(Object result) {
        Map results = (Map) result;
        AdapterContext host = (AdapterContext) this.delegate;
        String[] permissions = (String[]) results.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList(results.values());
        int[] grantResults = new int[grants.size()];

        for (int i = 0; i < grants.size(); ++i) {
            grantResults[i] = ((Boolean) grants.get(i)) ? 0 : -1;
        }

        // pollFirst consumes the oldest request even when its fragment is no longer found. A
        // missing request or fragment only logs a warning; a found fragment gets the results
        // under the request's code.
        PendingResult request = (PendingResult) host.pendingRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            String who = request.who;
            Fragment fragment = host.fragmentManager.findFragmentByWho(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            } else {
                fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
            }
        }

    }

    @Override
    public final void setReceiver(EventReceiver receiver) {
        this.delegate = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }

    }

    @Override
    public final void observe(Executor executor, Observer observer) {
    }

    @Override
    public final Object get() {
        SharedPreferences preferences;
        switch (this.type) {
            default:
                return this.delegate;
        }

    }

    @Override
    public final void logEvent(Bundle bundle, String name) {
        EventReceiver receiver = (EventReceiver) this.delegate;
        if (receiver != null) {
            try {
                String message = "$A$:" + bundleToJson(bundle, name);
                CrashSession session = receiver.session;
                session.getClass();
                long timestamp = System.currentTimeMillis() - session.startTime;
                ((CrashRequest) session.workers.delegate).submit(new LogWriteTask(session, timestamp, message));
                return;
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }

    }

    @Override
    public final void onPeerAdded(MenuBuilder menu, ItemSource item) {
        EventDispatcher dispatcher = (EventDispatcher) this.delegate;
        dispatcher.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onPeerRemoved(MenuBuilder menu, ItemSource item) {
        EventDispatcher dispatcher = (EventDispatcher) this.delegate;
        Handler handler = dispatcher.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList listeners = dispatcher.listeners;
        int size = listeners.size();

        int index;
        for (index = 0; index < size; ++index) {
            if (menu == ((ListenerEntry) listeners.get(index)).menu) {
                break;
            }
        }

        if (index < size) {
            int nextIndex = index + 1;
            ListenerEntry next;
            if (nextIndex < listeners.size()) {
                next = (ListenerEntry) listeners.get(nextIndex);
            } else {
                next = null;
            }

            handler.postAtTime(new PeerRemovalTask(this, next, item, menu, (byte) 0), menu, SystemClock.uptimeMillis() + (long) (200));
        }
    }

    @Override
    public final AsyncResult evaluateJavascript(String script) {
        SessionRequest request = new SessionRequest();
        request.holder = new ResultHolder();
        RequestFuture future = new RequestFuture(request);
        request.future = future;
        request.tag = EditTextUtils.class;

        try {
            request.execute(((ErrorCode2) this.delegate).toError());
            request.tag = "evaluateJavascript Future";
        } catch (Exception e) {
            future.holder.setException(e);
        }

        return future;
    }

    @Override
    public final Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherProvider factory = (CipherProvider) this.delegate;
        String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();

        for (int i = 0; i < 2; ++i) {
            String providerName = providerNames[i];
            Provider provider = Security.getProvider(providerName);
            if (provider != null) {
                providers.add(provider);
            }
        }

        Exception firstError = null;
        for (Object candidate : (ArrayList<Object>) providers) {
            try {
                Object instance = factory.createCipher(transformation, (Provider) candidate);
                return instance;
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        return factory.createCipher(transformation, null);
    }

    @Override
    public final void logAppEvent(Bundle bundle) {
        AnalyticsLogger logger = (AnalyticsLogger) ((AnalyticsDelegate) this.delegate);
        logger.getClass();
        if (!AnalyticsConstants.reservedEvents.contains("clx") && !AnalyticsConstants.reservedParams.contains("_ae")) {
            StringList names = AnalyticsConstants.paramNames;
            int count = names.size;

            int i;
            for (i = 0; i < count; ++i) {
                String name = (String) names.get(i);
                if (bundle.containsKey(name)) {
                    return;
                }
            }

            bundle.putLong("_r", 1L);
            logger.analytics.logEvent("clx", "_ae", bundle);
        }
    }

    @Override
    public final LayoutSpec applyWindowInsets(View view, LayoutSpec insets) {
        ViewPager pager = (ViewPager) this.delegate;
        pager.leftInset = insets.getLeftInset();
        pager.topInset = insets.getTopInset();
        pager.rightInset = insets.getRightInset();
        pager.applyInsets();
        return insets;
    }

    @Override
    public final boolean onItemSelected(MenuBuilder menu) {
        TabHost host = (TabHost) this.delegate;
        if (menu != host.menu) {
            host.selectedId = ((ToolbarFragment) menu).toolbarState.menuId;
            LifecycleListener listener = host.listener;
            if (listener != null) {
                return listener.onItemSelected(menu);
            }
        }
        return false;
    }

    @Override
    public final void runAsync(Executor executor, AsyncWork work) {
        executor.execute(new TaskRunner2(this, work, (byte) 9));
    }

    /**
     * `delegate` must be a JsonConfig, which supplies the encoders, adapters, mapper and null
     * handling for the writer. An IOException is swallowed, and whatever had been written so far
     * is returned, which may be an empty string.
     */
    public final String toJson(Object value) {
        StringWriter stringWriter = new StringWriter();

        try {
            JsonConfig config = ((JsonConfig) this.delegate);
            JsonObjectWriter jsonWriter = new JsonObjectWriter(stringWriter, config.classEncoders, config.typeAdapters, config.mapper, config.serializeNulls);
            jsonWriter.writeValue(value);
            jsonWriter.checkActive();
            jsonWriter.writer.flush();
        } catch (IOException e) {
        }

        return stringWriter.toString();
    }

    public final void handleUncaughtException(FlashScreenFillColorBinding settings, Thread thread, Throwable error) {
        CrashReporter reporter = (CrashReporter) this.delegate;

        // Locking on the reporter makes concurrent crashes wait for one another. Because the
        // calling thread blocks on the submitted task, the worker must be a different thread.
        synchronized (reporter) {
            String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }

            NullState.checkpoint();
            CrashRequest worker = (CrashRequest) reporter.reportSender.delegate;
            long timestamp = System.currentTimeMillis();
            SettingsProvider handlingTask = new SettingsProvider(reporter, timestamp, error, thread, settings);
            CrashTask result = worker.submit(handlingTask);

            try {
                // Timeouts and other failures are only logged, so this method never rethrows.
                TaskAwaiter.await(result);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * A null key throws with the values listed: putAll(null, "a", "b") reports "null key in entry:
     * null=[a, b]". Values for a known key are checked and added to its existing collection. An
     * unknown key gets a new collection only when at least one value is given, so putAll(k) with
     * no values adds no empty entry.
     */
    public final void putAll(Object key, Object... values) {
        Iterable<Object> iterable = (List<Object>) Arrays.asList(values);
        CompactHashMap map = (CompactHashMap) this.delegate;
        Collection<Object> valuesCollection;

        if (key == null) {
            StringBuilder builder = new StringBuilder("null key in entry: null=");
            Iterator<Object> iterator = iterable.iterator();
            StringBuilder listBuilder = new StringBuilder("[");
            boolean isFirst = true;
            while (iterator.hasNext()) {
                if (!isFirst) {
                    listBuilder.append(", ");
                }
                listBuilder.append(iterator.next());
                isFirst = false;
            }
            listBuilder.append(']');
            builder.append(listBuilder.toString());
            String message = builder.toString();
            throw new NullPointerException(message);
        } else {
            valuesCollection = (Collection<Object>) map.get(key);
            if (valuesCollection != null) {
                for (Object value : iterable) {
                    LifecycleScope.checkEntry(key, value);
                    valuesCollection.add(value);
                }
            } else {
                Iterator<Object> iterator = iterable.iterator();
                if (iterator.hasNext()) {
                    valuesCollection = CompactHashSet.create();
                    while (iterator.hasNext()) {
                        Object value = iterator.next();
                        LifecycleScope.checkEntry(key, value);
                        valuesCollection.add(value);
                    }
                    map.put(key, valuesCollection);
                }
            }
        }
    }

    /**
     * The pager becomes the delegate, with type 1.
     */
    public ViewBinding(ViewPager2 pager, TabLayout tabLayout) {
        this.type = (byte) 1;
        this.delegate = pager;
    }

    public ViewBinding(Object delegate, byte type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * No Handler is passed, so the detector is tied to the calling thread's looper, and that
     * thread needs one.
     */
    public ViewBinding(Context context, GestureDetector.OnGestureListener listener) {
        this.type = (byte) 21;
        this.delegate = new GestureDetector(context, listener, null);
    }

    /**
     * The EditText is held inside a CacheBuilder, with type 14.
     */
    public ViewBinding(EditText editText) {
        this.type = (byte) 14;
        this.delegate = new CacheBuilder(editText);
    }
}
