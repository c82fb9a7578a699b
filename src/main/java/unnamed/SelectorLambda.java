package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The comparison a binary search of a seek bar's step values runs with: each value against the
 * level looked for. The tag names the caller (5: the star's scale tracks).
 */
public final class SelectorLambda implements Function1<Object, Integer> {
    public final Object track;
    public final float level;
    public final byte tag;

    public SelectorLambda(Object track, float level, byte tag) {
        this.track = track;
        this.level = level;
        this.tag = tag;
    }

    @Override
    public Integer invoke(Object value) {
        return Float.compare(((Number) value).floatValue(), level);
    }
}
