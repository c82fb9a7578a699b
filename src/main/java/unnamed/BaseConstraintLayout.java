/*
 * Abstract ConstraintLayout base that also implements LayoutListener. Its constructor passes a
 * null Context to the superclass, and defaultFlag is fixed at 0.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutListener {
   public static final int defaultFlag;

   static {
      defaultFlag = 0;
   }

   protected BaseConstraintLayout() {
      super(null);
   }
}
