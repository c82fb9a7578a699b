/*
 * Two untyped fields whose meaning depends on the type byte and the constructor used. The
 * no-argument constructor gives type 5 with two TreeMaps, the service constructor type 2, the ol4
 * constructor type 3 with an AtomicReferenceArray cache, and the generic constructor any type. get
 * special-cases type 1 and, for every other type, builds a storage file path from a Context and a
 * name. The getOrCreate methods fill the cache slots lazily. evaluate runs the entries of two
 * TreeMaps, and buildRequest treats primary as an Application and secondary as a ga4 to assemble a
 * request.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DynamicProvider implements d13, au4 {
    /**
     * Decides how get reads primary and secondary; only 1 takes its own branch, and every other
     * value uses the path-building branch.
     */
    public final byte type;
    public final Object primary;
    public final Object secondary;

    public DynamicProvider() {
        this.type = (byte) 5;
        this.primary = new TreeMap<>();
        this.secondary = new TreeMap<>();
    }

    public DynamicProvider(final Object o, final Object o2, final byte type) {
        this.type = type;
        this.primary = o;
        this.secondary = o2;
    }

    @Override
    public final Object get() {
        final byte type = this.type;
        final Object secondary = this.secondary;
        final Object primary = this.primary;
        switch (type) {
            case 1: {
                final s14 holder = (s14) primary;
                final n44 source = (n44) secondary;
                // Type 1 expects an s14 in primary whose b field is an fn, and an n44 in secondary
                // whose t() value is passed to fn.c.
                return ((fn) holder.b).c(source.t());
            }
            default: {
                // Builds the path of the shared phenotype storage file
                final Context context = (Context) primary;
                final Boolean ignored = d05.a;
                File file = context.getFilesDir();
                // getFilesDir may return null. It is retried once after 100 ms; a second null is
                // logged through wp.n and get returns null.
                if (file == null) {
                    SystemClock.sleep(100L);
                    file = context.getFilesDir();
                    if (file == null) {
                        wp.n("getFilesDir returned null twice.");
                        return null;
                    }
                }
                final String string = String.valueOf(file);
                final String separator = File.separator;
                final int length = string.length();
                final int length1 = String.valueOf(separator).length();
                final int length2 = String.valueOf(separator).length();
                final int length3 = String.valueOf(separator).length();
                final String s = (String) secondary;
                // The capacity counts the directory, three separators, 22 characters for
                // "phenotype_storage_info", 6 for "shared" and the name. For "/data/files" with
                // "/" and name "x" that is 11 + 3 + 22 + 6 + 1 = 43.
                final int capacity = s.length() + (length + length1 + 22 + length2 + 6 + length3);
                final StringBuilder sb = new StringBuilder(capacity);
                gj3.w(sb, string, separator, "phenotype_storage_info", separator);
                return gj3.u(sb, "shared", separator, s);
            }
        }
    }

    // Returns the entry at the index, creating and publishing it once if missing
    public final p35 getOrCreateBoolean(final String s, final boolean z, final int n) {
        final AtomicReferenceArray entries = (AtomicReferenceArray) this.primary;
        final p35 entry = (p35) entries.get(n);
        if (entry == null) {
            // The candidate entry is built before the slot is claimed and is simply dropped if
            // another thread publishes first.
            final d35 value = ((ol4) this.secondary).b(s, z);
            // Retries while the slot is still empty. Once another thread has filled it, the loop
            // ends and that thread's entry is returned instead.
            do {
                if (entries.compareAndSet(n, null, value)) {
                    return value;
                }
            } while (entries.get(n) == null);
            final p35 existing = (p35) entries.get(n);
            // getClass throws NullPointerException if the slot were found empty here.
            existing.getClass();
            return existing;
        }
        return entry;
    }

    /**
     * Same publish-once pattern as getOrCreateBoolean, but the index comes first. It builds an l35
     * from the name, the ol4's b field and the default long.
     */
    public final p35 getOrCreateLong(final int n, final long n2, final String s) {
        final AtomicReferenceArray entries = (AtomicReferenceArray) this.primary;
        final p35 entry = (p35) entries.get(n);
        if (entry == null) {
            final Object secondary = this.secondary;
            final l35 value = new l35(s, (aa1) ((ol4) secondary).b, n2);
            do {
                if (entries.compareAndSet(n, null, value)) {
                    return value;
                }
            } while (entries.get(n) == null);
            final p35 existing = (p35) entries.get(n);
            existing.getClass();
            return existing;
        }
        return entry;
    }

    /**
     * Same publish-once pattern, building an n35 from the name, the ol4's b field and the default
     * string s2.
     */
    public final p35 getOrCreateString(final int n, final String s, final String s2) {
        final AtomicReferenceArray entries = (AtomicReferenceArray) this.primary;
        final p35 entry = (p35) entries.get(n);
        if (entry == null) {
            final Object secondary = this.secondary;
            final n35 value = new n35(s, (aa1) ((ol4) secondary).b, s2);
            do {
                if (entries.compareAndSet(n, null, value)) {
                    return value;
                }
            } while (entries.get(n) == null);
            final p35 existing = (p35) entries.get(n);
            existing.getClass();
            return existing;
        }
        return entry;
    }

    /**
     * Entries of the primary map run in ascending key order, each with lv and a one-element list
     * holding the same xw4 around state. After each run, state.c is set back to the clone taken
     * beforehand when the result code is 2 or -1. The secondary map's entries then run with no
     * snapshot, so nothing they change is rolled back.
     */
    public final void evaluate(final lv2 lv, final s14 state) {
        final xw4 argument = new xw4(state);
        final TreeMap first = (TreeMap) this.primary;
        for (final Integer n : (Set<Integer>) first.keySet()) {
            final t04 snapshot = ((t04) state.c).clone();
            final w94 result = ((r94) first.get(n)).a(lv, Collections.singletonList(argument));
            int code;
            if (result instanceof g64) {
                // Only a g64 result has a code, taken by cp4.g; any other result counts as -1.
                code = cp4.g(((g64) result).a);
            } else {
                code = -1;
            }
            // Any code other than 2 or -1 keeps the entry's changes, for example 1. A code of 2,
            // or a non-g64 result, rolls back.
            if (code != 2 && code != -1) {
                continue;
            }
            // Restore the state saved before this entry ran
            state.c = snapshot;
        }
        final TreeMap second = (TreeMap) this.secondary;
        for (final Integer n2 : (Set<Integer>) second.keySet()) {
            final w94 result2 = ((r94) second.get(n2)).a(lv, Collections.singletonList(argument));
            if (result2 instanceof g64) {
                cp4.g(((g64) result2).a);
            }
        }
    }

    /**
     * Assembles an f64 from the manifest metadata, locale, device, screen, display cutout and
     * package information of the Application in primary, plus ga4.a() for field e. It throws xm4
     * with code 3 when no application ID is declared.
     */
    public final f64 buildRequest(jc activity, n10 parameters) throws xm4 {
        Context application = (Application) this.primary;
        ArrayList testDeviceHashes = new ArrayList<>();
        Context applicationContext = application.getApplicationContext();
        // Debug mode is 1 when cd4.x() is true or the fg4.C value for the context is in
        // testDeviceHashes, and 0 otherwise.
        int debugMode = !cd4.x() && !testDeviceHashes.contains(fg4.C(applicationContext)) ? 0 : 1;
        f64 request = new f64();
        request.e = Collections.EMPTY_MAP;
        request.i = Collections.EMPTY_LIST;
        String missingLabel = null;
        BaseBundle metaData = null;
        try {
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // Without application info there is no metadata
        }
        String applicationId;
        if (metaData != null) {
            applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } else {
            applicationId = null;
        }
        // isEmpty covers both a missing key and an empty value. It also covers absent metadata,
        // where applicationId stays null.
        if (TextUtils.isEmpty(applicationId)) {
            throw new xm4(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
        }
        request.a = applicationId;
        List debugMessages;
        if (debugMode == 0) {
            debugMessages = Collections.EMPTY_LIST;
        } else {
            ArrayList messages = new ArrayList<>();
            debugMessages = messages;
            // In debug mode the message list holds exactly one entry, PREVIEWING_DEBUG_MESSAGES.
            messages.add(ef4.PREVIEWING_DEBUG_MESSAGES);
        }
        request.i = debugMessages;
        request.e = ((ga4) this.secondary).a();
        request.d = Boolean.FALSE;
        // The default locale is sent as a language tag such as "en-US".
        request.c = Locale.getDefault().toLanguageTag();
        r14 deviceInfo = new r14();
        deviceInfo.a = 1;
        deviceInfo.c = Build.VERSION.SDK_INT;
        deviceInfo.b = Build.MODEL;
        deviceInfo.a = 2;
        request.b = deviceInfo;
        Configuration configuration = application.getResources().getConfiguration();
        application.getResources().getConfiguration();
        lv2 screenInfo = new lv2((byte) 12);
        List cutoutRects = Collections.EMPTY_LIST;
        screenInfo.e = cutoutRects;
        // Width and height come from the configuration in dp; density comes from the display
        // metrics.
        screenInfo.b = configuration.screenWidthDp;
        screenInfo.c = configuration.screenHeightDp;
        screenInfo.d = (double) application.getResources().getDisplayMetrics().density;
        // Each step from window to cutout may be null. A null at any step leaves the cutout list
        // empty.
        Window window = activity.getWindow();
        View view;
        if (window == null) {
            view = null;
        } else {
            view = window.getDecorView();
        }
        WindowInsets rootWindowInsets;
        if (view == null) {
            rootWindowInsets = null;
        } else {
            rootWindowInsets = view.getRootWindowInsets();
        }
        DisplayCutout displayCutout;
        if (rootWindowInsets == null) {
            displayCutout = null;
        } else {
            displayCutout = rootWindowInsets.getDisplayCutout();
        }
        if (displayCutout != null) {
            displayCutout.getSafeInsetBottom();
            ArrayList rects = new ArrayList<>();
            cutoutRects = rects;
            // Each non-null bounding rect is copied to a gf4 with top in a, left in b, right in c
            // and bottom in d.
            for (Rect rect : displayCutout.getBoundingRects()) {
                if (rect != null) {
                    gf4 bounds = new gf4();
                    bounds.b = rect.left;
                    bounds.c = rect.right;
                    bounds.a = rect.top;
                    bounds.d = rect.bottom;
                    rects.add(bounds);
                }
            }
        }
        screenInfo.e = cutoutRects;
        request.f = screenInfo;
        PackageInfo packageInfo = null;
        try {
            // If the package is not found, packageInfo stays null and appInfo.d is left unset.
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The version stays unset
        }
        s14 appInfo = new s14((byte) 6);
        appInfo.b = application.getPackageName();
        CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
        // A null application label is stored as null.
        appInfo.c = applicationLabel != null ? applicationLabel.toString() : missingLabel;
        if (packageInfo != null) {
            // The version code is stored as a decimal string; 42 becomes "42".
            appInfo.d = Long.toString(packageInfo.getLongVersionCode());
        }
        request.g = appInfo;
        request.h = new if4((byte) 1);
        return request;
    }

    public DynamicProvider(AppMeasurementDynamiteService service, ng4 listener) {
        this.type = (byte) 2;
        this.secondary = service;
        this.primary = listener;
    }

    public DynamicProvider(ol4 source, int size) {
        this.type = (byte) 3;
        this.secondary = source;
        // Every slot starts null and is filled by the getOrCreate methods.
        this.primary = new AtomicReferenceArray<>(size);
    }
}
