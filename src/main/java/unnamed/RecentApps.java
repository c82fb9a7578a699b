package unnamed;

/** A pair of values, as the share-as-image size check holds width and height. */
public final class RecentApps {
    public final Object first;
    public final Object second;

    public RecentApps(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
