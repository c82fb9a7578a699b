/*
 * Thread-safe set of the LED open types that a FlashService currently holds. Adding a new type
 * marks its activated type as active on the service. Removing the last type closes the LED flash,
 * stops foreground mode when that type's worker thread is not alive, and refreshes the service
 * state. clear applies the same steps to all types at once, and removeOthers removes every type
 * except one. Every entry point goes through the overridden add and remove, so the service state
 * follows the set's contents.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.LedOpenType;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LedOpenSet extends CopyOnWriteArraySet<LedOpenType> {

    public final FlashService service;

    public LedOpenSet(FlashService service) {
        super();
        this.service = service;
    }

    /**
     * add and put both go through addInternal, so either path sets the activated state.
     */
    @Override
    public boolean add(LedOpenType ledOpenType) {
        return addInternal(ledOpenType);
    }

    public boolean put(LedOpenType ledOpenType) {
        return addInternal(ledOpenType);
    }

    /**
     * The service is only told about a type that is newly added and has an activated type. A
     * duplicate add returns false and makes no service call.
     */
    public boolean addInternal(LedOpenType openType) {
        boolean result = super.add(openType);
        ActivatedType activatedType = openType.getActivatedType();
        if (result && activatedType != null) {
           service.setActivatedState(activatedType, true);
        }
        return result;
    }

    /**
     * Flashlight and ScreenLight look up the holder at the matching FlashScreensItemType ordinal,
     * and Interval uses intervalHolder. The result is true only when that holder's thread is not
     * alive. Any other type returns false.
     */
    public boolean isTypeIdle(LedOpenType openType) {
        FlashService service = this.service;

        switch (openType) {
            case Flashlight:
                if (!service.holders[FlashScreensItemType.Flashlight.ordinal()].isThreadAlive()) {
                    return true;
                }
                break;
            case ScreenLight:
                if (!service.holders[FlashScreensItemType.ScreenLight.ordinal()].isThreadAlive()) {
                    return true;
                }
                break;

            case Interval:
                if (!service.intervalHolder.isThreadAlive()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void clear() {
        AppLog.logger.logVerbose("Led flash: close/clear all %s (%d items), thread %d", service.flashType.name(), super.size(), Thread.currentThread().getId());
        // The snapshot is taken before the clear so the loop can still see the removed types.
        ArrayList<LedOpenType> types = new ArrayList<>(this);
        super.clear();

        // An already empty set skips closing and refreshing. Otherwise the LED closes once, each
        // type's activated state is cleared, stopForeground(1) runs for each idle type, and
        // refreshState runs once at the end.
        if (!types.isEmpty()) {
            service.getLedFlash().close();

            for (LedOpenType type : types) {
                ActivatedType activatedType = type.getActivatedType();

                if (activatedType != null) {
                    service.setActivatedState(activatedType, false);
                    if (isTypeIdle(type)) {
                        AppLog.logger.logVerbose("Led flash: ...stopForeground (clear %s)", type.name());
                        service.foreground = false;
                        service.stopForeground(1);
                    }
                }
            }

            service.refreshState();
        }
    }

    @Override
    public boolean contains(Object o) {
        // Objects that are not LedOpenType give false. A null is passed on to the superclass.
        if (o != null && !(o instanceof LedOpenType)) {
            return false;
        }
        return super.contains(o);
    }

    /**
     * Removes all types other than the given one.
     */
    public void removeOthers(LedOpenType openType) {
        // Iterates over a copy because removal changes the set. Each removal goes through the
        // overridden remove, so the LED closes if the set becomes empty. For example, {A, B} with
        // removeOthers(C) removes both, and removing B closes the LED.
        for (LedOpenType type : new ArrayList<>(this))
            if (type != openType && remove(type)) {
                ActivatedType activatedType = type.getActivatedType();
                if (activatedType != null)
                    service.setActivatedState(activatedType, false);
            }
    }

    @Override
    public boolean remove(Object o) {
        // Objects that are not LedOpenType are rejected before any logging. A null is logged as
        // "null" and passed to the superclass.
        if (o != null && !(o instanceof LedOpenType)) {
            return false;
        }
        LedOpenType openType = (LedOpenType) o;

        AppLog.logger.logVerbose("Led flash: close %s %s, thread %d",
                service.flashType.name(), openType != null ? openType.name() : "null", Thread.currentThread().getId());

        boolean status = super.remove(openType);

        // All side effects run only after a real removal of a non-null type.
        if (openType != null && status) {

            // The LED closes only when the last type leaves the set. If other types remain, only
            // their count is logged.
            if (isEmpty()) {
                AppLog.logger.logVerbose("Led flash: ...closing %s %s, thread %d", service.flashType.name(), openType.name(), Thread.currentThread().getId());
                service.getLedFlash().close();

                AppLog.logger.logVerbose("Led flash: ...closed %s %s, thread %d", service.flashType.name(), openType.name(), Thread.currentThread().getId());
                if (isTypeIdle(openType)) {
                    AppLog.logger.logVerbose("Led flash: ...stopForeground (remove %s)", openType.name());
                    service.foreground = false;
                    service.stopForeground(1);
                }

                service.refreshState();
            } else {
                AppLog.logger.logVerbose("Led flash: ...skipped closing (%s) %s %s, thread %d, ",
                        status ? StringFormat.format(super.size(), "in use by ") : "not found",
                        service.flashType.name(), openType.name(), Thread.currentThread().getId());
            }

            // The activated state is cleared on every successful removal, after any closing steps.
            ActivatedType activatedType = openType.getActivatedType();

            if (activatedType != null) {
                service.setActivatedState(activatedType, false);
            }
        }

        return status;
    }
}
