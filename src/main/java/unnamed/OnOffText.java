/*
 * Maps a boolean to the lowercase word "on" or "off".
 */
package unnamed;

public final class OnOffText {
    private OnOffText() {
    }

    public static String of(boolean on) {
        return on ? "on" : "off";
    }
}
