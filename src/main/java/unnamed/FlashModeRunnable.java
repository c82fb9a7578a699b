/*
 * Runs one of three flash modes for FlashService on a WorkerThread: sound-activated, plain flash,
 * or interval strobes. Each mode first joins the previous worker thread so that the old loop has
 * ended, then raises its priority and runs the service's loop. The sound and interval modes also
 * enter the foreground with a notification, set the service mode and publish true to a state flow.
 * Cleanup in finally reads the thread's restart request; when a restart is pending, flags, the
 * notification and the false state are left alone.
 */
package unnamed;

import android.app.Service;
import android.os.Build;
import android.os.Process;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.LedOpenType;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Strobe;

import java.util.List;

public final class FlashModeRunnable implements Runnable {

	/**
	 * Selects the mode: 0 is sound, 1 is flash, and any other value is interval.
	 */
	public final byte kind;
	public final FlashService service;
	public final WorkerThread previousThread;

	public FlashModeRunnable(FlashService service, WorkerThread previousThread, byte kind) {
		this.kind = kind;
		this.service = service;
		this.previousThread = previousThread;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				runSoundThread(this.service, this.previousThread);
				return;
			case 1:
				runFlashThread(this.service, this.previousThread);
				return;
			default:
				runIntervalThread(this.service, this.previousThread);
		}
	}

	/**
	 * Must run on a WorkerThread, because the current thread is cast to one.
	 */
	private static void runSoundThread(final FlashService service, final Thread previousThread) {
		// stays false while still waiting for the previous thread
		boolean joined = false;
		final WorkerThread thread = (WorkerThread) Thread.currentThread();
		final long tid = thread.getId();
		try {
			AppLog.logger.logVerbose("Thread change %s: %s thread %d started", service.flashType.name(), "Sound", tid);
			if (previousThread != null) {
				// If the thread is interrupted while waiting here, joined stays false. The finally
				// block then skips mode cleanup and notification handling and only logs.
				previousThread.join();
			}
			joined = true;
			ActivatedType activatedType = ActivatedType.Sound;
			if (service.soundActivated) {
				service.setActivatedType(activatedType, false);
			}
			// -20 is the highest priority in the Linux nice range that Android thread priorities
			// use.
			Process.setThreadPriority(-20);
			AppLog.logger.logVerbose("Thread change %s: startForeground %s started", service.flashType.name(), "Sound");
			service.foreground = true;
			final int notificationId = service.getNotificationId();
			// 128: microphone foreground service type
			service.startForeground(notificationId, service.buildNotification(service.getContext(), true), 128);
			service.setMode(FlashMode.Sound);
			// Under the sound holder's monitor, any active sound session is deactivated. When
			// sound activation is on, that session's thread is first marked with a pending restart
			// and no command.
			synchronized ((MonitorLock) service.soundHolder.monitor) {
				if (service.soundHolder.isActive()) {
					if (service.soundActivated) {
						WorkerThread t = (WorkerThread) service.soundHolder.thread;
						if (t != null) {
							RestartRequest threadState = t.restart;
							threadState.pending = true;
							threadState.command = null;
						}
					}
					service.soundHolder.deactivate();
				}
				service.lastSoundLevel = null;
				service.flashRequests.clear();
				((ColorEffectList) service.getActivatedState(activatedType).item).dismiss();
				if (service.soundActivated) {
					service.updateSoundState();
				}
			}
			// Publishes true before the blocking sound loop. The matching false goes out in
			// finally only when no restart is pending.
			service.stateFlow.emit(null, Boolean.TRUE);
			service.runSound();
		} catch (InterruptedException e) {
			AppLog.logger.logThrowable(e);
		} finally {
			// A pending restart leaves soundActivated as it is. The level and request resets below
			// happen in every case, even when the join was interrupted.
			if (!thread.restart.pending) {
				service.soundActivated = false;
			}
			service.lastSoundLevel = null;
			service.flashRequests.clear();
			if (joined) {
				service.clearMode(FlashMode.Sound);
				AppLog.logger.logVerbose("Thread change %s: %s thread %d stopping%s", service.flashType.name(), "Sound", tid, thread.restart.pending ? " (restart pending)" : "");
				if (!thread.restart.pending) {
					// A light of the service that is still on keeps the notification.
					if (!service.isOtherLightOn(LedOpenType.Sound)) {
						AppLog.logger.logVerbose("Thread change %s: stopForeground %s exiting", service.flashType.name(), "Sound");
						service.foreground = false;
						service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
					}
					service.stateFlow.emit(null, Boolean.FALSE);
				}
			} else {
				AppLog.logger.logDebug("Sound thread " + tid + " interrupted while waiting to join another thread");
			}
		}
	}

	/**
	 * Unlike the other modes, this one neither enters the foreground nor emits state. It only
	 * waits, raises priority and runs the flash loop, and it logs stopping only when runFlash
	 * returns normally.
	 */
	private static void runFlashThread(final FlashService service, final Thread previousThread) {
		final FlashType flashType = service.flashType;
		final WorkerThread thread = (WorkerThread) Thread.currentThread();
		final RestartRequest state = thread.restart;
		final long tid = thread.getId();
		try {
			AppLog.logger.logVerbose("Thread change %s: %s thread %d started", flashType.name(), "Flash", tid);
			if (previousThread != null) {
				previousThread.join();
			}
			Process.setThreadPriority(-20);
			service.runFlash();
			AppLog.logger.logVerbose("Thread change %s: %s thread %d stopping%s", flashType.name(), "Flash", tid, state.pending ? " (restart pending)" : "");
		} catch (InterruptedException e) {
			AppLog.logger.logThrowable(e);
		} finally {
			// Runs even after an interruption while joining, because this mode keeps no joined
			// flag.
			if (!state.pending) {
				AppLog.logger.logVerbose("Thread change %s: %s thread %d stopping (turning off sound activated)", flashType.name(), "Flash", tid);
				service.soundActivated = false;
			}
		}
	}

	private static void runIntervalThread(final FlashService service, final Thread previousThread) {
		final ObservableState stateHolder = service.intervalFlow;
		final WorkerThread thread = (WorkerThread) Thread.currentThread();
		final RestartRequest state = thread.restart;
		final long tid = thread.getId();
		final FlashType flashType = service.flashType;
		AppLog.logger.logVerbose("Thread change %s: %s thread %d started", flashType.name(), "Interval", tid);
		// stays false while still waiting for the previous thread
		boolean joined = false;
		try {
			if (previousThread != null) {
				previousThread.join();
			}
			joined = true;
			// With no light, checkNotNull runs and then throw null raises a NullPointerException.
			// The generic catch below logs it, and since joined is already true, the finally
			// cleanup still runs.
			final Light light = service.light;
			if (light != null) {
				final Integer repeat = light.getRepeat();
				final List<Strobe> strobes = light.getStrobes();
				service.setActivatedType(ActivatedType.Interval, false);
				stateHolder.emit(null, Boolean.TRUE);
				Process.setThreadPriority(-20);
				AppLog.logger.logVerbose("Thread change %s: startForeground %s started", flashType.name(), "Interval");
				service.foreground = true;
				// 1073741824: special use foreground service type, only on API 34 and up
				service.startForeground(service.getNotificationId(), service.buildNotification(service.getContext(), true), Build.VERSION.SDK_INT < 34 ? 0 : 1073741824);
				service.setMode(FlashMode.Strobe);
				service.runIntervalStrobes(repeat, strobes);
			} else {
				// the light was never set
				Preconditions2.checkNotNull("mLight");
				throw null;
			}
		} catch (InterruptedException e) {
			AppLog.logger.logThrowable(e);
		} catch (Exception e) {
			AppLog.logger.logThrowable(e);
		} finally {
			if (joined) {
				service.clearMode(FlashMode.Strobe);
				AppLog.logger.logVerbose("Thread change %s: %s thread %d stopping%s", flashType.name(), "Interval", tid, state.pending ? " (restart pending)" : "");
				// A light of the service that is still on keeps the notification.
				if (!state.pending && !service.isOtherLightOn(LedOpenType.Interval)) {
					AppLog.logger.logVerbose("Thread change %s: stopForeground %s exiting", flashType.name(), "Interval");
					service.foreground = false;
					service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
				}
				stateHolder.emit(null, Boolean.FALSE);
			} else {
				AppLog.logger.logDebug("Interval thread " + tid + " interrupted while waiting to join old thread");
			}
		}
		// Runs after the try statement, so it also runs when the join was interrupted. When no
		// restart is pending, it marks interval mode inactive and drops its LED type.
		if (!state.pending) {
			service.intervalActive = false;
			service.ledOpenTypes.remove(LedOpenType.Interval);
			((ColorEffectList) service.getActivatedState(ActivatedType.Interval).item).dismiss();
		}
	}

}
