/*
 * API client whose queryByName places the name in an OutputPrefixType as the parent of a new
 * CommandBuilder, then submits the chained command with MODE_NONE.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public final class StringRequestClient extends BaseApiClient {
    public static final int MODE_NONE = 0;

    static {
        Pair.create(new StaticToken(), AspectTiler.of(null));
    }

    public StringRequestClient(Context context, IntSpinnerCallback pu, ApiConfig yb, ApiExecutor q) {
        super(context, pu, yb, q);
    }

    public final Task queryByName(String s) {
        CommandBuilder h = CommandBuilder.create();
        h.parent = new OutputPrefixType(s, (byte) 10);
        return submit(MODE_NONE, h.chain());
    }
}
