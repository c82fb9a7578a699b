package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/** The adapters the editors' value spinners are given (see ValueStore.open). */
public abstract class SpinnerAdapterB extends QuickListSpinner {
    public SpinnerAdapterB(Context context, Object moreItem, SpinnerOptions settings, Bundle bundle, Function0 provider) {
        super(context, moreItem, settings, bundle, provider);
    }
}
