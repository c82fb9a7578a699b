package unnamed;

/** A drawer row of a shortcut (tag 0) or a stock preset (tag 1); a tap toggles it. */
public final class PresetViewHolder extends PositionProvider {
    public PresetViewHolder(NavigationAdapter owner, NavigationviewItemPresetBinding binding, byte tag) {
        super(owner, binding);
        itemView.setOnClickListener(new ActionClickListener2(this, tag == 0 ? (byte) 22 : (byte) 24));
    }
}
