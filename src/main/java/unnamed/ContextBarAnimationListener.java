/*
 * Tracks one visibility animation of an ActionBarContextView. Start calls the view's static hook a
 * and resets canceled, cancel sets canceled, and a normal end clears the view's field f and passes
 * closeReason to the static hook b.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

/** Animation listener for the visibility transitions of a context bar. */
public final class ContextBarAnimationListener implements ViewAnimationListener {

  public final ActionBarContextView actionBarContextView;
  public boolean canceled;
  public byte closeReason;

  public ContextBarAnimationListener(ActionBarContextView actionBarContextView) {
    this.actionBarContextView = actionBarContextView;
    canceled = false;
  }

  @Override
  public final void onAnimationCancel() {
    canceled = true;
  }

  @Override
  public final void onAnimationStart() {
    ActionBarContextView.a(actionBarContextView);
    canceled = false;
  }

  @Override
  public final void onAnimationEnd() {
    // A canceled animation skips all end work, so field f keeps its value and b is not called.
    if (canceled) {
      return;
    }
    ActionBarContextView actionBarContextView = this.actionBarContextView;
    actionBarContextView.f = null;
    ActionBarContextView.b(actionBarContextView, closeReason);
  }
}
