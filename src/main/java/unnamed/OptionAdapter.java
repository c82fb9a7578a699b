package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordavik.flashlight.R;

/**
 * Adapter of an options spinner of the stroke page (align, line cap, line join): each option is
 * shown by its description, position i being the enum entry with ordinal i.
 */
public final class OptionAdapter extends BaseAdapter {
    public final int[] descRes;

    public OptionAdapter(int[] descRes) {
        this.descRes = descRes;
    }

    @Override
    public int getCount() {
        return descRes.length;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(descRes[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spinner_text, parent, false);
        }
        TextView text = view.findViewById(R.id.text1);
        text.setText(descRes[position]);
        text.setEnabled(parent.isEnabled());
        return view;
    }
}
