/*
 * Component bound to a MeasurementService that can be initialized at most once. The one-argument
 * constructor also bumps the service's componentCount; the two-argument one does not.
 */
package unnamed;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public InitializableComponent(MeasurementService measurementService) {
        super(measurementService);
        ((MeasurementService) this.service).componentCount++;
    }

    public boolean canInitialize() {
        return false;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            Assertions.throwIllegalState("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // The counter and flag are set only when canInitialize() returns false, as it does by
            // default; otherwise the component stays uninitialized. Calling again after success
            // throws.
            if (!canInitialize()) {
                ((MeasurementService) this.service).initializedCount.incrementAndGet();
                this.initialized = true;
            }
            return;
        }
        Assertions.throwIllegalState("Can't initialize twice");
    }

    public InitializableComponent(MeasurementService measurementService, int i) {
        super(measurementService);
    }
}
