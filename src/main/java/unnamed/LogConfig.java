/*
 * Holds the Boolean field descriptor do_not_log_to_logcat, created with default false.
 */
package unnamed;

public abstract class LogConfig {
    public static final FieldDescriptor DO_NOT_LOG_TO_LOGCAT = new FieldDescriptor("do_not_log_to_logcat", Boolean.class, false, false);

}
