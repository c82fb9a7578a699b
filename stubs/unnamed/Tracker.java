package unnamed;

/**
 * Stand-in for the crash reporter (FirebaseCrashlytics; see CrashReporter) under the name
 * ToggleActivity uses: custom keys are not kept.
 */
public final class Tracker {
    private static final Tracker instance = new Tracker();

    public static Tracker getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
    }
}
