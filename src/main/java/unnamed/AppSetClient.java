/*
 * API client that asks for app set ID info through the base client's queue. The static block
 * builds one shared API descriptor named "AppSet.API", and every instance passes it to its parent
 * together with the default options and settings. getAppSetIdInfo either returns a task that has
 * already failed or enqueues a one-step command.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class AppSetClient extends BaseApiClient implements AppSetApi {
    public static final IntSpinnerCallback API;
    public final Context context;
    public final AvailabilityLight availability;

    static {
        MultiTypeHelper multiTypeHelper = new MultiTypeHelper((byte) 19);
        API = new IntSpinnerCallback("AppSet.API", new ScopeFactory((byte) 5), multiTypeHelper);
    }

    public AppSetClient(Context context, AvailabilityLight availabilityLight) {
        super(context, API, OptionsDefaults.NONE, ApiSettings.DEFAULT);
        this.context = context;
        this.availability = availabilityLight;
    }

    @Override
    public final PendingTask getAppSetIdInfo() {
        Context context = this.context;
        // If the availability check for this fixed version returns anything but 0, no command is
        // queued. The caller gets a task already failed with a status-17 StatusException.
        if (this.availability.checkVersion(context, 212800000) != 0) {
            StatusException statusException = new StatusException(new Status(17, null, null, null));
            PendingTask task = new PendingTask();
            task.setException(statusException);
            return task;
        }
        // The command has one step, a default parent, no parallel execution and fixed flags, and
        // is enqueued with first argument 0.
        CommandBuilder builder = CommandBuilder.create();
        builder.steps = new Step[]{Preconditions2.appSetFeature};
        builder.parent = new DefaultParent();
        builder.parallel = false;
        builder.flags = 27601;
        return enqueue(0, builder.chain());
    }
}
