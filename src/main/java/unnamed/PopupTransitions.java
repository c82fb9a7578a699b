/*
 * Static helpers that pass a given Transition straight to a PopupWindow's enter or exit transition
 * setter.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions {

  public static void applyEnterTransition(PopupWindow popup, Transition transition) {
    popup.setEnterTransition(transition);
  }

  public static void applyExitTransition(PopupWindow popup, Transition transition) {
    popup.setExitTransition(transition);
  }
}
