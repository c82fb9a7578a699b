package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics). Its SDK is served, but it starts only in
 * a configured Firebase app (the google-services values and the build ID its Gradle plugin
 * writes) and reports to a server that can't be reached here. It sends nothing; the non-fatal exceptions recorded through it are kept in memory.
 */
public final class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();

    public final Core core = new Core();

    public static CrashReporter getInstance() {
        return instance;
    }

    /** Stands in for FirebaseCrashlytics.setCustomKey; the key is not kept. */
    public void setCustomKey(String key, String value) {
    }

    /** Stands in for the Crashlytics core that holds the background worker. */
    public static final class Core {
        public final Worker worker = new Worker();
        public final List<Throwable> recorded = new ArrayList<>();
    }

    /** Stands in for the Crashlytics background worker and its task queue. */
    public static final class Worker {
        public final Object queue = new TaskQueue();
    }
}
