/*
 * Holds one boolean and, when a() runs, takes the service in the owner's g field, hands it to
 * fg4.k, then passes the flag to its setDataCollectionEnabled.
 */
package unnamed;

import java.util.Objects;

public final class DataCollectionEnabler extends xj4 {
    public final wk4 owner2;
    public final boolean dataCollectionEnabled;

    public DataCollectionEnabler(final wk4 owner, final boolean collect) {
        super(owner, true);
        this.dataCollectionEnabled = collect;
        Objects.requireNonNull(owner);
        this.owner2 = owner;
    }

    @Override
    public final void a() {
        final zf4 service = this.owner2.g;
        fg4.k(service);
        service.setDataCollectionEnabled(this.dataCollectionEnabled);
    }
}
