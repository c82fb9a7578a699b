/*
 * Routes back navigation to callbacks tied to a lifecycle. The dispatcher is built lazily on the
 * first getHandler() call, from a task made around this handler. Adding callbacks, dispatching
 * back events and registering platform back-invoked inputs all share that one dispatcher.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import java.util.LinkedHashSet;

public final class BackNavigationHandler {
    public final Runnable fallbackCallback;
    public final LazyValue lazyDispatcher;
    public boolean enabled;

    public BackNavigationHandler(Runnable runnable) {
        this.fallbackCallback = runnable;
        this.lazyDispatcher = new LazyValue(new TaskRunner(this, (byte) 25));
    }

    /**
     * Ignores owners that are already destroyed. Otherwise it wraps the callback in an event
     * handler that starts disabled and puts the handler at the head of the dispatcher's queue. It
     * then ties the handler to the owner's lifecycle through an observer and a closeable.
     */
    public final void addCallback(LifecycleHolder owner, BackCallback backCallback) {
        backCallback.getClass();
        AdapterConfig lifecycle = owner.getLifecycle();
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }
        BackEventHandler eventHandler = backCallback.createNavigationEventHandler$activity(new OnBackPressedCallbackInfo(owner, backCallback));
        eventHandler.setEnabled(false);
        CornerRadiusBinding holder = getHandler().holder;
        // getClass() here and on backCallback serves only as a null check.
        holder.getClass();
        // The set's add returns false for a handler it already holds. That skips queuing, but a
        // new lifecycle observer is still attached below.
        if (((LinkedHashSet) holder.handlers).add(eventHandler)) {
            HandlerQueue handlerQueue = (HandlerQueue) holder.queue;
            // A handler already bound to a registry triggers the illegal-state error. If that call
            // returns, the method stops before attaching any observer.
            if (eventHandler.registry != null) {
                StateErrors.illegalState("Handler '", eventHandler, "' is already registered with a dispatcher");
                return;
            }
            // addFirst puts the newest handler ahead of earlier ones, then the queue is refreshed
            // with the registry already set.
            handlerQueue.handlers.addFirst(eventHandler);
            eventHandler.registry = holder;
            handlerQueue.refresh();
        }
        LifecycleBackObserver observer = new LifecycleBackObserver(eventHandler, this, lifecycle);
        lifecycle.addObserver(observer);
        // The callback keeps a closeable built from the same lifecycle and observer that were just
        // registered.
        backCallback.addCloseable$activity(new ObserverCloseable(lifecycle, observer));
    }

    public final BackDispatcher getHandler() {
        return (BackDispatcher) this.lazyDispatcher.getValue();
    }

    public final void dispatchBackEvent() {
        BackDispatcher handler = getHandler();
        handler.dispatchBack();
    }

    public final void registerOnBackInvokedCallbacks(OnBackInvokedDispatcher dispatcher) {
        // Two inputs go to the same platform dispatcher, built with 0 and 1000000 and added with 1
        // and 0 respectively.
        getHandler().holder.addInput(new BackInvokedInput(dispatcher, 0), 1);
        getHandler().holder.addInput(new BackInvokedInput(dispatcher, 1000000), 0);
    }
}
