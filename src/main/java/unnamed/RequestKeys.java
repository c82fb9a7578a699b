package unnamed;

/** Fragment-result keys: a request's prefix followed by the id of the editor that asks. */
public final class RequestKeys {
    private RequestKeys() {
    }

    public static String of(int id, String prefix) {
        return prefix + id;
    }
}
