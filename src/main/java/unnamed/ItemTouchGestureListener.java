/*
 * Turns a long press on a RecyclerView item into a drag on the host SwipeTouchHelper. It finds the
 * child under the touch and checks the callback's movement flags. It then resets the host's drag
 * origin and offsets and selects the holder.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class ItemTouchGestureListener extends GestureDetector.SimpleOnGestureListener
{
public final SwipeTouchHelper host;
public boolean longPressEnabled;

public ItemTouchGestureListener(SwipeTouchHelper host)
{
super();
longPressEnabled = true;
this.host = host;
}

@Override
public final boolean onDown(MotionEvent event)
{
// Returning true claims the down event, which GestureDetector needs before it reports the later
// long press.
return true;
}

@Override
public final void onLongPress(MotionEvent event)
{
SwipeTouchHelper host = this.host;
DatabaseFiles callback = host.callback;
if (! longPressEnabled)
   {
   return;
   }
View view = host.findChildView(event);
if (view != null)
  {
  ItemHolder holder = host.recyclerView.L(view);
  if (holder != null)
    {
    RecyclerView recyclerView = host.recyclerView;
    int movementFlags = callback.getMovementFlags(recyclerView, holder);
    WeakHashMap tags = ViewRegistry.views;
    // Only start a drag when the item allows movement in the drag direction.
    if ((DatabaseFiles.convertToRelativeDirection(movementFlags, recyclerView.getLayoutDirection()) & 0xff0000) != 0)
      {
      int pointerId = event.getPointerId(0);
      // Only the pointer the host is already tracking may start the drag; its coordinates become
      // the new origin, with zero offsets.
      if (pointerId == host.activePointerId)
        {
        int findPointerIndex = event.findPointerIndex(host.activePointerId);
        float x = event.getX(findPointerIndex);
        float y = event.getY(findPointerIndex);
        host.initialX = x;
        host.initialY = y;
        host.dX = 0.0f;
        host.dY = 0.0f;
        if (callback.isLongPressDragEnabled())
          {
          // Reached only when the callback allows long-press dragging; otherwise the origin is
          // still reset but nothing is selected.
          host.select(holder, 2);
          return;
          }
        }
      }
    }
  }
}
}
