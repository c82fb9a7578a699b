/*
 * Dispatches view clicks to one of several editor and navigation behaviours, chosen by the byte
 * action code given at construction. The casts of target and payload depend on that code, so a
 * mismatched pair fails with a ClassCastException only when the view is clicked. Codes 1 to 3 turn
 * aspect locks for scale, size and padding on or off; when locking, they bring the linked values
 * into line from the focused field. Code 4 opens the flash screen editor. Codes 6 and 8 save the
 * active items to a favorite or widget on the repository's coroutine scope, then close the editor.
 */
package unnamed;

import kotlinx.coroutines.Job;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents;
import com.nordavik.flashlight.service.model.FlashScreenCellSizePercents;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Widget;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener
  implements View.OnClickListener
{
  /**
   * Selects the branch in onClick; values 0 to 4 and 6 to 8 have behaviour, while any other value,
   * including 5, makes a click do nothing.
   */
  public final byte action;
  /**
   * Its runtime type depends on action; for example, with action 0 it must be a ColorViewHolder
   * and the payload a ColorAdapter.
   */
  public final Object target;
  public final Object payload;

  public ActionClickListener(Object target, Object payload, byte action)
  {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view)
  {
    // Cases 1 to 3 compare their resolved option against this to decide both the lock flag and
    // whether values are equalised.
    LockOption locked = LockOption.Locked;
    switch (this.action)
    {
    case 0:
    {
      ColorViewHolder holder = (ColorViewHolder)this.target;
      ColorAdapter adapter = (ColorAdapter)this.payload;
      int position = holder.getPosition();
      // A holder that is unbound or waiting for layout reports NO_POSITION, so the click is
      // dropped instead of passing -1 to the adapter.
      if (position != RecyclerView.NO_POSITION)
        adapter.onColorClicked(position);
      return;
    }
    case 1:
    {
      CellScaleEditFragment fragment = (CellScaleEditFragment)this.target;
      LockOption option = (LockOption)this.payload;
      // The resolved option, not the raw payload, is what the lock state and the equalising step
      // act on.
      LockOption resolved = option.resolve();
      LockState lockState = fragment.lockState;
      lockState.setLocked(resolved == locked);
      // Only turning the lock on changes values; turning it off just records the flag.
      if (resolved == locked)
      {
        FlashScreenCellKey cellKey = fragment.getCellController().getCellForDetail();
        List<Float> scales = fragment.getCellModel().getEffectiveScalePercents(cellKey).getScales();
        // With fewer than two scales there is nothing to bring into line.
        if (scales.size() > 1)
        {
          // The focused field wins; otherwise pick one of the two scales
          float scale;
          // For example, with no field focused, scales 0.5 and 0.8 are both at most 1.0, so
          // SetUtils.minValue is used; scales 0.5 and 1.5 use SetUtils.maxValue instead.
          if (fragment.editTextInfos[0].editText.hasFocus())
            scale = scales.get(0).floatValue();
          else if (fragment.editTextInfos[1].editText.hasFocus())
            scale = scales.get(1).floatValue();
          else if (scales.get(0).floatValue() <= 1.0F && scales.get(1).floatValue() <= 1.0F)
            scale = SetUtils.minValue(scales);
          else
            scale = SetUtils.maxValue(scales);
          fragment.getCellController().setScalePercent(scale);
        }
      }
      // Commit runs on both the lock and unlock paths, after any scale change has been applied.
      lockState.commit();
      return;
    }
    case 2:
    {
      FlashScreenSizeUnitsFragment fragment = (FlashScreenSizeUnitsFragment)this.target;
      LockOption option = (LockOption)this.payload;
      LockOption resolved = option.resolve();
      fragment.sizeLock.setLocked(resolved == locked);
      if (resolved == locked)
      {
        FlashScreenCellKey cellKey = fragment.getCellController().getCellForDetail();
        FlashScreenCellSizePercents sizePercents = fragment.getCellModel().getEffectiveSizePercents(cellKey);
        FlashScreenAttr attr = fragment.getFlashScreenItem().screen.getAttr();
        AxisType horizontal = AxisType.Horizontal;
        // Each size is resolved per axis from the screen attributes, and either result may be
        // null.
        Float width = attr.getSize(horizontal, sizePercents.getWidthPercent());
        AxisType vertical = AxisType.Vertical;
        Float height = attr.getSize(vertical, sizePercents.getHeightPercent());
        // If the sizes differ, one of them is copied onto the other axis.
        if (!Preconditions2.areEqual(width, height))
        {
          // The pair holds the value to copy and the axis that receives it. A null side takes the
          // other value, and a focused field is the source. Otherwise the larger value wins: width
          // 40 and height 60 write 60 to the horizontal axis.
          ObjectPair pair;
          if (width == null)
            pair = new ObjectPair(height, horizontal);
          else if (height == null)
            pair = new ObjectPair(width, vertical);
          else if (fragment.editTextInfos[horizontal.ordinal()].editText.hasFocus())
            pair = new ObjectPair(width, vertical);
          else if (fragment.editTextInfos[vertical.ordinal()].editText.hasFocus())
            pair = new ObjectPair(height, horizontal);
          else if (width < height)
            pair = new ObjectPair(height, horizontal);
          else
            pair = new ObjectPair(width, vertical);
          Float value = (Float)pair.first;
          AxisType axis = (AxisType)pair.second;
          // The chosen source itself can be null, and then nothing is applied.
          if (value != null)
            fragment.applySizeValue(axis, value, false);
        }
      }
      return;
    }
    case 3:
    {
      AbstractPaddingFragment fragment = (AbstractPaddingFragment)this.target;
      LockOption option = (LockOption)this.payload;
      LockOption resolved = option.resolve();
      fragment.paddingLockState.setLocked(resolved == locked);
      if (resolved == locked)
      {
        FlashScreenCellPaddingPercents paddingPercents = fragment.getPaddingPercents(fragment.getCellController().getCellForDetail());
        // A cell without padding percents, or without effective values, leaves the padding
        // unchanged after the lock flag is set.
        if (paddingPercents != null)
        {
          List<Float> effectiveValues = paddingPercents.getEffectiveValues();
          if (effectiveValues != null)
          {
            // A null pair means no value and padding type were found, so nothing is written.
            ObjectPair pair = fragment.findFocusedCell(effectiveValues, FlashScreenCellInfo.PaddingType.getEntries());
            if (pair != null)
            {
              float value = ((Number)pair.first).floatValue();
              FlashScreenCellInfo.PaddingType paddingType = (FlashScreenCellInfo.PaddingType)pair.second;
              // The chosen value goes through getAxisValue for the padding type's axis before it
              // is stored.
              AbstractPaddingFragment.updatePaddingValue(fragment, paddingType, fragment.getAxisValue(paddingType.getAxisType(), value));
            }
          }
        }
      }
      return;
    }
    case 4:
    {
      FlashColorsViewHolder holder = (FlashColorsViewHolder)this.target;
      FlashState state = (FlashState)this.payload;
      FlashScreenAdapter adapter = holder.controller;
      int position = holder.getPosition();
      // The editor opens only for a bound row, an adapter that reports ready, a live context and a
      // host fragment.
      if (position != RecyclerView.NO_POSITION && adapter.isReady())
      {
        Context context = adapter.getContext();
        if (context != null)
        {
          ActivatedItemEditFragment host = adapter.getHost();
          if (host != null)
          {
            FlashScreen screen = adapter.flashScreenAt(position, state);
            // The title shows a 1-based number, so position 0 appears as "1".
            String title = context.getString(state.getDescNumRes(), Equality.toDisplayString(position + 1));
            int ordinal = state.ordinal();
            FlashScreensType screensType = adapter.screensType;
            int defaultColor = state.getDefaultColor();
            ActivatedItemEditFragment templateHost = adapter.getHost();
            // When no host is available, the editor receives null templates.
            List templates = templateHost != null ? templateHost.getActivatedItem().getTemplates() : null;
            host.openFlashScreenEditor(title, ordinal, screen, screensType, position, defaultColor, templates);
          }
        }
      }
      return;
    }
    case 6:
    {
      CellViewHolder holder = (CellViewHolder)this.target;
      NavigationAdapter adapter = (NavigationAdapter)this.payload;
      int position = holder.getPosition();
      if (position == RecyclerView.NO_POSITION)
        return;
      ItemSlot slot = adapter.getItem(position);
      NavigationMainFragment fragment = adapter.getHost();
      if (fragment != null)
      {
        BaseKey favorite = (Favorite)slot.item;
        BaseMainActivity activity = fragment.getMainActivity();
        ArrayList activeItems = activity.getActiveItems();
        ActivatedRepository repository = activity.activatedRepository();
        long id = favorite.getId();
        String name = favorite.getName();
        // The update task starts only when there are active items, but the editor is closed and
        // the list rebuilt either way.
        if (activeItems != null && !activeItems.isEmpty())
          CoroutineLauncher.launch(repository.scope, null, new FavoriteUpdateTask(repository, id, name, activeItems, true, null), 3);
        fragment.closeEditor();
        adapter.rebuildItems();
      }
      return;
    }
    case 7:
    {
      PositionProvider holder = (PositionProvider)this.target;
      NavigationAdapter adapter = (NavigationAdapter)this.payload;
      int position = holder.getPosition();
      if (position != RecyclerView.NO_POSITION)
      {
        ItemSlot slot = adapter.getItem(position);
        NavigationMainFragment fragment = adapter.getHost();
        if (fragment != null)
        {
          // The holder decides how the selected slot is applied to the fragment.
          holder.apply(fragment, slot);
          fragment.closeEditor();
        }
      }
      return;
    }
    case 8:
    {
      PresetHolder holder = (PresetHolder)this.target;
      NavigationAdapter adapter = (NavigationAdapter)this.payload;
      int position = holder.getPosition();
      if (position == RecyclerView.NO_POSITION)
        return;
      ItemSlot slot = adapter.getItem(position);
      NavigationMainFragment fragment = adapter.getHost();
      if (fragment != null)
      {
        Widget widget = (Widget)slot.item;
        BaseMainActivity activity = fragment.getMainActivity();
        widget.getId().longValue();
        ArrayList activeItems = activity.getActiveItems();
        // Unlike the favorite case, an empty but non-null list still launches the save.
        if (activeItems != null)
        {
          long widgetId = widget.getId();
          ActivatedRepository repository = activity.activatedRepository();
          String name = widget.getName();
          Long sortSeq = widget.getSortSeq();
          Boolean update = true;
          // The widget is saved with its id, name, sort sequence and the active items, using the
          // Update action.
          CoroutineLauncher.launch(repository.scope, null, new SaveWidgetJob(widgetId, name, activeItems, sortSeq, repository, WidgetAction.Update, update, null), 3);
        }
        fragment.closeEditor();
        adapter.rebuildItems();
      }
      return;
    }
    default:
      return;
    }
  }
}
