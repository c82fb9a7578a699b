package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;

/** A drawer row of a sample-light category; a tap opens it or, when open, closes it. */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final NavigationAdapter owner;
    public final TextView title;

    public CategoryViewHolder(NavigationAdapter owner, LinearLayout root) {
        super(root);
        this.owner = owner;
        this.title = root.findViewById(R.id.itemText);
        root.setOnClickListener(new ActionClickListener2(this, (byte) 23));
    }
}
