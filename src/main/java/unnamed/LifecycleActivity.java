/*
 * Activity base that runs ActivityInjector.inject after the platform onCreate, moves its lifecycle
 * registry to CREATED before saving instance state, and forwards key and key-shortcut events to
 * the platform after checking the event and the window's decor view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.WeakHashMap;

public abstract class LifecycleActivity extends Activity implements LifecycleHost, KeyEventComponent {

  public final AdapterConfig lifecycleRegistry = new AdapterConfig(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int i = ActivityHooks.initMarker;
    ActivityInjector.inject(this);

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // getClass() throws NullPointerException for a null bundle, so that happens before the
    // registry state changes.
    outState.getClass();
    AdapterConfig g = this.lifecycleRegistry;
    g.checkCaller("setCurrentState");
    g.setCurrentState(LifecycleState.CREATED);
    super.onSaveInstanceState(outState);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    // Both getClass() calls act as null checks: the event must be non-null and the window must
    // already have a decor view.
    event.getClass();
    getWindow().getDecorView().getClass();
    WeakHashMap weakHashMap = ViewStateRegistry.viewMap;
    return super.dispatchKeyEvent(event);
  }

  @Override
  public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
    keyEvent.getClass();
    getWindow().getDecorView().getClass();
    WeakHashMap weakHashMap = ViewStateRegistry.viewMap;
    return super.dispatchKeyShortcutEvent(keyEvent);
  }
}
