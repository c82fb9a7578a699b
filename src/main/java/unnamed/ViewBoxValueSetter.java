/*
 * Writes one edited view-box value into the fragment's editor model and returns whether the holder
 * reported a change. The model is notified only when a change happened, so setting the same value
 * again sends no notification.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreenViewBox;

final public class ViewBoxValueSetter extends EditViewBoxBinder {
   public final FlashScreenEditFragment cellFragment;
   
   public ViewBoxValueSetter(final FlashScreenEditFragment fragment) {
      super();
      this.cellFragment = fragment;
   }
   
   @Override
   public final boolean onValueChanged(final FlashScreenViewBox.ValueType valueType, final Float newValue) {
      final EditorViewModel editorViewModel = this.cellFragment.getModel();
      final boolean changed = editorViewModel.viewBoxHolder.set(valueType, newValue);
      if (changed) {
         editorViewModel.notifyChanged();
      }
      return changed;
   }
}
