/*
 * A spinner adapter over a lazily built list of items, plus one optional custom value placed at an
 * index read through a delegated property. getItem, getItemId, getCount and indexOfItem translate
 * positions so that the custom value sits at that index and later list items shift up by one.
 * getView and getDropDownView inflate rows that show either an icon, such as the "more" entry's,
 * or the formatted value. saveState and restoreState keep a numeric custom value in a Bundle under
 * a key derived from the settings key.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CustomValueSpinnerAdapter extends BaseAdapter {
    /**
     * Property reference handed to indexDelegate when reading customValueIndex.
     */
    public static final PropertyRef[] PROPERTIES = {new PropertyRefImpl(CustomValueSpinnerAdapter.class, "customValueIndex", "getCustomValueIndex()I")};
    public final Context context;
    /**
     * Null when no custom value is shown; when set, it adds one extra position to the adapter.
     */
    public Object customValue;
    public final LockSettings indexDelegate;
    public final LazyValue itemsLazy;
    public final Object moreItem;
    public final SpinnerOptions settings;
    public final int itemLayoutRes = R.layout.custom_value_spinner_item;
    public final int dropDownLayoutRes = R.layout.custom_value_spinner_list_item;
    public final String prefKey;
    public final boolean enabled;
    public final int textColor;
    public final Function0 extraItemsProvider;

    public CustomValueSpinnerAdapter(Context context, Object moreItem, SpinnerOptions settings, Bundle bundle, Function0 provider, int i) {
        // Bundle key used by saveState and restoreState, derived from the settings key.
        String key = StringFormat.concat(settings.key, "customValue:");
        // bit 5 of the mask marks the provider argument as omitted
        if ((i & 32) != 0) {
            provider = null;
        }
        this.context = context;
        this.moreItem = moreItem;
        this.settings = settings;
        this.prefKey = key;
        this.extraItemsProvider = provider;
        this.indexDelegate = new LockSettings((byte) 3);
        this.enabled = settings.enabled;
        this.textColor = settings.textColor;
        // Items are built on first access by ItemsSupplier, which receives this adapter and the
        // bundle.
        this.itemsLazy = new LazyValue(new ItemsSupplier(this, bundle, (byte) 0));
    }

    public boolean isDisabled(Object item) {
        return false;
    }

    public String formatValue(Object item) {
        // Default formatting expects Float items, so an item of another type throws
        // ClassCastException here; a null item yields an empty string.
        Float number = (Float) item;
        return number != null ? EditTextValidator.formatDoubleLong(number.floatValue()) : "";
    }

    public final int getCustomValueIndex() {
        PropertyRef property = PROPERTIES[0];
        return ((Number) indexDelegate.getValue(this, property)).intValue();
    }

    public Integer getHeaderImageRes() {
        return null;
    }

    public Integer getHeaderTextRes() {
        return null;
    }

    public boolean shouldDisableHeader() {
        return false;
    }

    public Integer getIconRes(Object item) {
        // By default only moreItem gets an icon, and every other item is shown as text.
        if (Preconditions2.l(item, this.moreItem)) {
            return R.drawable.ic_more_horiz;
        }
        return null;
    }

    @Override
    public final int getCount() {
        // A custom value adds one row, so 5 items plus a custom value give a count of 6.
        return getItems().size() + (customValue != null ? 1 : 0);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(dropDownLayoutRes, parent, false);
        }
        Object item = getItem(position);
        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image1);
        Integer iconRes = getIconRes(item);
        boolean hasIcon = iconRes != null;
        if (hasIcon) {
            if (imageView != null) {
                imageView.setImageResource(iconRes.intValue());
            }
        } else {
            textView.setText(formatValue(item));
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so exactly one of text or image is visible,
        // depending on whether the item has an icon.
        textView.setVisibility(hasIcon ? 8 : 0);
        if (imageView != null) {
            imageView.setVisibility(hasIcon ? 0 : 8);
        }
        return convertView;
    }

    @Override
    public final Object getItem(int i) {
        // With 3 items and the custom value at index 1, position 0 is item 0, position 1 is the
        // custom value, 2 maps to item 1 and 3 maps to item 2.
        if (customValue != null) {
            if (i == getCustomValueIndex()) {
                return customValue;
            }
            if (i < getCustomValueIndex()) {
                return getItems().get(i);
            }
            return getItems().get(i - 1);
        }
        return getItems().get(i);
    }

    @Override
    public final long getItemId(int i) {
        if (customValue != null && i == getCustomValueIndex()) {
            Object obj = customValue;
            if (obj != null) {
                return obj.hashCode();
            }
            return Long.MIN_VALUE;
        }
        Object item = getItem(i);
        // Items use their hashCode as id, so equal items share an id, and a null item gets
        // Long.MIN_VALUE.
        if (item != null) {
            return item.hashCode();
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object headerResult;
        ImageView imageView;
        TextView valueText;
        // Header setup and view lookups happen only when a row is first inflated; recycled rows
        // reuse the TextView and ImageView stored as tags.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            Integer headerImageRes = getHeaderImageRes();
            // The header image is set only when a resource is given and the layout has a
            // headerImage view, and it counts as shown only if a text resource also supplies its
            // content description.
            if (headerImageRes == null || (imageView = (ImageView) convertView.findViewById(R.id.headerImage)) == null) {
                headerResult = null;
            } else {
                imageView.setImageResource(headerImageRes.intValue());
                Integer headerTextRes = getHeaderTextRes();
                if (headerTextRes != null) {
                    int intValue = headerTextRes.intValue();
                    imageView.setContentDescription(MultiTypeHelper.getApp().getString(intValue));
                    if (shouldDisableHeader()) {
                        // On request, the header follows the spinner's enabled state.
                        imageView.setEnabled(parent.isEnabled());
                    }
                    headerResult = Unit.INSTANCE;
                } else {
                    headerResult = null;
                }
            }
            // Without a described header image, the header text is shown instead
            if (headerResult == null) {
                Integer headerText = getHeaderTextRes();
                if (headerText != null) {
                    int textRes = headerText.intValue();
                    TextView textView = (TextView) convertView.findViewById(R.id.header1);
                    if (textView != null) {
                        textView.setText(MultiTypeHelper.getApp().getString(textRes));
                        if (shouldDisableHeader()) {
                            textView.setEnabled(parent.isEnabled());
                        }
                    }
                }
            }
            View textChild = convertView.findViewById(R.id.text1);
            // Cached under the view ids, so recycled rows skip findViewById.
            convertView.setTag(R.id.text1, (TextView) textChild);
            valueText = (TextView) textChild;
            imageView = (ImageView) convertView.findViewById(R.id.image1);
            if (imageView != null) {
                convertView.setTag(R.id.image1, imageView);
            }
        } else {
            Object tag = convertView.getTag(R.id.text1);
            valueText = (TextView) tag;
            imageView = (ImageView) convertView.getTag(R.id.image1);
        }
        Object item = getItem(position);
        Integer iconRes = getIconRes(item);
        boolean hasIcon = iconRes != null;
        if (hasIcon) {
            if (imageView != null) {
                imageView.setImageResource(iconRes.intValue());
            }
        } else {
            String text = formatValue(item);
            // Disabled items keep their row but show no text.
            valueText.setText(isDisabled(item) ? null : text);
            // A color of 0 leaves the layout's own text color in place.
            if (textColor != 0) {
                valueText.setTextColor(textColor);
            }
        }
        // Here 4 is View.INVISIBLE rather than GONE, so the hidden child still keeps its space in
        // the collapsed spinner.
        valueText.setVisibility(hasIcon ? 4 : 0);
        if (imageView != null) {
            imageView.setVisibility(hasIcon ? 0 : 4);
        }
        valueText.setEnabled(parent.isEnabled());
        if (imageView != null) {
            imageView.setEnabled(parent.isEnabled());
        }
        return convertView;
    }

    public final List getItems() {
        return (List) itemsLazy.getValue();
    }

    public final int indexOfItem(Object item) {
        // Inverse of getItem: with the custom value at index 1, list index 0 stays 0 and list
        // index 2 becomes 3, while -1 for an absent item is returned unchanged.
        if (customValue != null) {
            if (Preconditions2.l(customValue, item)) {
                return getCustomValueIndex();
            }
            int indexOf = getItems().indexOf(item);
            return (indexOf == -1 || indexOf < getCustomValueIndex()) ? indexOf : indexOf + 1;
        }
        return getItems().indexOf(item);
    }

    public List createValues(SpinnerOptions options) {
        ArrayList values = new ArrayList();
        int i = options.valuesArrayRes;
        // An integer array resource takes precedence, extraItemsProvider is used only without one,
        // and with neither the list stays empty.
        if (i != 0) {
            int[] intArray = this.context.getResources().getIntArray(i);
            for (int value : intArray) {
                values.add(Integer.valueOf(value));
            }
        } else {
            Function0 provider = this.extraItemsProvider;
            if (provider != null) {
                values.addAll((Collection) provider.invoke());
            }
        }
        return values;
    }

    public int getItemLayout() {
        return this.itemLayoutRes;
    }

    /** Saves the custom value where restoreState reads it. */
    public void saveState(Bundle outState) {
        // Only numeric custom values are saved, and they are stored as floats.
        if (customValue instanceof Number) {
            outState.putFloat(this.prefKey, ((Number) customValue).floatValue());
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // A missing key reads as -1, and any negative stored value leaves the custom value null.
        float f = savedInstanceState.getFloat(this.prefKey, -1.0f);
        this.customValue = f < 0.0f ? null : Float.valueOf(f);
    }
}
