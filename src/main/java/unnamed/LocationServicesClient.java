/*
 * API client for two named service APIs. It sends each request by putting an action into a
 * CommandBuilder and submitting the built command. requestLocation sets method key 2415 and
 * submits with first argument 0. requestLocationUpdates submits with first argument 2, a single
 * EmptyResults step and autoResolve off.
 */
package unnamed;

import android.content.Context;

public final class LocationServicesClient extends BaseApiClient
{
  public final ApiTask requestLocation(RequestData task)
  {
    CommandBuilder builder = CommandBuilder.create();
    builder.action = new LockSettings(task, (byte) 26);
    builder.methodKey = 2415;
    return submit(0, builder.build());
  }

  public final ApiTask requestLocationUpdates(ParcelableStatus task)
  {
    CommandBuilder builder = CommandBuilder.create();
    builder.steps = new Step[]{EmptyResults.EMPTY};
    // autoResolve is turned off for this command only.
    builder.autoResolve = false;
    builder.action = new LocationUpdateAction(task, (byte) 10);
    return submit(2, builder.build());
  }

  public LocationServicesClient(Context context, IntSpinnerCallback api, ApiClientOptions options, ApiClientSettings settings)
  {
    super(context, api, options, settings);
  }

  /**
   * Each API descriptor pairs a name with a ScopeFactory and a MultiTypeHelper; the two
   * descriptors differ only in name and ScopeFactory code.
   */
  public static final IntSpinnerCallback CLIENT_TELEMETRY_API = new IntSpinnerCallback("ClientTelemetry.API", new ScopeFactory((byte) 2), new MultiTypeHelper((byte) 19));

  public static final IntSpinnerCallback LOCATION_SERVICES_API = new IntSpinnerCallback("LocationServices.API", new ScopeFactory((byte) 3), new MultiTypeHelper((byte) 19));
}
