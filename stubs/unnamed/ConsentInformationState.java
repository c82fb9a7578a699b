package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent SDK's consent information: never updated, nothing required. */
public final class ConsentInformationState implements ConsentInfoSource {
    public final ConsentComponent component;
    public final UpdateState updateState = new UpdateState();
    public final Object lock = new Object();
    public final Object requestParameters = null;
    public boolean retryInProgress;

    public ConsentInformationState(ConsentComponent component) {
        this.component = component;
    }

    @Override
    public final PrivacyOptionsRequirement getPrivacyOptionsRequirement() {
        return PrivacyOptionsRequirement.NOT_REQUIRED;
    }

    public final boolean isUpdateCalled() {
        return false;
    }

    /** The consent information request in flight, if any. */
    public static final class UpdateState {
        public final AtomicReference pendingRequest = new AtomicReference();
    }
}
