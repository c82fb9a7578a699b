/*
 * onClick casts target and payload to the types its branch expects. Actions 9 and 10 share one
 * rule: they set the lock from the resolved option and, when it locks two unequal values, choose
 * one of them. Action 9 then passes that value to setMinValue, and action 10 passes it to
 * setMaxValue. Both commit the lock state on every path.
 */
package unnamed;

import kotlinx.coroutines.Job;

import android.content.DialogInterface;
import android.view.View;

import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.List;

/**
 * Roles of the merged ActionClickListener that no class in the tree creates (actions 5, 9 and
 * 10: the cancel button of a path-data loading dialog, and lock clicks of scale editors that use
 * their own listeners) and its default, the action wrapper of CustomSnackbar, which stays
 * out. Split out by use; stays out of the build.
 */
final class ActionClickListenerLibraryRoles implements View.OnClickListener
{
  final byte action;
  final Object target;
  final Object payload;

  ActionClickListenerLibraryRoles(Object target, Object payload, byte action)
  {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onClick(View view)
  {
    // Kept in a local for the identity comparisons in actions 9 and 10.
    LockOption locked = LockOption.Locked;
    switch (this.action)
    {
    case 5:
    {
      MainViewModel viewModel = (MainViewModel)this.target;
      DialogInterface dialog = (DialogInterface)this.payload;
      ModelState model = viewModel.model;
      // While a load is pending, the button cancels and clears the job but leaves the dialog open.
      // Only with nothing pending does it dismiss, so a busy dialog needs two presses to close.
      if (model.hasPending())
      {
        Job task = model.task;
        if (task != null)
          task.cancel(null);
        model.task = null;
      }
      else
      {
        dialog.dismiss();
      }
      return;
    }
    case 9:
    {
      AxisValueEditor editor = (AxisValueEditor)this.target;
      LockOption option = (LockOption)this.payload;
      LockOption resolved = option.resolve();
      LockState lockState = editor.lockState;
      lockState.setLocked(resolved == locked);
      if (resolved == locked)
      {
        List values = editor.getValues();
        if (((Number)values.get(0)).floatValue() != ((Number)values.get(1)).floatValue())
        {
          // A focused field's value wins. With neither field focused, values both at or below 1
          // take the smaller, otherwise the larger. For example, 0.5 and 0.8 give 0.5, while 1.5
          // and 0.8 give 1.5.
          float value;
          if (editor.editTextInfos[0].editText.hasFocus())
            value = ((Number)values.get(0)).floatValue();
          else if (editor.editTextInfos[1].editText.hasFocus())
            value = ((Number)values.get(1)).floatValue();
          else if (((Number)values.get(0)).floatValue() <= 1.0F && ((Number)values.get(1)).floatValue() <= 1.0F)
            value = SetUtils.minValue((Iterable)values);
          else
            value = SetUtils.maxValue((Iterable)values);
          editor.setMinValue(value);
        }
      }
      lockState.commit();
      return;
    }
    case 10:
    {
      AxisValueEditor editor = (AxisValueEditor)this.target;
      LockOption option = (LockOption)this.payload;
      LockOption resolved = option.resolve();
      LockState lockState = editor.lockState;
      lockState.setLocked(resolved == locked);
      if (resolved == locked)
      {
        // Same rule as action 9, but read from the range values and applied through setMaxValue.
        List values = editor.getRangeValues();
        if (((Number)values.get(0)).floatValue() != ((Number)values.get(1)).floatValue())
        {
          float value;
          if (editor.editTextInfos[0].editText.hasFocus())
            value = ((Number)values.get(0)).floatValue();
          else if (editor.editTextInfos[1].editText.hasFocus())
            value = ((Number)values.get(1)).floatValue();
          else if (((Number)values.get(0)).floatValue() <= 1.0F && ((Number)values.get(1)).floatValue() <= 1.0F)
            value = SetUtils.minValue((Iterable)values);
          else
            value = SetUtils.maxValue((Iterable)values);
          editor.setMaxValue(value);
        }
      }
      lockState.commit();
      return;
    }
    default:
    {
      // The payload's click runs before dismiss, so the wrapped action still sees the snackbar
      // shown.
      CustomSnackbar snackbar = (CustomSnackbar)this.target;
      ((View.OnClickListener)this.payload).onClick(view);
      snackbar.dismiss(1);
      return;
    }
    }
  }
}
