package unnamed;

/**
 * Stand-in for the crash reporter's custom keys (FirebaseCrashlytics.setCustomKey; see
 * CrashReporter): record keeps nothing.
 */
public final class DiagnosticsLog {
    private static final DiagnosticsLog instance = new DiagnosticsLog();

    public static DiagnosticsLog create() {
        return instance;
    }

    public void record(String key, String value) {
    }
}
