/*
 * Measures screen engagement spans and logs them as an "auto" event. The constructor starts
 * startTime and previousTime at the elapsed-realtime clock, and recordEngagement takes now on that
 * clock. Unless forced, spans under 1000 ms are only logged and give false; otherwise the span is
 * logged, put in a Bundle with the current screen, sent through the EventLogger unless skipEvent,
 * startTime is reset and the timer is rescheduled with the MeasurementFlags.engagementDelay value.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class ScreenEngagementTracker extends MeasurementComponent {
  public long startTime;
  public long previousTime;
  public final ScheduledTask timer;

  public ScreenEngagementTracker(MeasurementService measurementService) {
    super(measurementService);
    this.timer = new ScheduledTask(this, (MeasurementService) this.service, (byte) 1);
    ((MeasurementService) this.service).clock.getClass();
    this.startTime = SystemClock.elapsedRealtime();
    this.previousTime = this.startTime;
  }

  /**
   * now must come from the same elapsed-realtime clock as the constructor's start value, or the
   * differences below mean nothing.
   */
  public final boolean recordEngagement(boolean force, boolean skipEvent, long now) {
    this.verifyState();
    MeasurementService measurementService = (MeasurementService) this.service;
    boolean active = measurementService.isActive();
    ServiceLogger logger = measurementService.logger;
    // When the service is active, the wall-clock time is stored in storage.lastActiveTime,
    // regardless of the span check below.
    if (active) {
      MeasurementStorage storage = measurementService.storage;
      MeasurementService.checkStorage(storage);
      StoredLong lastActiveTime = storage.lastActiveTime;
      measurementService.clock.getClass();
      lastActiveTime.set(System.currentTimeMillis());
    }

    // Example: startTime 5000 and now 5600 give 600, under 1000, so without force nothing is sent
    // and startTime is kept, letting the span keep growing.
    long elapsed = now - this.startTime;
    if (!force && elapsed < 1000L) {
      MeasurementService.checkLogger(logger);
      logger.debug.logWithValue(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
      return false;
    } else {
      if (!skipEvent) {
        // When an event will be sent, the reported span is measured from previousTime instead;
        // with skipEvent the startTime-based span is kept and previousTime is left unchanged.
        elapsed = now - this.previousTime;
        this.previousTime = now;
      }

      MeasurementService.checkLogger(logger);
      logger.debug.logWithValue(elapsed, "Recording user engagement, ms");
      Bundle params = new Bundle();
      params.putLong("", elapsed);
      boolean flag = !measurementService.settings.isFlagSet();
      ScreenTracker screenTracker = measurementService.screenTracker;
      MeasurementService.checkComponent(screenTracker);
      EventParams.putScreen(screenTracker.getScreen(flag), params, true);
      if (!skipEvent) {
        EventLogger eventLogger = measurementService.eventLogger;
        MeasurementService.checkComponent(eventLogger);
        eventLogger.logEvent("auto", "", params);
      }

      this.startTime = now;
      DelayedRunnable timer = this.timer;
      // Cancel, then schedule again with the delay unboxed from the flag value.
      timer.cancel();
      Long delay = (Long) MeasurementFlags.engagementDelay.get(null);
      long delayMs = delay;
      timer.schedule(delayMs);
      return true;
    }
  }
}
