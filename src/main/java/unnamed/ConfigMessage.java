/*
 * Message type with three int fields, answering numbered requests from the generated-message base
 * in dispatchMethod. A request returns an initialization flag, schema info built on the shared
 * default instance, a new instance, a ProxyHolder on the default, or the default itself. The
 * static block registers that default with the base class when the class loads.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
	private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
	private int intervalMillis_;
	private int durationMillis_;
	private int repeatCount_;

	@Override
	public final Object dispatchMethod(int methodToInvoke) {
		// Request n selects case n-1, so requests 1, 3, 4, 5 and 6 are served and any other value,
		// such as 2, throws.
		switch (methodToInvoke - 1) {
			case 0:
				return (byte) 1;
			case 2:
				Object[] objects = {"", "", MultiTypeHelper.KIND_12, "", TagDispatcher.TAG_12};
				return new MessageSchemaInfo(ConfigMessage.DEFAULT_INSTANCE, "", objects);
			case 3:
				return new ConfigMessage();
			case 4:
				return new ProxyHolder(ConfigMessage.DEFAULT_INSTANCE);
			case 5:
				return ConfigMessage.DEFAULT_INSTANCE;
			default:
				throw null;
		}
	}

	static {
		GeneratedMessageBase.registerDefault(ConfigMessage.class, ConfigMessage.DEFAULT_INSTANCE);
	}
}
