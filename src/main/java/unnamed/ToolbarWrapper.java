/*
 * Implements ToolbarBinding by holding a Toolbar; the two-argument constructor accepts a
 * CoordinatorLayout but does not store it.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ToolbarWrapper implements ToolbarBinding {
	public final Toolbar toolbar;

	public ToolbarWrapper(CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public ToolbarWrapper(Toolbar toolbar) {
		this.toolbar = toolbar;
	}
}
