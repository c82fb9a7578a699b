/*
 * Spinner adapter over ItemInfo entries, each shown as its text resource with an optional leading
 * icon. Positions are mapped to data positions by HeaderAwareAdapter, which may also place a
 * header item. The closed spinner uses a layout with a label on top, filled from headerResId when
 * one is given. The drop-down uses a plain text layout. Item ids are text resource ids, and -1 for
 * the header position.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavik.flashlight.R;

import java.util.ArrayList;

public final class FlashSpinnerAdapter extends HeaderAwareAdapter<ItemInfo>
{
  public final Integer headerResId;
  public final int layoutResId = R.layout.simple_spinner_text_label_on_top;

  public final int dropDownLayoutResId = R.layout.simple_spinner_text;

  public FlashSpinnerAdapter(Context context, ArrayList<ItemInfo> items2, Integer headerResId, ItemInfo headerItem2, int flags)
  {
    // Setting flag bit 0x20 passes false to the base class, and bit 0x40 drops the header item.
    // Example: flags 0x60 pass false and null.
    super(items2, (flags & 0x20) == 0, (flags & 0x40) != 0 ? null : headerItem2);

    this.context = context;
    this.headerResId = headerResId;
  }

  public final Context context;

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A given convertView is reused; a new view is inflated only when it is null, and it is not
    // attached to parent.
    if(convertView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(layoutResId, parent, false);
    }

    Number headerResId = this.headerResId;
    if(headerResId != null)
    {
      int headerText = headerResId.intValue();

      TextView header1 = convertView.findViewById(R.id.header1);
      // Only layouts that contain a header1 view get the label.
      if(header1 != null)
        header1.setText(MultiTypeHelper.getContext().getString(headerText));
    }

    // The layout must contain text1, because requireViewById throws when the view is not found.
    TextView textView = convertView.requireViewById(R.id.text1);
    textView.setText(getItem(position));
    // The text mirrors the parent's enabled state.
    textView.setEnabled(parent.isEnabled());

    bindIcon(textView, position);

    return convertView;
  }

  @Override
  public final String getItem(int position)
  {
    // A null data position is the header's. Its text is returned only when a header item exists;
    // otherwise the result is null.
    Integer dataPosition = toDataPosition(position);
    if(dataPosition != null)
    {
      dataPosition = dataPosition.intValue();
      return MultiTypeHelper.getString((items.get(dataPosition)).textRes);
    }
    else if(header != null)
    {
      return MultiTypeHelper.getString((header).textRes);
    }

    return null;
  }

  public final void bindIcon(TextView textView, int position)
  {
    Drawable drawable = null;
    Integer dataPosition = toDataPosition(position);
    if(dataPosition != null)
    {
      dataPosition = dataPosition.intValue();
      Number imageRes = (items.get(dataPosition)).imageRes;
      // Items without an image resource get no drawable.
      if(imageRes != null) drawable = ContextCompat.getDrawable(context, imageRes.intValue());
    }
    else if(header != null)
    {
      Number imageRes = (header).imageRes;
      if(imageRes != null) drawable = ContextCompat.getDrawable(context, imageRes.intValue());
    }
    // Without a drawable the call is skipped, so any icon already set on the view stays.
    if(drawable != null) textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
  }

  @Override
  public final long getItemId(int position)
  {
    Integer dataPosition = toDataPosition(position);
    // The header position reports -1; a data position reports its text resource id widened to
    // long.
    return ((dataPosition != null) ? (items.get(dataPosition.intValue())).textRes : -1L);
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    if(convertView == null)
    {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(dropDownLayoutResId, parent, false);
    }

    TextView textView = convertView.requireViewById(R.id.text1);
    textView.setText(getItem(position));
    bindIcon(textView, position);

    return convertView;
  }
}
