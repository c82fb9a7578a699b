/*
 * Runs one request, chosen by a type code, against the host's measurement service and delivers the
 * answer through the callback. execute performs the request, while onSkipped answers the same
 * callback with null instead.
 */
package unnamed;

import java.util.Objects;

// The type selects which value is requested from the measurement service.
public final class MeasurementCallTask extends GuardedTask
{
public final byte type;
public final MeasurementCallback callback;
public final MeasurementHost host;

public MeasurementCallTask(MeasurementHost host, MeasurementCallback callback, byte type)
{
// The host reaches the superclass before the null check below. Every switch branch stores the same
// two fields, so the type code does not change construction.
super(host, true);
this.type = type;
switch (type)
  {
  case 1:
    {
    this.callback = callback;
    Objects.requireNonNull(host);
    this.host = host;
    break;
    }
  case 2:
    {
    this.callback = callback;
    Objects.requireNonNull(host);
    this.host = host;
    break;
    }
  case 3:
    {
    this.callback = callback;
    Objects.requireNonNull(host);
    this.host = host;
    break;
    }
  case 4:
    {
    this.callback = callback;
    Objects.requireNonNull(host);
    this.host = host;
    break;
    }
  default:
    {
    this.callback = callback;
    Objects.requireNonNull(host);
    this.host = host;
    break;
    }
  }
}

@Override
public final void execute()
{
// Codes 0 to 3 ask for the GMP app id, the cached app instance id, a generated event id and the
// current screen name; any other code asks for the current screen class.
switch (type)
  {
  case 0:
    {
    MeasurementProxy measurementService = host.measurementService;
    fg4.k(measurementService);
    measurementService.getGmpAppId(callback);
    break;
    }
  case 1:
    {
    MeasurementProxy measurementService = host.measurementService;
    fg4.k(measurementService);
    measurementService.getCachedAppInstanceId(callback);
    break;
    }
  case 2:
    {
    MeasurementProxy measurementService = host.measurementService;
    fg4.k(measurementService);
    measurementService.generateEventId(callback);
    break;
    }
  case 3:
    {
    MeasurementProxy measurementService = host.measurementService;
    fg4.k(measurementService);
    measurementService.getCurrentScreenName(callback);
    break;
    }
  default:
    {
    MeasurementProxy measurementService = host.measurementService;
    fg4.k(measurementService);
    measurementService.getCurrentScreenClass(callback);
    break;
    }
  }
}

@Override
public final void onSkipped()
{
byte type = this.type;
MeasurementCallback callback = this.callback;
// Every branch completes the callback with null, so whichever value was requested, the callback
// still receives one result.
switch (type)
  {
  case 0:
    {
    callback.complete(null);
    break;
    }
  case 1:
    {
    callback.complete(null);
    break;
    }
  case 2:
    {
    callback.complete(null);
    break;
    }
  case 3:
    {
    callback.complete(null);
    break;
    }
  default:
    {
    callback.complete(null);
    }
  }
}
}
