package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function2;

/** Hands a fragment result (request key, bundle) to a two-argument function. */
public final class ResultListenerAdapter implements FragmentResultListener {
    public final Function2 function;

    public ResultListenerAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        function.invoke(requestKey, result);
    }
}
