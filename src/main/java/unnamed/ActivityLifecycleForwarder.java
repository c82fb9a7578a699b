/*
 * Holds one activity lifecycle event, chosen by a byte code, and replays it on the measurement
 * service when the task runs. The constructor stores the owner and the activity info. execute
 * reads the service from the owner's host, checks that it is initialized, and calls the matching
 * callback with the startElapsedTime field inherited from GuardedTask. Code 0 means started, 1
 * resumed, 2 paused and 3 stopped; 4 and any other value fall to destroyed.
 */
package unnamed;

public final class ActivityLifecycleForwarder extends GuardedTask {

  public final byte eventType;
  public final ActivityInfoParcel activityInfo;
  public final ActivityCallbacksBridge scionOwner;

  public ActivityLifecycleForwarder(
      final ActivityCallbacksBridge owner,
      final ActivityInfoParcel info,
      final byte eventType
  ) {
    super((MeasurementHost) owner.host, true);
    this.eventType = eventType;
    // Every branch assigns the same two fields, so the event code only matters later, in execute.
    switch (eventType) {
      default: {
        this.activityInfo = info;
        this.scionOwner = owner;
        return;
      }
      case 1: {
        this.activityInfo = info;
        this.scionOwner = owner;
        return;
      }
      case 2: {
        this.activityInfo = info;
        this.scionOwner = owner;
        return;
      }
      case 3: {
        this.activityInfo = info;
        this.scionOwner = owner;
        return;
      }
      case 4: {
        this.activityInfo = info;
        this.scionOwner = owner;
        return;
      }
    }
  }

  @Override
  public final void execute() {
    // Case 4 has no branch here, so it reaches default and is delivered as a destroyed event.
    switch (eventType) {
      default: {
        final MeasurementService service = ((MeasurementHost) scionOwner.host).service;
        // Each branch runs this check before its callback, so no event reaches a service that
        // fails it.
        ServiceChecks.requireInitialized(service);
        service.onActivityDestroyedByScionActivityInfo(activityInfo, startElapsedTime);
        return;
      }
      case 1: {
        final MeasurementService service = ((MeasurementHost) scionOwner.host).service;
        ServiceChecks.requireInitialized(service);
        service.onActivityResumedByScionActivityInfo(activityInfo, startElapsedTime);
        return;
      }
      case 2: {
        final MeasurementService service = ((MeasurementHost) scionOwner.host).service;
        ServiceChecks.requireInitialized(service);
        service.onActivityPausedByScionActivityInfo(activityInfo, startElapsedTime);
        return;
      }
      case 3: {
        final MeasurementService service = ((MeasurementHost) scionOwner.host).service;
        ServiceChecks.requireInitialized(service);
        service.onActivityStoppedByScionActivityInfo(activityInfo, startElapsedTime);
        return;
      }
      case 0: {
        final MeasurementService service = ((MeasurementHost) scionOwner.host).service;
        ServiceChecks.requireInitialized(service);
        service.onActivityStartedByScionActivityInfo(activityInfo, startElapsedTime);
        return;
      }
    }
  }
}
