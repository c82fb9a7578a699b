/*
 * Declares one call that turns a gms Task into a result, possibly throwing.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCallable {
   Object call(Task task) throws Exception;
}
