/*
 * Scheduled task with two behaviors chosen by kind. Kind 0 disconnects the owner's service
 * connection if it is still connected and logs the inactivity. Any other kind only logs a warning
 * that tasks have been queued for a long time. Both paths write through the owning
 * MeasurementService's log after checkInitialized runs on it.
 */
package unnamed;

public final class InactivityTask extends ScheduledTask {
    public final byte kind;
    public final ServiceConnectionClient owner;
    public InactivityTask(ServiceConnectionClient owner, final TaskHost host, byte kind) {
        super(host);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ServiceConnectionClient owner = this.owner;
        switch (kind) {
            case 0:
                final ServiceConnectionClient client = owner;
                // checkThread runs before the connection state is read.
                client.checkThread();
                final boolean connected = client.isConnected();
                if (connected) {
                    MeasurementLog log = ((MeasurementService) owner.service).log;
                    MeasurementService.checkInitialized(log);
                    log.debug.log("Inactivity, disconnecting from the service");
                    client.disconnect();
                }
                break;
            default: {
                MeasurementLog log = ((MeasurementService) owner.service).log;
                MeasurementService.checkInitialized(log);
                log.warn.log("Tasks have been queued for a long time");
                break;
            }
        }
    }
}
