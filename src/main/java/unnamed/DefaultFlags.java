package unnamed;

import libcore.io.Memory;

public abstract class DefaultFlags {

	public static final int DEFAULT_FLAGS;

	static {
		// Assigned here instead of inline, so DEFAULT_FLAGS is not a compile-time constant, and
		// reading it runs this initializer.
		DEFAULT_FLAGS = 0;
		// Touches libcore's Memory class during class initialization.
		Class<Memory> memoryClass = Memory.class;
	}
}
