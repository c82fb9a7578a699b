package unnamed;

/** String concatenation of any number of parts, as the callers write it. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(Object... parts) {
        return join(parts);
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
