/*
 * Reports whether the device has a connected active network, read from ConnectivityManager through
 * the owning MeasurementService's context. isNetworkConnected calls checkInitialized before it
 * queries.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectivityHelper extends InitializableComponent
{
  @Override
  public final boolean canInitialize()
  {
    return false;
  }

  public NetworkConnectivityHelper(MeasurementService measurementService)
  {
    super(measurementService, 0);
  }

  public final boolean isNetworkConnected()
  {
    checkInitialized();
    NetworkInfo networkInfo = null;
    ConnectivityManager connectivityManager = (ConnectivityManager) ((MeasurementService) owner).context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if(connectivityManager != null)
    {
      try
      {
        networkInfo = connectivityManager.getActiveNetworkInfo();
      }
      catch(SecurityException ignored)
      {
      }
    }
    // A missing manager, missing info or disconnected network all give false.
    return (networkInfo != null && networkInfo.isConnected());
  }

  public static final byte[] EMPTY_BYTES = new byte[0];
}
