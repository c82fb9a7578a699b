/*
 * A dialog cancel listener that must also supply the activity it belongs to.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public abstract class ActivityCancelListener implements DialogInterface.OnCancelListener
{
  public abstract Activity getActivity();
}
