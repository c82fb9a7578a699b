/*
 * Binder interface that receives a Bundle of extra data through onExtraData.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ExtraDataCallback extends IInterface {
	void onExtraData(Bundle bundle);
}
