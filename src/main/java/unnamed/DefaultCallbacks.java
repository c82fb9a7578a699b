/*
 * Base callbacks whose defaults do nothing: size zero, no tags and an ignored event, with NOOP as
 * a shared instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class DefaultCallbacks {
	
	public static final EmptyCallbacks NOOP = new EmptyCallbacks();

	public int getMaxSize() {
		return 0;
	}

	public Set getTags() {
		return Collections.EMPTY_SET;
	}

	public void onEvent(FieldVisitor visitor, VisitOptions options) {}
}
