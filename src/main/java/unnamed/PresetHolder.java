package unnamed;

/**
 * A drawer row of a home-screen widget: a tap toggles the widget's preset, and the changed-lights
 * icon saves the current lights into the widget.
 */
public final class PresetHolder extends RecentViewHolder {
    public PresetHolder(NavigationAdapter owner, NavigationviewItemPresetBinding binding) {
        super(owner, binding);
        itemView.setOnClickListener(new ActionClickListener2(this, (byte) 25));
        binding.modifiedIcon.setOnClickListener(new ActionClickListener(this, owner, (byte) 8));
    }
}
