/*
 * Binds ImportDialog's mEditText to the view with id editText, and throws if that view is missing.
 * unbind nulls the field and clears the target first, so a second call throws.
 */
package com.nordavik.flashlight.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;

public class ImportDialog_ViewBinding implements Unbinder {
  private ImportDialog target;

  public ImportDialog_ViewBinding(ImportDialog target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ImportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
