/*
 * Declares one fetch mapping an argument to a Task, allowing interruption, execution and JSON
 * exceptions.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

import com.google.android.gms.tasks.Task;

public interface AsyncFetcher {
    Task fetch(Object obj) throws InterruptedException, ExecutionException, JSONException;
}
