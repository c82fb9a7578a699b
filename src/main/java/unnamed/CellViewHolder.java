/*
 * Row holder for a navigation adapter that keeps the adapter and sets click listeners on the row
 * and its modified icon.
 */
package unnamed;

import android.widget.ImageView;

public final class CellViewHolder extends PositionProvider {
	public final NavigationAdapter owner;

	public CellViewHolder(NavigationAdapter owner, NavigationviewItemPresetBinding binding) {
		super(owner, binding);
		this.owner = owner;
		this.itemView.setOnClickListener(new ActionClickListener2(this, (byte) 20));
		binding.modifiedIcon.setOnClickListener(new ActionClickListener(this, owner, (byte) 6));
	}
}
