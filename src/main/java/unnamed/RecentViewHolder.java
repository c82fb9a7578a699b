package unnamed;

/** A drawer row that toggles a stored preset by its id when tapped: a home-screen widget's row. */
public abstract class RecentViewHolder extends PositionProvider {
    public RecentViewHolder(NavigationAdapter owner, NavigationviewItemPresetBinding binding) {
        super(owner, binding);
    }
}
