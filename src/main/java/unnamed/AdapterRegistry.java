/*
 * Holds two shared adapter instances, each built with its own byte kind.
 */
package unnamed;

public final class AdapterRegistry {
    public static final CallbackAdapter firstAdapter = new CallbackAdapter((byte) 12);
    public static final AppUtils secondAdapter = new AppUtils((byte) 13);
}
