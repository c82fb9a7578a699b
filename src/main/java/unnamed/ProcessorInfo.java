package unnamed;

public abstract class ProcessorInfo {
	/** The number of processors available to the Java virtual machine. */
	public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

}
