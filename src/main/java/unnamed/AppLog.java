/*
 * Every logging method hands a priority, an optional throwable, a pattern and arguments to write,
 * which builds one text and prints it as one Log entry. The many overloads differ in priority and
 * in which of those parts they accept.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, written to android.util.Log under one tag. A message with arguments is a
 * String.format pattern; a throwable is written with its stack trace after the message.
 * logger, tree, INSTANCE, instance, log and a are the names the callers reach it by.
 */
public final class AppLog {

    /**
     * One tag serves every entry, so the caller's tag in log(String, String) goes into the message
     * text instead.
     */
    private static final String TAG = "Flashlight";
    /**
     * The message-only overloads share this empty array, and its zero length makes write skip
     * String.format, so a literal percent sign in such a message is printed as written.
     */
    private static final Object[] NO_ARGS = new Object[0];

    /**
     * The five aliases below and both getters return this same object.
     */
    public static final AppLog INSTANCE = new AppLog();
    public static final AppLog logger = INSTANCE;
    public static final AppLog tree = INSTANCE;
    public static final AppLog instance = INSTANCE;
    public static final AppLog log = INSTANCE;
    public static final AppLog a = INSTANCE;

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static AppLog getLogger() {
        return INSTANCE;
    }

    public static void logVerbose(String message, Object... args) {
        write(Log.VERBOSE, null, message, args);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void logDebug(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void o(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void log(String message) {
        write(Log.DEBUG, null, message, NO_ARGS);
    }

    public static void log(String tag, String message) {
        // A null or empty tag leaves the message as it is, while tag "Cam" with message "off"
        // becomes "Cam: off".
        write(Log.DEBUG, null, tag == null || tag.isEmpty() ? message : tag + ": " + message, NO_ARGS);
    }

    public static void log(Throwable t) {
        write(Log.DEBUG, t, null, NO_ARGS);
    }

    /**
     * This logs at DEBUG even though it takes a throwable.
     */
    public static void logInterrupted(Throwable t, String message, Object... args) {
        write(Log.DEBUG, t, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public static void warn(Throwable t) {
        write(Log.WARN, t, null, NO_ARGS);
    }

    public static void warn(Throwable t, String message, Object... args) {
        write(Log.WARN, t, message, args);
    }

    public static void w(String message) {
        write(Log.WARN, null, message, NO_ARGS);
    }

    public static void warning(String message) {
        write(Log.WARN, null, message, NO_ARGS);
    }

    public static void logWarning(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, null, message, args);
    }

    public static void error(Throwable t) {
        write(Log.ERROR, t, null, NO_ARGS);
    }

    public static void error(Throwable t, String message, Object... args) {
        write(Log.ERROR, t, message, args);
    }

    public static void logError(Throwable t) {
        write(Log.ERROR, t, null, NO_ARGS);
    }

    public static void logError(Throwable t, String message, Object... args) {
        write(Log.ERROR, t, message, args);
    }

    public static void logException(Throwable t) {
        write(Log.ERROR, t, null, NO_ARGS);
    }

    public static void logException(Throwable t, String message, Object... args) {
        write(Log.ERROR, t, message, args);
    }

    public static void logThrowable(Throwable t) {
        write(Log.ERROR, t, null, NO_ARGS);
    }

    public static void logThrowableWithMessage(Throwable t, String message, Object... args) {
        write(Log.ERROR, t, message, args);
    }

    private static void write(int priority, Throwable t, String message, Object[] args) {
        // Formatting runs only when there is a message and at least one argument, so ("%d cells",
        // 4) gives "4 cells" and ("100%") with no arguments stays literal. A pattern that does not
        // fit its arguments throws from String.format.
        String text = message != null && args.length > 0 ? String.format(message, args) : message;
        if (t != null) {
            String trace = Log.getStackTraceString(t);
            // With no message or an empty one, the stack trace stands alone; otherwise it follows
            // the message on a new line.
            text = text == null || text.isEmpty() ? trace : text + "\n" + trace;
        }
        // If there is neither a message nor a throwable, the text is null, and an empty entry is
        // printed instead of passing null to Log.println.
        Log.println(priority, TAG, text != null ? text : "");
    }
}
