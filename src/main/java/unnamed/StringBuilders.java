package unnamed;

/** A StringBuilder started with the given parts, as Kotlin string templates build one. */
public final class StringBuilders {
    public static StringBuilder of(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
