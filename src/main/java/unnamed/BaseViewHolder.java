package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;

/** An entry row of an editor list, numbered in its cardNumber view. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final FlashScreenListAdapter adapter;
    public final TextView indexView;

    public BaseViewHolder(FlashScreenListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.indexView = view.requireViewById(R.id.cardNumber);
    }
}
