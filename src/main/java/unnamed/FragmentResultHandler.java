package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/** A fragment-result listener whose handler takes the result first and the request key second. */
public interface FragmentResultHandler extends FragmentResultListener {
    void onFragmentResult(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onFragmentResult(result, requestKey);
    }
}
