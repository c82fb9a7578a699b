package unnamed;

/** The pages of a detail pager (see ArcTypeValues). */
public class TabStyle<E> extends ArcTypeValues<E> {
    public TabStyle(E[] values) {
        super(values);
    }
}
