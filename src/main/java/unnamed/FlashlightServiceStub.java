/*
 * Abstract Binder base for the flashlight service API, exposing a VERSION constant of 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class FlashlightServiceStub extends Binder implements FlashlightServiceApi, IInterface {

    public final static int VERSION = 0;
}
