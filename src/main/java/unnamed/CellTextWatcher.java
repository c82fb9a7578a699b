/*
 * Text watcher that forwards each finished edit to its owner's onTextEdited, along with the
 * matching edit text and flash state. The kind byte picks the target: 0 means the On field, any
 * other value the Off field. The two change hooks that fire before and during an edit do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordavik.flashlight.service.model.FlashState;

public final class CellTextWatcher implements TextWatcher {
   public final byte kind;
   public final CellEditorOwner owner;

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.kind) {
         case 0:
            owner.onTextEdited(FlashState.On, (EditText)owner.editTexts.onEditText, editable);
            return;
         case 1:
         default:
            owner.onTextEdited(FlashState.Off, (EditText)owner.editTexts.offEditText, editable);
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

   @Override
   public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

   public CellTextWatcher(CellEditorOwner owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
