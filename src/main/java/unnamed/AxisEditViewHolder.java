/*
 * Binds one axis-edit card of a recycler list to the FlipController: x and y text fields, a
 * shape-flip spinner and an integer spinner. The constructor does all the wiring once. Fields and
 * spinners are enabled only when controller.editable is set. Each listener it creates receives
 * this holder, so a callback can ask for the row's current position through getItemPosition.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.ShapeFlipType;

import java.util.List;

public final class AxisEditViewHolder extends RecyclerView.ViewHolder {
   public final FlipController controller;
   public final LazyValue config$delegate;
   public final MultiStateHolder cardViewHolder;
   /**
    * Exactly two entries, x first and then y, looked up below by AxisType ordinal.
    */
   public final List axisFields;
   public final Spinner shapeFlipSpinner;
   public final CustomIntSpinner intSpinner;
   public final SpinnerSelectionListener spinnerListener;

   public AxisEditViewHolder(FlipController controller, ShapeRepeatDetailBinding viewBinding) {
      super((CardView) viewBinding.root);
      this.controller = controller;
      View root = (CardView) viewBinding.root;
      InitializerLambda initializer = new InitializerLambda((byte) 14);
      this.config$delegate = new LazyValue(initializer);
      // Its secondary view is used below as both the drag handle (touch) and the menu button
      // (click).
      this.cardViewHolder = MultiStateHolder.bindCardView(root);
      View overflowMenu = (ImageView) this.cardViewHolder.secondary;
      this.axisFields = CollectionOpsKt.listOf(new EditTextInfo[]{
            new EditTextInfo((TextInputLayout) viewBinding.xField, (TextInputEditText) viewBinding.xEdit),
            new EditTextInfo((TextInputLayout) viewBinding.yField, (TextInputEditText) viewBinding.yEdit)});
      this.shapeFlipSpinner = (Spinner) viewBinding.shapeFlipSpinner;
      this.intSpinner = (CustomIntSpinner) viewBinding.intSpinner;
      this.spinnerListener = new SpinnerSelectionListener(this, controller, (byte) 1);
      // Falls back to the root view's context when the controller has none, so the menu and
      // spinner callbacks still get a Context.
      Context context = controller.getContext();
      if (context == null) {
         context = root.getContext();
      }

      overflowMenu.setOnTouchListener(controller.dragHandler);
      overflowMenu.setOnClickListener(new LayerMenuClickListener(context, this, controller, (byte) 2));

      // Relies on AxisType ordinals matching the order of axisFields: ordinal 0 takes the x field
      // and 1 the y field, and a third entry would make get throw IndexOutOfBoundsException.
      for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
         EditTextInfo fields = (EditTextInfo) this.axisFields.get(axis.ordinal());
         EditText editText = fields.editText;
         editText.setEnabled(controller.editable);
         // The hint is a zero formatted by EditTextValidator, the same formatter used for number
         // text.
         editText.setHint(EditTextValidator.formatDoubleLong(0.0));
         editText.addTextChangedListener(new AxisTextWatcher(this, fields, controller, axis, (byte) 1));
      }

      // One spinner item per ShapeFlipType, in entry order, built from that type's image and
      // display resources; the adapter also gets a separate none item.
      int size = ShapeFlipType.getEntries().size();
      ArcTypeItem[] items = new ArcTypeItem[size];

      for (int i = 0; i < size; i++) {
         ShapeFlipType flipType = (ShapeFlipType) ShapeFlipType.getEntries().get(i);
         items[i] = new ArcTypeItem(flipType.getImageRes(), flipType.getDisplayRes());
      }

      List list = ListUtils.asList(items);
      Integer labelRes = R.string.shape_flip_label;
      ArcTypeItem noneItem = new ArcTypeItem(R.drawable.ic_none, R.string.none);
      ArcTypeAdapter adapter = new ArcTypeAdapter(list, R.layout.image_item_label_at_top, labelRes, true, noneItem, 8);
      Spinner spinner = this.shapeFlipSpinner;
      boolean editable = this.controller.editable;
      // The stored spinner position starts at 0, and it is set before the adapter.
      spinner.setTag(R.id.spinner_pos, Integer.valueOf(0));
      spinner.setAdapter(adapter);
      spinner.setEnabled(editable);
      // When editing is off, no selection listener is attached, so spinner selections are not
      // forwarded to the controller.
      if (editable) {
         spinner.setOnItemSelectedListener(this.spinnerListener);
      }

      this.intSpinner.setEnabled(this.controller.editable);
      this.intSpinner.setCallback(new SpinnerCallback(this, this.controller, context, (byte) 25));
   }

   /** The row's adapter position; -1 while it has none. */
   public final int getItemPosition() {
      return getBindingAdapterPosition();
   }
}
