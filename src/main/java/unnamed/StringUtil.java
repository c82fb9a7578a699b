package unnamed;

/** RequestKeys.of under the name the alternate orientation page calls it by: prefix + id. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String join(int id, String prefix) {
        return RequestKeys.of(id, prefix);
    }
}
