/*
 * Action-mode callback contract: creation fills the menu, optional preparation adjusts it, clicks
 * report handling, and destruction releases the menu.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface ActionModeCallback {

  void onCreateActionMode(Menu menu, MenuInflater menuInflater);

  default void onPrepareActionMode(Menu menu) {}

  boolean onActionItemClicked(MenuItem menuItem);

  void onDestroyActionMode(Menu menu);
}
