package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent SDK's form manager: no form is ever loaded. */
public final class ConsentFormManager {
    public final AtomicReference loadedForm = new AtomicReference();
    public final Executor executor = Runnable::run;
}
