package unnamed;

import android.os.Bundle;

/** Shows the state of the flash service its page is bound to, once the service is there. */
public interface FlashStateCallback {
    void refreshState(Bundle savedInstanceState, FlashService service, boolean restored);
}
