/*
 * Function0 whose variant byte chooses one task bound to the activity. The tasks are: report fully
 * drawn, wrap the activity's executor, register a registry listener, build a
 * RecentServiceListAdapter from the intent extras, or create a back navigation handler. Variant 1
 * hands a new variant 0 invoker to the holder together with the executor.
 */
package unnamed;

import unnamed.library.TaskRunner2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class SwitchInvoker implements Function0 {
    public final byte variant;
    public final HostActivity activity;
    public SwitchInvoker(HostActivity activity, byte id) {
        this.variant = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HostActivity act = this.activity;
        switch (this.variant) {
            case 0:
                act.reportFullyDrawn();
                return Unit.INSTANCE;
            case 1:
                ExecutorWrapper executor = act.executor;
                SwitchInvoker switchon = new SwitchInvoker(act, (byte) 0);
                ExecutorListenerHolder holder = new ExecutorListenerHolder(executor, switchon);
                return holder;
            case 2:
                RegistryListener listener = new RegistryListener();
                // The listener is added to the registry's listener list and is also returned to
                // the caller.
                act.getRegistryOwner().getRegistry().listeners.add(listener);
                return listener;

            case 3:
                Application application = act.getApplication();
                Intent inten = act.getIntent();
                Bundle extras;

                // A missing intent gives null extras rather than an exception.
                if (inten != null) {
                    Bundle bun = inten.getExtras();
                    extras = bun;
                } else {
                    extras = null;
                }

                RecentServiceListAdapter adapter = new RecentServiceListAdapter(application, act, extras);
                return adapter;
            default:
                RunnableDispatcher dispatcher = new RunnableDispatcher(act, (byte) 0);
                BackNavigationHandler backHandler = new BackNavigationHandler(dispatcher);

                // On API 33 and up, the handler is tied to the activity lifecycle through a
                // BackCallbackObserver. When called off the main thread, that step is posted to
                // the main looper inside a TaskRunner2. Below 33, the handler is returned without
                // it.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!Preconditions2.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new TaskRunner2(act, backHandler, (byte) 2));
                    } else {
                        BackCallbackObserver observer = new BackCallbackObserver(backHandler, act);
                        act.lifecycle.addObserver(observer);
                    }
                }
                
                return backHandler;
        }
    }
}
