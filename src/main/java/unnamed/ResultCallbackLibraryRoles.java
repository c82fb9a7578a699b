package unnamed;

/**
 * The library role of ResultCallback (the activity-result callback of the fragment library copies,
 * which stay out); the app's ResultCallback is a fragment-result listener.
 *
 * Single-method callback that receives a ResultData.
 */
public interface ResultCallbackLibraryRoles {
     void onResult(ResultData result);
}
