package unnamed;

/** EditTextUtils' text checks under the names the axis watcher calls. */
public final class CharSequences {
    private CharSequences() {
    }

    public static int length(CharSequence text) {
        return text.length();
    }

    public static boolean contentEquals(CharSequence text, Object cached) {
        return EditTextUtils.isSameText(text, cached);
    }
}
