/*
 * Single-method factory that builds a cg0 from an Android Context, a language string and a bg0.
 */
package unnamed;

import android.content.Context;

public interface ContextFactory {
	cg0 create(Context context, String lang, bg0 pm);
}
