/*
 * One class that implements many unrelated callback interfaces and keeps a single untyped
 * delegate. Each interface method casts that delegate to the type it needs, so an instance only
 * serves the methods that match how it was built. A method whose cast does not fit fails with
 * ClassCastException. The byte constructor picks the delegate from a small set of kinds. The other
 * constructors take a delegate directly, build a ge2, or leave it null. The delegate drives menu
 * clicks, fragment and activity results, window insets, settings parsing, HTTP connection setup,
 * security-provider lookup and group writing.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.navigationview.NavigationToolbarFragment;
import com.nordavik.flashlight.service.model.FlashType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FragmentResultListener implements mn, a52, z03, tj0, g61, l5, l53, jx1, ly2 {
    /**
     * Volatile shared slot, so a write from one thread is seen by others. Nothing in this class
     * assigns it.
     */
    public static volatile FragmentResultListener instance;

    /**
     * Fallback registry used by kind 1 when the reflective lookup of the descriptor factory fails.
     */
    public static final w81 MESSAGE_INFO_FACTORY = new w81((byte) 1);
    public static final zu4 EXECUTOR_PROVIDER = new zu4();
    /**
     * Object that every interface method casts; its runtime type must match the method being
     * called.
     */
    public Object delegate;

    public FragmentResultListener(Object delegate) {
        this.delegate = delegate;
    }

    public FragmentResultListener(byte b) {
        // The kind selects what this instance wraps.
        switch (b) {
            case 1: {
                xb2 holder = xb2.c;
                ly1 classRegistry = null;
                try {
                    // Calls the static getInstance of DescriptorMessageInfoFactory by reflection.
                    // Any failure (class absent, method missing, invocation error) falls back to
                    // MESSAGE_INFO_FACTORY.
                    classRegistry = (ly1) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    classRegistry = MESSAGE_INFO_FACTORY;
                }
                // w81.b comes first and the resolved registry second. The pair is stored in the a
                // field of a new au1, which becomes the delegate.
                ly1[] messageInfoFactories = {w81.b, classRegistry};
                au1 commaSeparatorBuilder = new au1();
                commaSeparatorBuilder.a = messageInfoFactories;

                Charset charSet = dh1.a;


                this.delegate = commaSeparatorBuilder;
                break;
            }
            case 2: {
                int defaultFlags = o25.a;




                a55[] multiTypeHelpers = {su4.r, EXECUTOR_PROVIDER};
                // Wraps su4.r and EXECUTOR_PROVIDER, in that order, in an ol4 built with kind 6.
                ol4 applicationModule = new ol4(multiTypeHelpers, (byte) 6);

                Charset charSet = d45.a;
                this.delegate = applicationModule;

                break;
            }
            case 7:
                this.delegate = new n33((byte) 14);
                break;
            case 13:
                // Messages posted through a handler from createAsync are asynchronous, so
                // synchronization barriers on the main looper do not hold them back.
                this.delegate = Handler.createAsync(Looper.getMainLooper());
                break;
            case 27:
                b12 factory = new b12();
                this.delegate = factory;

                break;
            default:
                // Every kind not listed above, including 0, yields an empty HashSet.
                this.delegate = new HashSet();
                break;
        }
    }

    @Override
    public final void a(x00 connectionResult) {
        // A result field e of 0 counts as success; any other value is treated as a failure.
        boolean isSuccess = connectionResult.e == 0;
        nn client = (nn) delegate;

        if (isSuccess) {
            // On success, asks the client for its remote service with a null first argument and
            // its own scopes. On failure, the result goes to the zzl listener if there is one and
            // is otherwise dropped.
            client.getRemoteService(null, client.getScopes());
        } else if (client.zzl() != null) {
            client.zzl().onConnectionFailed(connectionResult);
        }
    }

    @Override
    public final void b(Bundle bundle, String str) {
        Function2 function = (Function2) this.delegate;


        // Arguments go to the function in reversed order, key first, then bundle. The getClass
        // call that follows throws NullPointerException if the function returned null.
        Object obj = function.invoke(str, bundle);
        obj.getClass();
    }

    @Override
    public final Iterator c(u3 matcher, CharSequence sequence) {
        // No matching happens here; this, the matcher and the sequence are handed to a new iy2.
        return new iy2(this, matcher, sequence);
    }

    @Override
    public final void d(Object obj) {
        k5 activityResult = (k5) obj;
        b61 autoCloseNestedAdapterMap = (b61) this.delegate;
        // Takes the oldest pending x51 from the E deque. If the deque is empty, the result is only
        // logged.
        x51 autoCloseRunnable = (x51) autoCloseNestedAdapterMap.E.pollFirst();
        if (autoCloseRunnable == null) {

            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = autoCloseRunnable.a;
        int i = autoCloseRunnable.b;
        // The fragment is looked up by the x51's a string. An unknown one is logged and the result
        // is discarded.
        Fragment fragment = autoCloseNestedAdapterMap.c.o(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        // Forwards the stored int b together with the result's a and b fields to the fragment.
        fragment.B0(i, activityResult.a, activityResult.b);
    }

    @Override
    public final boolean e(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The click goes to the h82 held in the qk1's d field. With no listener the item is
        // reported as not handled.
        h82 h82Listener = (h82) ((qk1) this.delegate).d;
        if (h82Listener != null) {
            return h82Listener.onMenuItemClick(menuItem);
        }
        return false;
    }

    public final ld1 f(String startUpDateTime, String firstBuildVersion, nk2 endTime, ra0 p) {
        HttpURLConnection createHttpURLConnection = null;
        try {
            // The first parameter is the URL string despite its name. openConnection only creates
            // the connection object and does not connect yet.
            createHttpURLConnection = (HttpURLConnection) new URL(startUpDateTime).openConnection();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Url is malformed.", e);
        } catch (IOException e) {
            throw new IllegalStateException("Http connection could not be created.", e);
        }
        // Wraps the connection with the remaining arguments, a new a40 of kind 20 and the delegate
        // used as the Executor.
        return new ld1(createHttpURLConnection, firstBuildVersion, endTime, p, new a40((byte) 20), (Executor) this.delegate);
    }

    @Override
    public final j75 g(Object obj) {
        vs2 data = (vs2) obj;
        tb2 appSettingsCustomActionVisibility = (tb2) this.delegate;
        // A null settings object is logged, and the same vo3.r(null) result as the normal path is
        // returned.
        if (data == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return vo3.r(null);
        }

        u40 crashReporter = (u40) appSettingsCustomActionVisibility.c;
        m40 reportForeignData = u40.u;


        // Runs g() on the crash reporter, then x with its e.b value, then r.c(null), in that
        // order.
        crashReporter.g();
        crashReporter.m.x(null, (n60) crashReporter.e.b);

        crashReporter.r.c(null);

        return vo3.r(null);
    }

    public final vs2 h(JSONObject jsonObject) throws JSONException {
        ft2 firebaseSessionHelper;
        // getInt throws JSONException when settings_version is missing or not an int.
        int i = jsonObject.getInt("settings_version");

        // Only version 3 gets a v92 transform of kind 9. Any other version is logged and uses an
        // a40 of kind 3. Either transform reads the delegate, cast to v92, and the JSON.
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            firebaseSessionHelper = new a40((byte) 3);
        } else {
            firebaseSessionHelper = new v92((byte) 9);
        }


        return firebaseSessionHelper.d((v92) delegate, jsonObject);
    }

    public final void i(int i, Object obj, eo2 eo2) throws IOException {
        ov wireWriter = (ov) delegate;


        f1 f2 = (f1) obj;
        // A group is written as a start tag with wire type 3, then the message body through eo2
        // into the writer's a field, then an end tag with wire type 4 for the same field number.
        // The matching tags and their order let a reader find where the group ends.
        wireWriter.A(i, 3);
        eo2.i(f2, wireWriter.a);
        wireWriter.A(i, 4);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged,
        // checked or not. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    @Override
    public final Object l(String str) {
        try {
            // Tries each preferred security provider in turn.
            String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList arrayList = new ArrayList();
            // The bound 3 matches the array length. Providers that are not installed are skipped,
            // so the list keeps the preference order.
            for (int i = 0; i < 3; i++) {
                Provider securityProvider = Security.getProvider(strArr[i]);
                if (securityProvider != null) {
                    arrayList.add(securityProvider);
                }
            }

            Iterator it = arrayList.iterator();
            Exception exc = null;
            while (it.hasNext()) {
                Provider provider = (Provider) it.next();
                try {
                    // The first provider for which b succeeds supplies the result. Later providers
                    // are only tried after an exception.
                    return ((vj0) delegate).b(str, provider);
                } catch (Exception e2) {
                    // Only the first failure is kept as the cause. With no providers installed,
                    // the cause is null.
                    if (exc == null) {
                        exc = e2;
                    }
                }
            }

            throw new GeneralSecurityException("No good Provider found.", exc);
        } catch (Throwable th2) {
            // The checked GeneralSecurityException leaves this method through rethrow without
            // being declared.
            throw rethrow(th2);
        }
    }

    @Override
    public final gg3 n(View view, gg3 windowInsets) {
        boolean willNotDraw = true;

        dg3 insets = windowInsets.a;

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;


        // Work is done only when the insets differ from those stored in n; Objects.equals also
        // covers a null n.
        if (!Objects.equals(coordinatorLayout.n, windowInsets)) {
            coordinatorLayout.n = windowInsets;
            boolean hasInsets = windowInsets.d() > 0;
            coordinatorLayout.o = hasInsets;
            // The layout draws when insets are present or it has a background, and is marked as
            // not drawing only when both are absent.
            if (hasInsets || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }


            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!insets.o()) {
                for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {

                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMapOf = oc3.a;
                    if (childAt.getFitsSystemWindows() && ((o30) childAt.getLayoutParams()).a != null && insets.o()) {


                        break;
                    }
                }
            }
            // Requests a new layout only after the stored insets changed.
            coordinatorLayout.requestLayout();
        }
        // The same insets object is returned, so nothing is consumed here.
        return windowInsets;
    }

    @Override
    public final void q(MenuBuilder menuBuilder) {
    }

    /**
     * Leaves delegate null; methods that dereference it fail until it is set.
     */
    public FragmentResultListener() {
    }

    public FragmentResultListener(nn nnClient) {
        // A null client is rejected at once rather than at the first callback.
        Objects.requireNonNull(nnClient);
        this.delegate = nnClient;

    }

    public FragmentResultListener(int i, long j) {
        TimeUnit.MINUTES.getClass();
        // Stores a ge2 built from m33.h and the given int and long as the delegate.
        ge2 pair = new ge2(m33.h, i, j);

        this.delegate = pair;
    }
}
