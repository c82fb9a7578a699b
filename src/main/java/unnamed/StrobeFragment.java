package unnamed;

/**
 * A Strobe page, the mode page (IntervalFragment) or its full screen (IntervalFragment2), whose Hz
 * and on-% bars (TrackSeekListener) set the strobe, its active look and redraw it.
 */
public interface StrobeFragment extends RefreshableHost {
    void onActiveStateChanged(boolean active);
}
