/*
 * Holds one shared int constant whose value is 0.
 */
package unnamed;

public abstract class DefaultValues {

    public static final int DEFAULT_VALUE = 0;

}
