package unnamed;

/**
 * A {@link SeparatorIterator} which doesn't remap indices.
 */
public final class IdentityIndexMapper extends SeparatorIterator {

    /**
     * @return the supplied index
     */
    @Override
    public final int findSeparatorEnd(int i) {
        return i;
    }


    public IdentityIndexMapper(final SplitterConfig config, final CharSequence toSplit) {
        super(config, toSplit);
    }
}
