package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Stand-in for the Firebase Analytics holder that keeps the one FirebaseAnalytics instance. */
public final class lp {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();
}
