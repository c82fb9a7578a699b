package unnamed;

public interface OpenHelperFactory {
	/**
	 * Single-method factory that builds a SupportDatabase from the given configuration holder.
	 */
	SupportDatabase create(FlashStateHolder configuration);
}
