package unnamed;

public final class CharMatcherSplitterIterator extends ky2 {
    public final k91 matcherHolder;

    public CharMatcherSplitterIterator(k91 holder, u3 config, CharSequence sequence) {
        super(config, sequence);
        this.matcherHolder = holder;
    }

    /** Returns the index of the first matching character at or after {@code i}, or -1. */
    @Override
    public final int b(int i) {
        st matcher = (st) this.matcherHolder.a;
        CharSequence charSequence = this.c;
        int length = charSequence.length();
        kh4.k(i, length);
        for (int index = i; index < length; index++) {
            if (matcher.s(charSequence.charAt(index))) {
                return index;
            }
        }
        return -1;
    }
}
