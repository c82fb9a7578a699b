/*
 * Toggles sc3.b on the scene root from transition callbacks. e sets it true and b and f set it
 * false. c sets it false unless f already did, then passes this listener to the transition's w.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Suppresses layout in the provided view during a transition.
 */
public final class LayoutSuppressTransition extends e63 {
    public final ViewGroup sceneRoot;
    public boolean suppressed = false;

    public LayoutSuppressTransition(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    @Override
    public void b() {
        sc3.b(sceneRoot, false);
    }

    @Override
    public void c(d63 transition) {
        if (!suppressed) {
            sc3.b(sceneRoot, false);
        }
        transition.w(this);
    }

    @Override
    public void e() {
        sc3.b(sceneRoot, true);
    }

    @Override
    public void f(d63 transition) {
        sc3.b(sceneRoot, false);
        // Records that f already reset the root, so c skips a second reset.
        suppressed = true;
    }
}
