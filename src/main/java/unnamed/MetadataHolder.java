/*
 * Immutable pairing of a raw map and list. EMPTY shares the JDK's empty map and list, which throw
 * on any change.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MetadataHolder {
	public static final MetadataHolder EMPTY = new MetadataHolder(Collections.EMPTY_MAP, Collections.EMPTY_LIST);

	public final List list;

	public final Map map;

	public MetadataHolder(Map map, List list) {
		super();
		this.map = map;
		this.list = list;
	}
}
