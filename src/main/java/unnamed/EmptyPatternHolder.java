package unnamed;

import java.util.regex.Pattern;

public abstract class EmptyPatternHolder {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		// Compiled once when the class loads; the result is not kept.
		Pattern.compile("");
	}
}
