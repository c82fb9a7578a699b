package unnamed;

/**
 * A unit of work that receives its task and may throw any exception.
 */
public interface TaskCallable {
   Object call(CrashTask task) throws Exception;
}
