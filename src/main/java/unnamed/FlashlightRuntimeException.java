/*
 * Unchecked Android runtime exception that carries only a message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class FlashlightRuntimeException extends AndroidRuntimeException {
	public FlashlightRuntimeException(String details) {
		super(details);
	}
}
