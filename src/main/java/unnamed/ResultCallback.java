package unnamed;

/**
 * Single-method callback that receives a ResultData.
 */
public interface ResultCallback {
     void onResult(ResultData result);
}
