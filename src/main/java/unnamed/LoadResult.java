package unnamed;

/**
 * The outcome of reading or parsing an editor's input: its status, the data read, and what went
 * wrong, as a message or as an error code (a negative code is the input being too large).
 */
public final class LoadResult {
    public final LoadStatus status;
    public final Object data;
    public String errorMessage;
    public Integer errorCode;

    public LoadResult(LoadStatus status, Object data, String errorMessage, int unusedDefaults) {
        this.status = status;
        this.data = data;
        this.errorMessage = errorMessage;
    }
}
