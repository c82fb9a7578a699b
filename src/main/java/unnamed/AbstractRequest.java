/*
 * Base state for a request: owner (stored twice), request code and argument bundle. result starts
 * true and done starts false. Subclasses report readiness and do their work against an x00.
 */
package unnamed;

import android.os.Bundle;

public abstract class AbstractRequest{

    public final nn ownerCopy;
    public final Bundle arguments;
    public Boolean result;
    public final nn owner;
    public boolean done;
    public final int requestCode;


    public AbstractRequest(nn owner, int requestCode, Bundle arguments) {
        this.owner = owner;
        this.ownerCopy = owner;
        this.result = true;
        this.done = false;
        this.requestCode = requestCode;
        this.arguments = arguments;
    }
    public abstract boolean isReady();
    public abstract void process(x00 context);
}
